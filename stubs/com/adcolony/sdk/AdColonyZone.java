// Stand-in for AdColony's SDK: not the real SDK; only what this project's code uses.
package com.adcolony.sdk;

public class AdColonyZone {
    private final String zoneId;

    AdColonyZone(String zoneId) {
        this.zoneId = zoneId;
    }

    /** The stand-in has no zone settings: not rewarded. */
    public boolean isRewarded() {
        return false;
    }

    /** The stand-in has no zone settings: 0. */
    public int getZoneType() {
        return 0;
    }
}
