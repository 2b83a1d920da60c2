/*
 * Bridge handler: casts args[0] to AdContent and returns VerizonAdsAgent.getMetadata for it.
 */
package com.dralatec.traceback.ads;

import com.verizon.ads.AdContent;

import java.util.List;

final class VerizonAdsAgent$1 implements ScriptBridge.Handler2 {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        AdContent adContent = (AdContent) args.get(0);
        return VerizonAdsAgent.getMetadata(adContent);
    }
}
