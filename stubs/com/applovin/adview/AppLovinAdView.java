// Stand-in for AppLovin's SDK: not the real SDK; only what this project's code uses.
package com.applovin.adview;

import android.content.Context;
import android.widget.RelativeLayout;

public class AppLovinAdView extends RelativeLayout {
    public AppLovinAdView(Context context) {
        super(context);
    }

    public AdViewController getAdViewController() {
        return null;
    }
}
