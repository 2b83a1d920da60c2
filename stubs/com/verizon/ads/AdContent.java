// Stand-in for Verizon's SDK: not the real SDK; only what this project's code uses.
package com.verizon.ads;

import java.util.Map;

public class AdContent {
    /** No ad content was given to the stand-in: null. */
    public String getContent() {
        return null;
    }

    public Map<String, Object> getMetadata() {
        return null;
    }
}
