// Stand-in for Heyzap's SDK: not the real SDK; only what this project's code uses.
package com.heyzap.sdk.ads;

public class HeyzapAds {
    /** The SDK's settings; nothing here starts the SDK, so they stay unset. */
    public static final Config config = new Config();

    /** The stand-in has no SDK version. */
    public static String getVersion() {
        return null;
    }

    public static final class Config {
        public String publisherId;
    }

    public interface BannerListener {
        void onAdError(BannerAdView banner, BannerError error);

        void onAdLoaded(BannerAdView banner);

        void onAdClicked(BannerAdView banner);
    }

    public interface OnStatusListener {
        void onShow(String tag);

        void onClick(String tag);

        void onHide(String tag);

        void onFailedToShow(String tag);

        void onAvailable(String tag);

        void onFailedToFetch(String tag);

        void onAudioStarted();

        void onAudioFinished();
    }

    public static class BannerError {
    }

    public static class BannerOptions {
    }
}
