/*
 * Handler that sets the second argument as the callback of the interstitial in the first, through
 * PresageBridge.setInterstitialCallback, and returns null.
 */
package com.dralatec.traceback.ads;

import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;

import java.util.List;

final class InterstitialCallbackHandler implements ScriptBridge.Handler2 {
    @Override
    public final Object handle(List<Object> args,
            EventCallback context) {
        PresageBridge.setInterstitialCallback((PresageInterstitial) args.get(0), (PresageInterstitialCallback) args.get(1));
        return null;
    }
}
