// Stand-in for AppsFlyer's SDK: not the real SDK; only what this project's code uses.
package com.appsflyer;

import android.content.Context;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    /** The registered conversion listener; the data reaches it only when the host or a test calls it. */
    private AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
        this.conversionListener = listener;
    }

    /** No id is made up here: null. */
    public String getAppsFlyerUID(Context context) {
        return null;
    }
}
