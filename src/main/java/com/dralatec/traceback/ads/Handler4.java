package com.dralatec.traceback.ads;

import com.flurry.android.ads.FlurryAdBanner;

import java.util.List;

/** Script handler of the Flurry bridge around FlurryAdapter.bannerAdSpace. */
final class Handler4 implements ScriptBridge.Hook {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        return FlurryAdapter.bannerAdSpace((FlurryAdBanner) args.get(0));
    }
}
