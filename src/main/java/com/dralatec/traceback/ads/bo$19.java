package com.dralatec.traceback.ads;

import java.util.List;

/** Script handler of the AerServ bridge around AerServBridge.access$7300: registers a listener wrapper by name. */
final class bo$19 implements ScriptBridge.Handler2 {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        AerServBridge.access$7300((String) args.get(0), (AerServBridge.AerServEventListenerWrapper) args.get(1));
        return null;
    }
}
