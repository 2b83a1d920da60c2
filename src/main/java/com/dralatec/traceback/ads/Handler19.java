package com.dralatec.traceback.ads;

import java.util.List;

/** Script handler of the Flurry bridge around FlurryAdapter.assetTypeFromName. */
final class Handler19 implements ScriptBridge.Hook {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        return FlurryAdapter.assetTypeFromName((String) args.get(0));
    }
}
