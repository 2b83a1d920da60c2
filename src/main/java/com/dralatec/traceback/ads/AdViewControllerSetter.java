/*
 * Serves a script bridge call by passing an AppLovin ad view controller and a display listener
 * proxy, taken from the first two arguments, to an AppLovinTracker accessor, and returns null
 * because the call yields no value.
 */
package com.dralatec.traceback.ads;

import com.applovin.adview.AdViewController;

import java.util.List;

final class AdViewControllerSetter implements ScriptBridge.Handler2 {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        AppLovinTracker.access$6800((AdViewController) args.get(0), (AppLovinTracker.AdDisplayListenerProxy) args.get(1));
        return null;
    }
}
