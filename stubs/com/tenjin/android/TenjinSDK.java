// Stand-in for Tenjin's SDK: not the real SDK; only what this project's code uses.
package com.tenjin.android;

public class TenjinSDK {
    private static TenjinSDK instance;

    private AttributionInfoCallback attributionInfoCallback;

    public void getAttributionInfo(AttributionInfoCallback callback) {
        this.attributionInfoCallback = callback;
    }
}
