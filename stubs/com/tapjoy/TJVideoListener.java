// Stand-in for Tapjoy's SDK: not the real SDK; only what this project's code uses.
package com.tapjoy;

public interface TJVideoListener {
    void onVideoStart();

    void onVideoError(int errorCode);

    void onVideoComplete();
}
