/*
 * Bridge handler that ignores its arguments and returns VerizonAdsAgent.getSiteId.
 */
package com.dralatec.traceback.ads;

import java.util.List;

final class VerizonAdsAgent$4 implements ScriptBridge.Handler2 {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        return VerizonAdsAgent.getSiteId();
    }
}
