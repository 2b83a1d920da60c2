// Stand-in for Google's SDK: not the real SDK; only what this project's code uses.
package com.google.android.gms.ads.formats;

import android.content.Context;

public class MediaView extends android.widget.FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
