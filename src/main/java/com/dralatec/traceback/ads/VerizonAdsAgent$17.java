/*
 * Bridge handler: casts args[0] to InterstitialWebAdapter and returns
 * VerizonAdsAgent.getWebAdContent for that adapter.
 */
package com.dralatec.traceback.ads;

import com.verizon.ads.interstitialwebadapter.InterstitialWebAdapter;

import java.util.List;

final class VerizonAdsAgent$17 implements ScriptBridge.Handler2 {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        InterstitialWebAdapter webAdapter = (InterstitialWebAdapter) args.get(0);
        return VerizonAdsAgent.getWebAdContent(webAdapter);
    }
}
