package com.dralatec.traceback.ads;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the payload of a report: the given event (copied) with the user's data (user id, whether the id was
 * generated, country code, consent) and whether the device was online.
 */
class PayloadBuilder {
    static final String USER_ID = "user_id";
    static final String USER_ID_GENERATED = "user_id_generated";
    static final String COUNTRY_CODE = "country_code";
    static final String CONSENT = "consent";
    static final String ONLINE = "online";

    private final ConfigEntry user;

    PayloadBuilder(Context context, ConfigEntry user) {
        this.user = user;
    }

    JSONObject buildPayload(JSONObject input, boolean isOnline, boolean hasEvents, boolean isUploadQueue)
            throws JSONException {
        JSONObject payload = input != null ? new JSONObject(input.toString()) : new JSONObject();
        payload.put(USER_ID, user.getSource());
        payload.put(USER_ID_GENERATED, user.isChecked());
        payload.put(COUNTRY_CODE, user.getLabel());
        payload.put(CONSENT, user.isReady());
        payload.put(ONLINE, isOnline);
        return payload;
    }
}
