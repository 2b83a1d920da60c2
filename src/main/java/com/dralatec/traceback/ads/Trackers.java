package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.smaato.sdk.core.SmaatoSdk;
import com.smaato.soma.bannerutilities.constant.Values;

/** Bridges of Smaato's two SDKs (made by {@link SmaatoAdapters}): they give the scripts the SDK's class by name. */
public final class Trackers {

    private Trackers() {
    }

    /** Smaato's current SDK. */
    public static final class SmaatoSdkTracker extends ScriptBridge {
        public SmaatoSdkTracker(String id, IAgent agent) {
            super(id, agent);
        }

        @Override
        final Class findClass(String name) {
            return byName(SmaatoSdk.class, name);
        }
    }

    /** Smaato's older banner SDK (SOMA). */
    public static final class SmaatoBannerTracker extends ScriptBridge {
        public SmaatoBannerTracker(String id, IAgent agent) {
            super(id, agent);
        }

        @Override
        final Class findClass(String name) {
            return byName(Values.class, name);
        }
    }

    static Class byName(Class sdkClass, String name) {
        if (name.equals(sdkClass.getSimpleName()) || name.equals(sdkClass.getName())) {
            return sdkClass;
        }
        return null;
    }
}
