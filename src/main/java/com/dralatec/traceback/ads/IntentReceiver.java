/*
 * Broadcast receiver that hands each intent it receives to DeviceInfo as the latest battery
 * intent, whatever its action.
 */
package com.dralatec.traceback.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class IntentReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        DeviceInfo.setBatteryIntent(intent);
    }
}
