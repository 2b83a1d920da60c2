// Stand-in for Tapjoy's SDK: not the real SDK; only what this project's code uses.
package com.tapjoy.mraid.view;

import android.app.Activity;

public class Browser extends Activity {
}
