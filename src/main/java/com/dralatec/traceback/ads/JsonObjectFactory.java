package com.dralatec.traceback.ads;

import org.json.JSONObject;

/**
 * Creates wrapped JSON objects from raw JSON data
 */
final class JsonObjectFactory implements JsonUtils.ObjectValueExtractor {

    /**
     * Extracts a JSON object and wraps it with ItemOption
     * @param data the JSON container
     * @param name key for the target object
     * @return wrapped JSON object
     */
    @Override
    public Object extractValue(JSONObject data, String name) {
        return new ItemOption(data.optJSONObject(name));
    }

}
