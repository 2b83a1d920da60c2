/*
 * Reads the public appId field of the FiveAdConfig in args[0]. The callback and any further
 * arguments are ignored.
 */
package com.dralatec.traceback.ads;

import com.five_corp.ad.FiveAdConfig;

import java.util.List;

final class AppIdHandler implements ScriptBridge.CallHandler {
    @Override
    public final Object handle(final List<Object> args, final EventCallback callback) {
        return ((FiveAdConfig) args.get(0)).appId;
    }
}
