// Stand-in for Tapjoy's SDK: not the real SDK; only what this project's code uses.
package com.tapjoy;

public class TJPlacementData {
    /** No placement data was given to the stand-in: null. */
    public String getPlacementName() {
        return null;
    }

    public String getUrl() {
        return null;
    }

    public String getHttpResponse() {
        return null;
    }
}
