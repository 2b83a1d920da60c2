// Stand-in for Verizon's SDK: not the real SDK; only what this project's code uses.
package com.verizon.ads.interstitialplacement;

import com.verizon.ads.ErrorInfo;
import java.util.Map;

public interface InterstitialAdAdapter {
    /** Listener of an interstitial ad adapter. */
    interface InterstitialAdAdapterListener {
        void onShown();

        void onError(ErrorInfo errorInfo);

        void onClicked();

        void onAdLeftApplication();

        void onClosed();

        void onEvent(String source, String eventId, Map<String, Object> arguments);
    }
}
