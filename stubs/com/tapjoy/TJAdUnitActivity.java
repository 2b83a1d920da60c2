// Stand-in for Tapjoy's SDK: not the real SDK; only what this project's code uses.
package com.tapjoy;

import android.app.Activity;

public class TJAdUnitActivity extends Activity {
}
