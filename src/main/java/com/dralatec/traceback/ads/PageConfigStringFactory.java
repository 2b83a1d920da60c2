/*
 * Converts each JSON array element to its string form and passes it through
 * StringPool.canonicalize.
 */
package com.dralatec.traceback.ads;

import org.json.JSONArray;

final class PageConfigStringFactory implements JsonUtils.ArrayElementExtractor {
    @Override
    public final Object extractElement(JSONArray jsonArray, int index) {
        return StringPool.canonicalize(jsonArray.optString(index));
    }
}
