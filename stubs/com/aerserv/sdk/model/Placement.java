// Stand-in for AerServ's SDK: not the real SDK; only what this project's code uses.
package com.aerserv.sdk.model;

import java.util.Map;

public class Placement {
    public Map getTrackingEvents() {
        return null;
    }

    public String getAdMarkup() {
        return null;
    }
}
