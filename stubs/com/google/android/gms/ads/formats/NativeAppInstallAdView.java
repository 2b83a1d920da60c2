// Stand-in for Google's SDK: not the real SDK; only what this project's code uses.
package com.google.android.gms.ads.formats;

import android.content.Context;

public final class NativeAppInstallAdView extends NativeAdView {
    public NativeAppInstallAdView(Context context) {
        super(context);
    }
}
