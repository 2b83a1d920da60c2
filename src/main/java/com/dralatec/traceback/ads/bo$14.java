package com.dralatec.traceback.ads;

import com.aerserv.sdk.model.ad.VASTProviderAd;

import java.util.List;

/** Script handler of the AerServ bridge around AerServBridge.access$6800. */
final class bo$14 implements ScriptBridge.Handler2 {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        return AerServBridge.access$6800((VASTProviderAd) args.get(0));
    }
}
