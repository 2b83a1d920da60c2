/*
 * Casts the script's first two arguments to a Flurry banner and its listener, then sets the
 * listener through FlurryAdapter; the script gets null back.
 */
package com.dralatec.traceback.ads;

import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;

import java.util.List;

/** Script handler of the Flurry bridge around FlurryAdapter.setBannerListener. */
final class Handler5 implements ScriptBridge.Hook {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        FlurryAdapter.setBannerListener((FlurryAdBanner) args.get(0), (FlurryAdBannerListener) args.get(1));
        return null;
    }
}
