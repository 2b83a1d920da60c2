// Stand-in for AdColony's SDK: not the real SDK; only what this project's code uses.
package com.adcolony.sdk;

import java.util.HashMap;
import java.util.Map;

public class AdColony {
    private static final Map<String, AdColonyZone> zones = new HashMap<>();
    private static AdColonyRewardListener rewardListener;

    /** The stand-in has no SDK version: null. */
    public static String getSDKVersion() {
        return null;
    }

    /** The zone of this id; the stand-in knows nothing of it but its id. */
    public static synchronized AdColonyZone getZone(String zoneId) {
        AdColonyZone zone = zones.get(zoneId);
        if (zone == null) {
            zone = new AdColonyZone(zoneId);
            zones.put(zoneId, zone);
        }
        return zone;
    }

    public static AdColonyRewardListener getRewardListener() {
        return rewardListener;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    /** Null: no app options were given to the stand-in. */
    public static AdColonyAppOptions getAppOptions() {
        return null;
    }
}
