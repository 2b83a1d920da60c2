/*
 * Converts each value of a JSON object into an ItemOption built from the nested object under its
 * key.
 */
package com.dralatec.traceback.ads;

import org.json.JSONObject;

final class PageConfigItemOptionFactory implements JsonUtils.ObjectValueExtractor {
    @Override
    public final Object extractValue(JSONObject source, String key) {
        return new ItemOption(source.optJSONObject(key));
    }
}
