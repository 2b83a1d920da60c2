/*
 * Registers the first script argument as the global MaioAds listener and returns null, ignoring
 * the event callback.
 */
package com.dralatec.traceback.ads;

import java.util.List;

import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsListenerInterface;

final class ListenerInitHandler implements ScriptBridge.Handler2 {
    @Override
    public final Object handle(List<Object> args, EventCallback cb) {
        // A non-listener first argument throws ClassCastException, and an empty list throws
        // IndexOutOfBoundsException.
        MaioAds.setMaioAdsListener((MaioAdsListenerInterface) args.get(0));
        return null;
    }
}
