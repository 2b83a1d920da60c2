// Stand-in for Verizon's SDK: not the real SDK; only what this project's code uses.
package com.verizon.ads.inlineplacement;

import com.verizon.ads.AdSession;
import com.verizon.ads.ErrorInfo;
import java.util.Map;

public class InlineAdView {
    /** Listener of an inline ad. */
    public interface InlineAdListener {
        void onError(InlineAdView view, ErrorInfo errorInfo);

        void onResized(InlineAdView view);

        void onExpanded(InlineAdView view);

        void onCollapsed(InlineAdView view);

        void onClicked(InlineAdView view);

        void onAdLeftApplication(InlineAdView view);

        void onAdRefreshed(InlineAdView view);

        void onEvent(InlineAdView view, String source, String eventId, Map<String, Object> arguments);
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
