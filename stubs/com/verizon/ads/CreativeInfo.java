// Stand-in for Verizon's SDK: not the real SDK; only what this project's code uses.
package com.verizon.ads;

public class CreativeInfo {
    /** No creative was given to the stand-in: null. */
    public String getCreativeId() {
        return null;
    }

    public String getDemandSource() {
        return null;
    }
}
