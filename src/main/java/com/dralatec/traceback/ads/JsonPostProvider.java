/*
 * Holds a JSON payload and a target URL until DispatchTask calls create on its background thread,
 * which posts them through HttpHelper.postJson and returns the Record.
 */
package com.dralatec.traceback.ads;

import org.json.JSONObject;

final class JsonPostProvider
        implements JsonStore.Provider {
    private JSONObject json;
    private String url;

    JsonPostProvider(JSONObject json, String url) {
        this.json = json;
        this.url = url;
    }

    @Override
    public final Record create() {
        return HttpHelper.postJson(this.json, this.url);
    }
}
