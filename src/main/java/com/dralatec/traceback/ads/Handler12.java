/*
 * Casts the script's first two arguments to a Flurry native ad and its listener, then sets the
 * listener through FlurryAdapter; the script gets null back.
 */
package com.dralatec.traceback.ads;

import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeListener;

import java.util.List;

/** Script handler of the Flurry bridge around FlurryAdapter.setNativeListener. */
final class Handler12 implements ScriptBridge.Hook {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        FlurryAdapter.setNativeListener((FlurryAdNative) args.get(0), (FlurryAdNativeListener) args.get(1));
        return null;
    }
}
