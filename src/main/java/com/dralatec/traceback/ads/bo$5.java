package com.dralatec.traceback.ads;

import com.aerserv.sdk.AerServVirtualCurrency;

import java.util.List;

/** Script handler of the AerServ bridge around AerServBridge.access$6400. */
final class bo$5 implements ScriptBridge.Handler2 {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        return AerServBridge.access$6400((AerServVirtualCurrency) args.get(0));
    }
}
