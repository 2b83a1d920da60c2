// Stand-in for HyprMX's SDK: not the real SDK; only what this project's code uses.
package com.hyprmx.android.sdk.api.data;

public class Offer {
    public String type;

    /** No reward was given to the stand-in: 0. */
    public int getRewardQuantity() {
        return 0;
    }

    /** No reward was given to the stand-in: null. */
    public String getRewardText() {
        return null;
    }
}
