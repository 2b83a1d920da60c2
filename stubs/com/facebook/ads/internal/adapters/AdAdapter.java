// Stand-in for Facebook Audience Network's SDK: not the real SDK; only what this project's code uses.
package com.facebook.ads.internal.adapters;

import com.facebook.ads.internal.protocol.AdPlacementType;

public interface AdAdapter {
    AdPlacementType getPlacementType();
}
