package com.dralatec.traceback.ads;

import com.aerserv.sdk.model.ad.ProviderAd;

import java.util.List;

/** Script handler of the AerServ bridge around AerServBridge.access$8200. */
final class bo$25 implements ScriptBridge.Handler2 {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        return AerServBridge.access$8200((ProviderAd) args.get(0));
    }
}
