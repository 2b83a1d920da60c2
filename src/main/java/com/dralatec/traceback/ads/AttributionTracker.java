package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dralatec.traceback.SafeRunnable;
import com.kochava.base.Tracker;

import org.json.JSONObject;

/**
 * Kochava's attribution: asks the Kochava tracker every 5 seconds until it has the attribution, then reports it
 * once, under the name of Kochava's tracker class.
 */
final class AttributionTracker implements AttributionStarter {
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AttributionTracker() {
    }

    static AttributionTracker create() {
        return new AttributionTracker();
    }

    @Override
    public final void start(Context context, final AttributionListener2 listener) {
        handler.post(new SafeRunnable() {
            @Override
            public final void safeRun() throws Exception {
                String attribution = Tracker.getAttribution();
                if (TextUtils.isEmpty(attribution)) {
                    handler.postDelayed(this, 5000L);
                    return;
                }
                listener.logEvent(Tracker.class.getName(), JsonUtils.toStringMap(new JSONObject(attribution)), null);
            }
        });
    }
}
