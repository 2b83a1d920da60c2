package com.dralatec.traceback.ads;

import com.flurry.android.AdCreative;

import java.util.List;

/** Script handler of the Flurry bridge around FlurryAdapter.creativeFormat. */
final class Handler3 implements ScriptBridge.Hook {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        return FlurryAdapter.creativeFormat((AdCreative) args.get(0));
    }
}
