package com.dralatec.traceback.ads;

import java.util.List;

/** Script handler of the AerServ bridge around AerServBridge.access$6600. */
final class bo$12 implements ScriptBridge.Handler2 {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        return AerServBridge.access$6600();
    }
}
