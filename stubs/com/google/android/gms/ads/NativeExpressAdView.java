// Stand-in for Google's SDK: not the real SDK; only what this project's code uses.
package com.google.android.gms.ads;

import android.content.Context;

public final class NativeExpressAdView extends android.widget.FrameLayout {
    public NativeExpressAdView(Context context) {
        super(context);
    }
}
