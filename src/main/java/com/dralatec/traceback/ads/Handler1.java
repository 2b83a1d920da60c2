package com.dralatec.traceback.ads;

import com.flurry.android.ads.FlurryAdNative;

import java.util.List;

/** Script handler of the Flurry bridge around FlurryAdapter.isVideoAd. */
final class Handler1 implements ScriptBridge.Hook {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        return FlurryAdapter.isVideoAd((FlurryAdNative) args.get(0));
    }
}
