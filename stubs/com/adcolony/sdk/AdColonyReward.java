// Stand-in for AdColony's SDK: not the real SDK; only what this project's code uses.
package com.adcolony.sdk;

public class AdColonyReward {
    /** No reward was given to the stand-in: 0, null, false. */
    public int getRewardAmount() {
        return 0;
    }

    public String getRewardName() {
        return null;
    }

    public String getZoneID() {
        return null;
    }

    public boolean success() {
        return false;
    }
}
