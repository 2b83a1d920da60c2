/*
 * Returns the SDK's FiveAd singleton and ignores both args and callback, so an empty args list
 * works here.
 */
package com.dralatec.traceback.ads;

import com.five_corp.ad.FiveAd;

import java.util.List;

final class SingletonGetter implements ScriptBridge.CallHandler {
    @Override
    public final Object handle(final List<Object> args, final EventCallback callback) {
        return FiveAd.getSingleton();
    }
}
