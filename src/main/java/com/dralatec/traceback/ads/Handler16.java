package com.dralatec.traceback.ads;

import com.flurry.android.ads.FlurryAdNativeAsset;

import java.util.List;

/** Script handler of the Flurry bridge around FlurryAdapter.assetValue. */
final class Handler16 implements ScriptBridge.Hook {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        return FlurryAdapter.assetValue((FlurryAdNativeAsset) args.get(0));
    }
}
