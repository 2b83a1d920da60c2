package com.dralatec.traceback.ads;

import java.util.List;

/** Script handler of the AerServ bridge around AerServBridge.access$8000. */
final class bo$22 implements ScriptBridge.Handler2 {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        return AerServBridge.access$8000((String) args.get(0));
    }
}
