/*
 * Supplies JsonUtils list builders with the raw value stored in each array slot, read through
 * JSONArray.opt.
 */
package com.dralatec.traceback.ads;

import org.json.JSONArray;

final class ArrayElementReader implements JsonUtils.ArrayElementExtractor {
    @Override
    public final Object extractElement(JSONArray array, int index) {
        return array.opt(index);
    }
}
