// Stand-in for MoPub's SDK: not the real SDK; only what this project's code uses.
package com.mopub.mobileads;

import android.view.GestureDetector;

public class AdAlertGestureListener extends GestureDetector.SimpleOnGestureListener {
}
