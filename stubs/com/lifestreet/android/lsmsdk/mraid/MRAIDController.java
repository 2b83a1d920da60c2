// Stand-in for LifeStreet's SDK: not the real SDK; only what this project's code uses.
package com.lifestreet.android.lsmsdk.mraid;

public class MRAIDController {
    public boolean isInterstitial() {
        return false;
    }

    public MRAIDPlacementType getPlacementType() {
        return null;
    }

    public enum MRAIDPlacementType {
        INLINE,
        INTERSTITIAL,
        /** Named so by the bridge that reads this stand-in. */
        MRAIDPlacementType
    }
}
