// Stand-in for AppsFlyer's SDK: not the real SDK; only what this project's code uses.
package com.appsflyer;

import android.content.Context;

public class AppsFlyerProperties {
    private static final AppsFlyerProperties INSTANCE = new AppsFlyerProperties();

    public static AppsFlyerProperties getInstance() {
        return INSTANCE;
    }

    /** No referrer is known to the stand-in: null. */
    public String getReferrer(Context context) {
        return null;
    }
}
