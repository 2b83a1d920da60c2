package com.dralatec.traceback.ads;

import com.aerserv.sdk.model.vast.Wrapper;

import java.util.List;

/** Script handler of the AerServ bridge around AerServBridge.access$7200. */
final class bo$18 implements ScriptBridge.Handler2 {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        return AerServBridge.access$7200((Wrapper) args.get(0));
    }
}
