// Stand-in for AppLovin's SDK: not the real SDK; only what this project's code uses.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAdDisplayListener;

public interface AdViewController {
    void setAdDisplayListener(AppLovinAdDisplayListener listener);
}
