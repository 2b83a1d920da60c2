// Stand-in for Verizon's SDK: not the real SDK; only what this project's code uses.
package com.verizon.ads.interstitialwebadapter;

import com.verizon.ads.AdContent;

public class InterstitialWebAdapter {
    /** No ad content was given to the stand-in: null. */
    public AdContent getAdContent() {
        return null;
    }
}
