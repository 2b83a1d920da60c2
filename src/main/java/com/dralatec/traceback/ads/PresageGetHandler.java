/*
 * Handler that ignores its arguments and context and returns the Presage singleton from
 * PresageBridge.getPresage.
 */
package com.dralatec.traceback.ads;

import java.util.List;

final class PresageGetHandler implements ScriptBridge.Handler2 {
    @Override
    public final Object handle(List<Object> args,
            EventCallback context) {
        return PresageBridge.getPresage();
    }
}
