package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

/**
 * Bridge of InMobi: gives the scripts the SDK's classes by name; this code base has no handlers for it. The factory
 * takes {@link InMobiInterstitialAdapter} when the SDK has the interstitial listener type, which it adds.
 */
public class InMobiMediator extends ScriptBridge {
    public InMobiMediator(String id, IAgent agent) {
        super(id, agent);
    }

    @Override
    Class findClass(String name) {
        if (name.equals(InMobiSdk.class.getSimpleName()) || name.equals(InMobiSdk.class.getName())) {
            return InMobiSdk.class;
        }
        if (name.equals(InMobiInterstitial.class.getSimpleName()) || name.equals(InMobiInterstitial.class.getName())) {
            return InMobiInterstitial.class;
        }
        return null;
    }

    public static final class InMobiInterstitialAdapter extends InMobiMediator {
        public InMobiInterstitialAdapter(String id, IAgent agent) {
            super(id, agent);
        }

        @Override
        final Class findClass(String name) {
            Class listener = InMobiInterstitial.InterstitialAdListener2.class;
            if (name.equals(listener.getSimpleName()) || name.equals(listener.getName())) {
                return listener;
            }
            return super.findClass(name);
        }
    }
}
