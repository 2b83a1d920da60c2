/*
 * Sets args[1] as the listener of the FiveAdInterface in args[0] and returns null. args needs at
 * least two entries, and a null args[1] passes the cast.
 */
package com.dralatec.traceback.ads;

import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdListener;

import java.util.List;

final class ListenerSetter implements ScriptBridge.CallHandler {
    @Override
    public final Object handle(final List<Object> args, final EventCallback callback) {
        ((FiveAdInterface) args.get(0)).setListener((FiveAdListener) args.get(1));
        return null;
    }
}
