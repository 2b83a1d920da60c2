/*
 * Serves a script bridge call by passing an interstitial ad dialog and an ad click listener proxy,
 * from the first two arguments, to an AppLovinTracker accessor, and returns null.
 */
package com.dralatec.traceback.ads;

import com.applovin.adview.AppLovinInterstitialAdDialog;

import java.util.List;

final class InterstitialListenerSetter implements ScriptBridge.Handler2 {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        AppLovinTracker.access$6400((AppLovinInterstitialAdDialog) args.get(0),
                (AppLovinTracker.AdClickListenerProxy) args.get(1));
        return null;
    }
}
