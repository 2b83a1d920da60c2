package com.dralatec.traceback.ads;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the common part of each payload that the SDK sends: the user, the app and the state of the connection.
 */
public abstract class PayloadBuilder {
    static final String USER_ID = "user_id";
    static final String COUNTRY = "country";
    static final String GENERATED_ID = "generated_id";
    static final String CONSENT = "consent";
    static final String APP_PACKAGE = "app_package";
    static final String OS_VERSION = "os_version";
    static final String ONLINE = "online";
    static final String UPLOAD_QUEUE = "upload_queue";

    private final Context context;
    private final ConfigEntry userData;

    PayloadBuilder(Context context, ConfigEntry userData) {
        this.context = context.getApplicationContext();
        this.userData = userData;
    }

    /**
     * @param input the event (or null), to which the common fields are added
     * @param isOnline whether the device was online
     * @param hasEvents whether the payload carries an event
     * @param isUploadQueue whether the event asks to send the queue
     */
    public JSONObject buildPayload(JSONObject input, boolean isOnline, boolean hasEvents, boolean isUploadQueue)
            throws JSONException {
        JSONObject payload = input != null ? input : new JSONObject();
        payload.put(USER_ID, userData.getSource());
        if (!TextUtils.isEmpty(userData.getLabel())) {
            payload.put(COUNTRY, userData.getLabel());
        }
        payload.put(GENERATED_ID, userData.isChecked());
        payload.put(CONSENT, userData.isReady());
        payload.put(APP_PACKAGE, context.getPackageName());
        payload.put(OS_VERSION, DeviceInfo.getOsVersion());
        payload.put(ONLINE, isOnline);
        payload.put(UPLOAD_QUEUE, isUploadQueue);
        return payload;
    }
}
