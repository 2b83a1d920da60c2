// Stand-in for MoPub's SDK: not the real SDK; only what this project's code uses.
package com.mopub.nativeads;

public interface ImpressionInterface {
    int getImpressionMinTimeViewed();
}
