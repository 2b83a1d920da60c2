package com.dralatec.traceback.ads;

import com.aerserv.sdk.model.vast.InLine;

import java.util.List;

/** Script handler of the AerServ bridge around AerServBridge.access$7100. */
final class bo$17 implements ScriptBridge.Handler2 {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        return AerServBridge.access$7100((InLine) args.get(0));
    }
}
