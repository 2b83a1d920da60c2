// Stand-in for Adjust's SDK: not the real SDK; only what this project's code uses.
package com.adjust.sdk;

public class AdjustInstance {
    /** Null until the host or a test gives one; the stand-in asks no server. */
    private AdjustAttribution attribution;

    public AdjustAttribution getAttribution() {
        return attribution;
    }

    /** Stand-in only: where a test gives the attribution that the real SDK would receive. */
    public void setAttribution(AdjustAttribution attribution) {
        this.attribution = attribution;
    }
}
