// Stand-in for Heyzap's SDK: not the real SDK; only what this project's code uses.
package com.heyzap.sdk.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerAdView extends FrameLayout {
    public BannerAdView(Context context) {
        super(context);
    }
}
