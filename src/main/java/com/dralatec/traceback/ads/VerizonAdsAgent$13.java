/*
 * Bridge handler: casts args[0] to InlineAdView and returns VerizonAdsAgent.getInlineAdSession for
 * that view.
 */
package com.dralatec.traceback.ads;

import com.verizon.ads.inlineplacement.InlineAdView;

import java.util.List;

final class VerizonAdsAgent$13 implements ScriptBridge.Handler2 {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        InlineAdView inlineAdView = (InlineAdView) args.get(0);
        return VerizonAdsAgent.getInlineAdSession(inlineAdView);
    }
}
