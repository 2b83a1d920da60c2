// Stand-in for AppLovin's SDK: not the real SDK; only what this project's code uses.
package com.applovin.sdk;

public class AppLovinAdSize {
    public String getLabel() {
        return null;
    }
}
