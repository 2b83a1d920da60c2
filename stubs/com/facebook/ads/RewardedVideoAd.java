// Stand-in for Facebook Audience Network's SDK: not the real SDK; only what this project's code uses.
package com.facebook.ads;

public class RewardedVideoAd implements Ad {
    /** No placement id was given to the stand-in: null. */
    @Override
    public String getPlacementId() {
        return null;
    }
}
