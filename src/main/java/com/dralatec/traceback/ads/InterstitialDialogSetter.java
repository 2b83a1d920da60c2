/*
 * Serves a script bridge call by passing an interstitial ad dialog and a video playback listener
 * proxy, from the first two arguments, to an AppLovinTracker accessor, and returns null.
 */
package com.dralatec.traceback.ads;

import com.applovin.adview.AppLovinInterstitialAdDialog;

import java.util.List;

final class InterstitialDialogSetter implements ScriptBridge.Handler2 {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        AppLovinTracker.access$6600((AppLovinInterstitialAdDialog) args.get(0),
                (AppLovinTracker.VideoPlaybackListenerProxy) args.get(1));
        return null;
    }
}
