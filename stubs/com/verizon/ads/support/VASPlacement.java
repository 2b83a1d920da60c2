// Stand-in for Verizon's SDK: not the real SDK; only what this project's code uses.
package com.verizon.ads.support;

import com.verizon.ads.CreativeInfo;

public class VASPlacement {
    /** No creative was given to the stand-in: null. */
    public CreativeInfo getCreativeInfo() {
        return null;
    }
}
