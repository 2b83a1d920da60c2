// Stand-in for AppLovin's SDK: not the real SDK; only what this project's code uses.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
