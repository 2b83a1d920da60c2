// Stand-in for MoPub's SDK: not the real SDK; only what this project's code uses.
package com.mopub.network;

import org.json.JSONObject;

public class ImpressionData {
    public JSONObject getJsonRepresentation() {
        return null;
    }
}
