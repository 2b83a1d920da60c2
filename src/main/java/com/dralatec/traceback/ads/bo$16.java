package com.dralatec.traceback.ads;

import com.aerserv.sdk.model.vast.VAST;

import java.util.List;

/** Script handler of the AerServ bridge around AerServBridge.access$7000. */
final class bo$16 implements ScriptBridge.Handler2 {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        return AerServBridge.access$7000((VAST) args.get(0));
    }
}
