package com.dralatec.traceback.ads;

import com.aerserv.sdk.model.Placement;

import java.util.List;

/** Script handler of the AerServ bridge around AerServBridge.access$6900. */
final class bo$15 implements ScriptBridge.Handler2 {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        return AerServBridge.access$6900((Placement) args.get(0));
    }
}
