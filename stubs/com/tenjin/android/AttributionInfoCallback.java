// Stand-in for Tenjin's SDK: not the real SDK; only what this project's code uses.
package com.tenjin.android;

import java.util.Map;

public interface AttributionInfoCallback {
    void onSuccess(Map<String, String> data);
}
