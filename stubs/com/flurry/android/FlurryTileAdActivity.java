// Stand-in for Flurry's SDK: not the real SDK; only what this project's code uses.
package com.flurry.android;

import android.app.Activity;

public class FlurryTileAdActivity extends Activity {
}
