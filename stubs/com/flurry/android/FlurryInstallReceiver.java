// Stand-in for Flurry's SDK: not the real SDK; only what this project's code uses.
package com.flurry.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FlurryInstallReceiver extends BroadcastReceiver {
    /** The stand-in records no install referrer. */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
