// Stand-in for Verizon's SDK: not the real SDK; only what this project's code uses.
package com.verizon.ads.inlineplacement;

import com.verizon.ads.ErrorInfo;

public interface InlineAdAdapter {
    /** Listener of an inline ad adapter. */
    interface InlineAdAdapterListener {
        void onCollapsed();

        void onExpanded();

        void onResized();

        void onClicked();

        void onAdLeftApplication();

        void onError(ErrorInfo errorInfo);
    }
}
