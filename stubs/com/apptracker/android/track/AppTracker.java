// Stand-in for AppTracker's SDK: not the real SDK; only what this project's code uses.
package com.apptracker.android.track;

public class AppTracker {
}
