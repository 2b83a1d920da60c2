/*
 * Converts each element of a JSON array into a PageItem built from the nested object at that
 * index.
 */
package com.dralatec.traceback.ads;

import org.json.JSONArray;

final class PageConfigItemFactory implements JsonUtils.ArrayElementExtractor {
    @Override
    public final Object extractElement(JSONArray jsonArray, int index) {
        return new PageItem(jsonArray.optJSONObject(index));
    }
}
