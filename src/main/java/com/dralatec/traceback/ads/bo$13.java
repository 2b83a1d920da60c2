package com.dralatec.traceback.ads;

import com.aerserv.sdk.AerServConfig;

import java.util.List;

/** Script handler of the AerServ bridge around AerServBridge.access$6700. */
final class bo$13 implements ScriptBridge.Handler2 {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        return AerServBridge.access$6700((AerServConfig) args.get(0));
    }
}
