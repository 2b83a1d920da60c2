// Stand-in for Google's SDK: not the real SDK; only what this project's code uses.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

/** No Google Play services stand behind this stand-in: asking for the id fails as it does on a device without them. */
public class AdvertisingIdClient {
    /** The context of the last request. */
    public static Context lastContext;

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        lastContext = context;
        throw new IOException("Google Play services are not available");
    }

    public static final class Info {
        private final String advertisingId;
        private final boolean limitAdTrackingEnabled;

        public Info(String advertisingId, boolean limitAdTrackingEnabled) {
            this.advertisingId = advertisingId;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return advertisingId;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }
}
