// Stand-in for maio's SDK: not the real SDK; only what this project's code uses.
package jp.maio.sdk.android;

public class MaioAds {
    /** The listener last given to setMaioAdsListener. */
    static MaioAdsListenerInterface listener;

    /** The stand-in has no SDK version: null. */
    public static String getSdkVersion() {
        return null;
    }

    public static void setMaioAdsListener(MaioAdsListenerInterface maioAdsListener) {
        listener = maioAdsListener;
    }
}
