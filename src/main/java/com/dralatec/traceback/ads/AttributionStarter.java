package com.dralatec.traceback.ads;

import android.content.Context;

/**
 * One attribution source (an attribution SDK, or the install referrer): once started, it reports the app's
 * attribution data to the listener.
 */
public interface AttributionStarter {
    void start(Context context, AttributionListener2 listener);
}
