package com.dralatec.traceback.ads;

import com.flurry.android.ads.FlurryAdInterstitial;

import java.util.List;

/** Script handler of the Flurry bridge around FlurryAdapter.interstitialAdSpace. */
final class Handler7 implements ScriptBridge.Hook {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        return FlurryAdapter.interstitialAdSpace((FlurryAdInterstitial) args.get(0));
    }
}
