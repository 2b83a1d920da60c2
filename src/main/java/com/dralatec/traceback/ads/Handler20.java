package com.dralatec.traceback.ads;

import java.util.List;

/** Script handler of the Flurry bridge around FlurryAdapter.errorTypeFromName. */
final class Handler20 implements ScriptBridge.Hook {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        return FlurryAdapter.errorTypeFromName((String) args.get(0));
    }
}
