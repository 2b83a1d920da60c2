// Stand-in for MoPub's SDK: not the real SDK; only what this project's code uses.
package com.mopub.nativeads;

import android.content.Context;
import android.widget.RelativeLayout;

public class MediaLayout extends RelativeLayout {
    public MediaLayout(Context context) {
        super(context);
    }
}
