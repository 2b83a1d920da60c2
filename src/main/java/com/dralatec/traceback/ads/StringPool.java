/*
 * Keeps one shared instance per distinct string value: the first string seen for a value is stored
 * and returned for every later equal string.
 */
package com.dralatec.traceback.ads;

import java.util.HashMap;
import java.util.Map;

public final class StringPool {
    private static Map<String, String> pool = new HashMap<String, String>();

    public static String canonicalize(String value) {
        String canonical = pool.get(value);
        if (canonical == null) {
            pool.put(value, value);
            return value;
        }
        return canonical;
    }
}
