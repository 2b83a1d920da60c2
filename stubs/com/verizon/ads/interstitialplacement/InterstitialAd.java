// Stand-in for Verizon's SDK: not the real SDK; only what this project's code uses.
package com.verizon.ads.interstitialplacement;

import com.verizon.ads.AdSession;
import com.verizon.ads.ErrorInfo;
import java.util.Map;

public class InterstitialAd {
    /** Listener of an interstitial ad. */
    public interface InterstitialAdListener {
        void onError(InterstitialAd ad, ErrorInfo errorInfo);

        void onShown(InterstitialAd ad);

        void onClosed(InterstitialAd ad);

        void onClicked(InterstitialAd ad);

        void onAdLeftApplication(InterstitialAd ad);

        void onEvent(InterstitialAd ad, String source, String eventId, Map<String, Object> arguments);
    }

    /** No placement was given to the stand-in: null. */
    public String getPlacementId() {
        return null;
    }

    /** No ad session was started by the stand-in: null. */
    public AdSession getAdSession() {
        return null;
    }
}
