/*
 * Bridge handler: casts args[0] to VASPlacement and returns VerizonAdsAgent.getCreativeInfo for
 * that placement.
 */
package com.dralatec.traceback.ads;

import com.verizon.ads.support.VASPlacement;

import java.util.List;

final class VerizonAdsAgent$19 implements ScriptBridge.Handler2 {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        VASPlacement placement = (VASPlacement) args.get(0);
        return VerizonAdsAgent.getCreativeInfo(placement);
    }
}
