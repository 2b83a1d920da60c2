/*
 * Handler that sets the second argument as the callback of the opt-in video in the first, through
 * PresageBridge.setOptinVideoCallback, and returns null.
 */
package com.dralatec.traceback.ads;

import io.presage.interstitial.optinvideo.PresageOptinVideo;
import io.presage.interstitial.optinvideo.PresageOptinVideoCallback;

import java.util.List;

final class OptinVideoCallbackHandler implements ScriptBridge.Handler2 {
    @Override
    public final Object handle(List<Object> args,
            EventCallback context) {
        PresageBridge.setOptinVideoCallback((PresageOptinVideo) args.get(0), (PresageOptinVideoCallback) args.get(1));
        return null;
    }
}
