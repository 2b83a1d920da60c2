/*
 * Bridge handler: casts args[0] to VASTController and args[1] to its listener, passes both to
 * VerizonAdsAgent.setVastListener, and returns null; args needs at least two entries.
 */
package com.dralatec.traceback.ads;

import com.verizon.ads.vastcontroller.VASTController;

import java.util.List;

final class VerizonAdsAgent$2 implements ScriptBridge.Handler2 {
    @Override
    public final Object handle(List<Object> args, EventCallback callback) {
        VASTController vastController = (VASTController) args.get(0);
        VASTController.VASTControllerListener listener = (VASTController.VASTControllerListener) args.get(1);
        VerizonAdsAgent.setVastListener(vastController, listener);
        return null;
    }
}
