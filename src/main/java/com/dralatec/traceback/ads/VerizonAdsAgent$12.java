/*
 * Bridge handler: casts args[0] to InterstitialAd and returns
 * VerizonAdsAgent.getInterstitialAdSession for that ad.
 */
package com.dralatec.traceback.ads;

import com.verizon.ads.interstitialplacement.InterstitialAd;

import java.util.List;

final class VerizonAdsAgent$12 implements ScriptBridge.Handler2 {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        InterstitialAd interstitialAd = (InterstitialAd) args.get(0);
        return VerizonAdsAgent.getInterstitialAdSession(interstitialAd);
    }
}
