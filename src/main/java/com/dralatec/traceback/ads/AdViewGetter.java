/*
 * Serves a script bridge call by casting the first argument to an AppLovin ad view and returning
 * the result of the matching AppLovinTracker accessor.
 */
package com.dralatec.traceback.ads;

import com.applovin.adview.AppLovinAdView;

import java.util.List;

final class AdViewGetter implements ScriptBridge.Handler2 {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        return AppLovinTracker.access$7200((AppLovinAdView) args.get(0));
    }
}
