/*
 * Bridge handler: casts args[0] to InterstitialVASTAdapter and returns
 * VerizonAdsAgent.getVastAdContent for that adapter.
 */
package com.dralatec.traceback.ads;

import com.verizon.ads.interstitialvastadapter.InterstitialVASTAdapter;

import java.util.List;

final class VerizonAdsAgent$3 implements ScriptBridge.Handler2 {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        InterstitialVASTAdapter adapter = (InterstitialVASTAdapter) args.get(0);
        return VerizonAdsAgent.getVastAdContent(adapter);
    }
}
