/*
 * Returns the advertiser name of the FiveAdCustomLayout in args[0]. Other argument types fail the
 * cast, and the callback is ignored.
 */
package com.dralatec.traceback.ads;

import com.five_corp.ad.FiveAdCustomLayout;

import java.util.List;

final class AdvertiserNameHandler implements ScriptBridge.CallHandler {
    @Override
    public final Object handle(final List<Object> args, final EventCallback callback) {
        return ((FiveAdCustomLayout) args.get(0)).getAdvertiserName();
    }
}
