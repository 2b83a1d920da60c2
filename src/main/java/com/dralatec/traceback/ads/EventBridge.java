package com.dralatec.traceback.ads;

import org.json.JSONObject;

/** Callbacks of a tracked WebView's page load (WebViewRenderer) to its tracker: the data, the WebView, extra data, the activity. */
final class EventBridge {
    private EventBridge() {
    }

    interface VoidCallback {
        void onStart(JSONObject data, Object org, Object currentActivity);

        void onFinish(JSONObject data, Object org, Object currentActivity);

        void onFinishWithExtra(JSONObject data, Object org, Object extra, Object currentActivity);

        void onCancel(JSONObject data, Object org, Object currentActivity);

        void onError(JSONObject data, Object org, Object currentActivity);

        void onErrorWithExtra(JSONObject data, Object org, Object extra, Object currentActivity);

        void onEnd(JSONObject data, Object org, Object currentActivity);

        void onEndWithExtra(JSONObject data, Object org, Object extra, Object currentActivity);
    }
}
