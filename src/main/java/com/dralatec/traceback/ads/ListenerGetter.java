/*
 * Returns the listener currently set on the FiveAdInterface in args[0]. The callback argument is
 * ignored.
 */
package com.dralatec.traceback.ads;

import com.five_corp.ad.FiveAdInterface;

import java.util.List;

final class ListenerGetter implements ScriptBridge.CallHandler {
    @Override
    public final Object handle(final List<Object> args, final EventCallback callback) {
        return ((FiveAdInterface) args.get(0)).getListener();
    }
}
