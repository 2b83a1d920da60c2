// Stand-in for AerServ's SDK: not the real SDK; only what this project's code uses.
package com.aerserv.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class AerServBanner extends FrameLayout {
    public AerServBanner(Context context) {
        super(context);
    }
}
