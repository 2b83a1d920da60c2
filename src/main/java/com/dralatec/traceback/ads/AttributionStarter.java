package com.dralatec.traceback.ads;

import android.content.Context;

/** One attribution source: started once, it reports the attribution it gets to the listener. */
interface AttributionStarter {
    void start(Context context, AttributionListener2 listener);
}
