/*
 * Serves a script bridge call by casting the first argument to an AppLovin ad and returning the
 * result of the matching AppLovinTracker accessor.
 */
package com.dralatec.traceback.ads;

import com.applovin.sdk.AppLovinAd;

import java.util.List;

final class AdGetter10 implements ScriptBridge.Handler2 {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        return AppLovinTracker.access$6000((AppLovinAd) args.get(0));
    }
}
