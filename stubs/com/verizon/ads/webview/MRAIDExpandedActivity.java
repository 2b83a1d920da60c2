// Stand-in for Verizon's SDK: not the real SDK; only what this project's code uses.
package com.verizon.ads.webview;

import com.verizon.ads.support.VASActivity;

public class MRAIDExpandedActivity extends VASActivity {
}
