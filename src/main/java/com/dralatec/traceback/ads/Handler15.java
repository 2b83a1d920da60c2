package com.dralatec.traceback.ads;

import com.flurry.android.ads.FlurryAdNativeAsset;

import java.util.List;

/** Script handler of the Flurry bridge around FlurryAdapter.assetName. */
final class Handler15 implements ScriptBridge.Hook {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        return FlurryAdapter.assetName((FlurryAdNativeAsset) args.get(0));
    }
}
