// Stand-in for Google's SDK: not the real SDK; only what this project's code uses.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends android.widget.FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
