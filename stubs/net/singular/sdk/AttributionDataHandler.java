// Stand-in for Singular's SDK: not the real SDK; only what this project's code uses.
package net.singular.sdk;

import org.json.JSONObject;

public interface AttributionDataHandler {
    void handle(JSONObject attributionData);
}
