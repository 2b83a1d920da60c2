/*
 * A lazily created singleton maps each receiver to its filters. Registering the same receiver
 * again adds another filter instead of replacing the first, and unregistering drops all of that
 * receiver's filters at once. sendBroadcast collects the matching receivers under the lock, then
 * posts each delivery to the main looper outside it. Receivers therefore run later and may
 * register or unregister without deadlocking.
 */
package com.dralatec.traceback.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Broadcasts inside the app's own process (nothing leaves the app): receivers registered for an action get the
 * intents sent with it, on the main thread.
 */
final class BroadcastManager {
    private static BroadcastManager instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * LinkedHashMap keeps registration order, which is also the order in which deliveries are
     * posted.
     */
    private final Map<BroadcastReceiver, List<IntentFilter>> receivers = new LinkedHashMap<>();

    private BroadcastManager(Context context) {
        this.context = context;
    }

    static synchronized BroadcastManager getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, and only the first caller's context is ever
            // used.
            instance = new BroadcastManager(context.getApplicationContext());
        }
        return instance;
    }

    final synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        List<IntentFilter> filters = receivers.get(receiver);
        if (filters == null) {
            filters = new ArrayList<>();
            receivers.put(receiver, filters);
        }
        filters.add(filter);
    }

    final synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }

    final void sendBroadcast(final Intent intent) {
        List<BroadcastReceiver> matched = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<BroadcastReceiver, List<IntentFilter>> entry : receivers.entrySet()) {
                for (IntentFilter filter : entry.getValue()) {
                    if (filter.matchAction(intent.getAction())) {
                        matched.add(entry.getKey());
                        // The break stops at the first matching filter, so a receiver holding two
                        // filters for the same action is still delivered to only once.
                        break;
                    }
                }
            }
        }
        for (final BroadcastReceiver receiver : matched) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    receiver.onReceive(context, intent);
                }
            });
        }
    }
}
