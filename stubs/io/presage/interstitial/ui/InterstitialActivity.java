// Stand-in for Ogury Presage's SDK: not the real SDK; only what this project's code uses.
package io.presage.interstitial.ui;

import android.app.Activity;

public class InterstitialActivity extends Activity {
}
