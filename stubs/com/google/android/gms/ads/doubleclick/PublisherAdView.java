// Stand-in for Google's SDK: not the real SDK; only what this project's code uses.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

public final class PublisherAdView extends android.widget.FrameLayout {
    public PublisherAdView(Context context) {
        super(context);
    }
}
