package com.dralatec.traceback.ads;

import com.aerserv.sdk.AerServTransactionInformation;

import java.util.List;

/** Script handler of the AerServ bridge around AerServBridge.access$6500. */
final class bo$9 implements ScriptBridge.Handler2 {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        return AerServBridge.access$6500((AerServTransactionInformation) args.get(0));
    }
}
