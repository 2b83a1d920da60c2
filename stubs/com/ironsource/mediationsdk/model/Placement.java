// Stand-in for ironSource's SDK: not the real SDK; only what this project's code uses.
package com.ironsource.mediationsdk.model;

public class Placement {
    /** No placement was given to the stand-in: null. */
    public String getPlacementName() {
        return null;
    }
}
