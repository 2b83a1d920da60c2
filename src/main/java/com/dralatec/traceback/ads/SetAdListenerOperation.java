/*
 * Attaches the AdListener in the second argument to the Ad in the first and returns null.
 */
package com.dralatec.traceback.ads;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdListener;

import java.util.List;

/*package*/ final class SetAdListenerOperation implements ScriptBridge.Handler2 {

    @Override
    public final Object handle(final List<Object> args, final EventCallback eventCallback) {
        // A wrong argument type throws ClassCastException here, before any listener is set.
        Ad ad = (Ad)args.get(0);
        AdListener listener = (AdListener)args.get(1);
        ad.setListener(listener);
        return null;
    }
}
