package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The install's own id: made once and kept in the SDK's preferences. {@link DeviceInfo} uses it when no advertising
 * id can be read.
 */
final class DeviceIdProvider {
    private static DeviceIdProvider instance;

    private final String id;

    private DeviceIdProvider(Context context) {
        SharedPreferences prefs = ListenerLock.getPrefs(context.getApplicationContext());
        String key = DeviceIdProvider.class.getName();
        String stored = prefs.getString(key, null);
        if (stored == null) {
            stored = UUID.randomUUID().toString();
            prefs.edit().putString(key, stored).apply();
        }
        id = stored;
    }

    static synchronized DeviceIdProvider getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceIdProvider(context);
        }
        return instance;
    }

    final String getId() {
        return id;
    }
}
