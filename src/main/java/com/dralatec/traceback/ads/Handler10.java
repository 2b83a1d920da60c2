/*
 * Casts the script's first two arguments to a Flurry interstitial and its listener, then sets the
 * listener through FlurryAdapter; the script gets null back.
 */
package com.dralatec.traceback.ads;

import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;

import java.util.List;

/** Script handler of the Flurry bridge around FlurryAdapter.setInterstitialListener. */
final class Handler10 implements ScriptBridge.Hook {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        FlurryAdapter.setInterstitialListener((FlurryAdInterstitial) args.get(0), (FlurryAdInterstitialListener) args.get(1));
        return null;
    }
}
