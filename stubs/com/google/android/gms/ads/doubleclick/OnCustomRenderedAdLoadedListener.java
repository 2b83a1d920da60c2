// Stand-in for Google's SDK: not the real SDK; only what this project's code uses.
package com.google.android.gms.ads.doubleclick;

public interface OnCustomRenderedAdLoadedListener {
}
