/*
 * Converts each entry of a JSON object into a ScriptAction. Each action gets the page name given
 * at construction, the entry's key and the nested object under that key.
 */
package com.dralatec.traceback.ads;

import org.json.JSONObject;

final class PageConfigActionFactory implements JsonUtils.ObjectValueExtractor {
    private String pageName;

    PageConfigActionFactory(final String name) {
        this.pageName = name;
    }

    @Override
    public final Object extractValue(JSONObject source, String key) {
        return new ScriptAction(this.pageName, key, source.optJSONObject(key));
    }
}
