/*
 * Bridge handler: casts args[0] to CreativeInfo and returns VerizonAdsAgent.getDemandSource for
 * it.
 */
package com.dralatec.traceback.ads;

import com.verizon.ads.CreativeInfo;

import java.util.List;

final class VerizonAdsAgent$18 implements ScriptBridge.Handler2 {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        CreativeInfo creativeInfo = (CreativeInfo) args.get(0);
        return VerizonAdsAgent.getDemandSource(creativeInfo);
    }
}
