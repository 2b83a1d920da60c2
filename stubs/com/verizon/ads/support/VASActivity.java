// Stand-in for Verizon's SDK: not the real SDK; only what this project's code uses.
package com.verizon.ads.support;

import android.app.Activity;

public class VASActivity extends Activity {
    /** Settings of the activity that shows an ad. */
    public static class VASActivityConfig {
    }
}
