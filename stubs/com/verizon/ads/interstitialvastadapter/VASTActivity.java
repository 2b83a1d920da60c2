// Stand-in for Verizon's SDK: not the real SDK; only what this project's code uses.
package com.verizon.ads.interstitialvastadapter;

import com.verizon.ads.support.VASActivity;

public class VASTActivity extends VASActivity {
}
