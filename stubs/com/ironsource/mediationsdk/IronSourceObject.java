// Stand-in for ironSource's SDK: not the real SDK; only what this project's code uses.
package com.ironsource.mediationsdk;

import android.content.Context;

public class IronSourceObject {
    private static final IronSourceObject INSTANCE = new IronSourceObject();

    public static IronSourceObject getInstance() {
        return INSTANCE;
    }

    /** The stand-in creates no adapters: null. */
    public AbstractAdapter getExistingAdapter(String providerName) {
        return null;
    }

    /** The stand-in was never given an app key: null. */
    public String getIronSourceAppKey() {
        return null;
    }

    /** The stand-in reads no advertiser id: null. */
    public String getAdvertiserId(Context context) {
        return null;
    }
}
