/*
 * Passes the first argument, cast to String, to AmazonAdsBridge.parseAdType and returns its ad
 * type or null.
 */
package com.dralatec.traceback.ads;

import java.util.List;

/*package*/ final class ParseAdTypeOperation implements ScriptBridge.Handler2 {

    @Override
    public final Object handle(final List<Object> args, final EventCallback eventCallback) {
        return AmazonAdsBridge.parseAdType((String)args.get(0));
    }
}
