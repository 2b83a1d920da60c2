package com.dralatec.traceback.ads;

import java.util.List;

/** Script handler of the Flurry bridge around FlurryAdapter.adSizeFromName. */
final class FlurryHandler2 implements ScriptBridge.Hook {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        return FlurryAdapter.adSizeFromName((String) args.get(0));
    }
}
