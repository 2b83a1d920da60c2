/*
 * Static helpers that copy, merge, flatten and trim org.json objects and arrays. Copies are made
 * by serializing and reparsing, while merging and truncation change the passed object in place.
 * Conversions to lists and maps hand each element to the two extractor callbacks at the bottom,
 * which decide what each slot becomes and, for lists, whether it is kept. The string truncation
 * walk recurses through nested objects and arrays by way of truncateValue. All key and log text
 * comes from unscramble, which rebuilds each string from its arguments.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    /**
     * Subtracted from every char after the per-call shift in unscramble, so the net change per
     * char is shift minus 113; for shift 206 that is +93.
     */
    private static final int CHAR_OFFSET = 113;

    public static JSONObject cloneJson(JSONObject json) {
        return cloneJson(json, false);
    }

    /**
     * Deep copy made by serializing to text and parsing it back, so nested objects are not shared
     * with the original. A null input or a parse failure both yield a new empty object, and
     * removeMarker strips IntentKeys.MARKER_KEY from the copy only.
     */
    public static JSONObject cloneJson(JSONObject json, boolean removeMarker) {
        if (json == null) {
            return new JSONObject();
        }
        try {
            JSONObject jsonCopy = new JSONObject(new String(json.toString()));
            if (removeMarker) {
                jsonCopy.remove(IntentKeys.MARKER_KEY);
            }
            return jsonCopy;
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Always keeps the marker key; values from fromJson replace those under the same key in
     * toJson, which is changed in place.
     */
    public static JSONObject merge(JSONObject toJson, JSONObject fromJson) {
        JSONObject json = mergeInto(toJson, fromJson, false);
        return json;
    }

    /**
     * Copies each top-level key of fromJson into toJson and returns toJson itself; nested objects
     * and arrays are put by reference, not copied. A key that fails to copy is logged and the loop
     * goes on with the next one. When fromJson is null, toJson comes back untouched and the marker
     * stays even if removeMarker is true. toJson must be non-null whenever fromJson has keys.
     */
    public static JSONObject mergeInto(JSONObject toJson, JSONObject fromJson, boolean removeMarker) {
        if (fromJson == null) {
            return toJson;
        }
        Iterator<String> keys = fromJson.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                toJson.put(key, fromJson.get(key));
            } catch (JSONException ex) {
                Logger3.logError(unscramble("", true, 9, 8, 206).intern(), unscramble("", true, 19, 3, 212).intern(), ex);
            }
        }
        if (removeMarker) {
            toJson.remove(IntentKeys.MARKER_KEY);
        }
        return toJson;
    }

    /**
     * Elements are cast to T unchecked, because ArrayElementReader returns plain Object values.
     */
    public static <T> List<T> toList(JSONArray array) {
        List<T> list = toListWith(array, new ArrayElementReader());
        return list;
    }

    /**
     * A null array gives null rather than an empty list. Any slot for which the extractor returns
     * null is dropped, so if it returns null for index 1 of a three-element array the list holds
     * two items.
     */
    public static <T> List<T> toListWith(JSONArray array, ArrayElementExtractor<T> extractor) {
        if (array == null) {
            return null;
        }
        List<T> list = new ArrayList<T>();
        for (int index = 0; index < array.length(); index++) {
            T item = extractor.extractElement(array, index);
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * json must be non-null; an absent key or a value that is not an array returns defaultValue,
     * and array elements are added as stored, without conversion.
     */
    public static List<String> getStringList(JSONObject json, String key, List<String> defaultValue) {
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            return defaultValue;
        }
        return toListWith(array, new ArrayElementReader());
    }

    /**
     * Walks every key and rewrites over-long string values in place, recursing into nested objects
     * and arrays through truncateValue. A string value that is empty after this step is put back
     * as null, which org.json treats as removing the key. limit must be non-negative, since
     * substring(0, limit) would throw otherwise.
     */
    public static void truncateStrings(JSONObject root, int limit) {
        try {
            JSONArray names = root.names();
            if (names != null) {
                for (int index = 0; index < names.length(); index++) {
                    String key = names.optString(index);
                    // A null result means the value was a nested container already handled in
                    // place, or a non-string that stays as it is.
                    String result = truncateValue(root.opt(key), limit);
                    if (result != null) {
                        if (result.equals("")) {
                            result = null;
                        }
                        root.put(key, result);
                    }
                }
            }
        } catch (JSONException e) {
            // A failure is logged and the remaining keys of this object are skipped; nested
            // objects catch their own failures, so only the level that failed stops early.
            Logger3.logError(unscramble("", true, 9, 8, 206).intern(), unscramble("", false, 21, 11, 212).intern(), e);
        }
    }

    /**
     * Unlike truncateStrings, empty strings in arrays are kept rather than removed, and nested
     * containers are left in their slots since truncateValue returns null for them.
     */
    private static void truncateArrayStrings(JSONArray array, int limit) throws JSONException {
        for (int index = 0; index < array.length(); index++) {
            String truncated = truncateValue(array.opt(index), limit);
            if (truncated != null) {
                array.put(index, truncated);
            }
        }
    }

    /**
     * Dispatches on the value type: objects and arrays are truncated in place and give null,
     * strings come back shortened or unchanged, and any other type gives null. With limit 3,
     * "abcdef" becomes "abc" followed by the suffix, while "abc" returns as is.
     */
    private static String truncateValue(Object value, int limit) throws JSONException {
        if (value instanceof JSONObject) {
            truncateStrings((JSONObject) value, limit);
        } else if (value instanceof JSONArray) {
            truncateArrayStrings((JSONArray) value, limit);
        } else if (value instanceof String) {
            String str = (String) value;
            if (str.length() > limit) {
                String suffix = unscramble("", false, 14, 4, 197).intern();
                str = new StringBuilder().append(str.substring(0, limit)).append(suffix).toString();
            }
            return str;
        }
        return null;
    }

    /**
     * Values are converted with optString and a null fallback, then collected by toMap.
     */
    public static Map<String, String> toStringMap(JSONObject json) {
        Map<String, String> map = toMap(json, new ObjectValueExtractor<String>() {
            @Override
            public final String extractValue(JSONObject json, String key) {
                return json.optString(key, null);
            }
        });
        return map;
    }

    /**
     * A null object gives null. Each key is passed to the extractor and its result stored, nulls
     * included; the HashMap does not keep the JSON key order.
     */
    public static <T> Map<String, T> toMap(JSONObject json, ObjectValueExtractor<T> extractor) {
        if (json == null) {
            return null;
        }
        Map<String, T> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, extractor.extractValue(json, key));
        }
        return map;
    }

    /**
     * start picks the branch: start 0 or above stores the four given values, while a start of -1
     * or below stores -1 under all four keys and ignores the other arguments. On a put failure the
     * error is logged and the object is returned with whatever keys were already set.
     */
    public static JSONObject buildRangeJson(int loadedStart, int loadedEnd, long start, long end) {
        JSONObject json = new JSONObject();
        try {
            if (start > -1) {
                json.put(unscramble("", false, 1, 1, 233).intern(), loadedStart);
                json.put(unscramble("", false, 1, 1, 234).intern(), loadedEnd);
                json.put(unscramble("", true, 1, 1, 229).intern(), start);
                json.put(unscramble("", true, 1, 1, 230).intern(), end);
                return json;
            }
            json.put(unscramble("", false, 1, 1, 233).intern(), -1);
            json.put(unscramble("", false, 1, 1, 234).intern(), -1);
            json.put(unscramble("", true, 1, 1, 229).intern(), -1);
            json.put(unscramble("", true, 1, 1, 230).intern(), -1);
            return json;
        } catch (JSONException e) {
            Logger3.logError(unscramble("", true, 9, 8, 206).intern(), unscramble("", true, 29, 22, 211).intern(), e);
            return json;
        }
    }

    /**
     * String.matches needs the whole key to match a pattern, so for key "abc" the pattern "ab"
     * fails and "ab.*" succeeds. A null key or null patterns gives false, and each pattern must be
     * a valid regular expression.
     */
    public static boolean matchesAny(String key, JSONArray patterns) {
        if (key == null) {
            return false;
        }
        if (patterns != null) {
            for (int i = 0; i < patterns.length(); i++) {
                if (key.matches(patterns.optString(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keys are tried in array order, so with keys ["a", "b"] and both present the result is "a";
     * null comes back when none is present or either argument is null.
     */
    public static String firstPresentKey(JSONObject json, JSONArray keys) {
        if (json == null || keys == null) {
            return null;
        }
        for (int index = 0; index < keys.length(); index++) {
            String key = keys.optString(index);
            if (json.has(key)) {
                return key;
            }
        }
        return null;
    }

    // Decodes an obfuscated string: shifts each char, rotates the result and optionally reverses it.
    private static String unscramble(String encoded, boolean reverse, int length, int rotation, int shift) {
        // A null or empty input returns "" before length is ever read.
        if (encoded == null || encoded.isEmpty()) return "";
        char[] charArray = encoded != null ? encoded.toCharArray() : null;
        char[] cArr = new char[length];
        for (int index = 0; index < length; index++) {
            cArr[index] = (char) ((charArray[index]) + shift);
            cArr[index] = (char) ((cArr[index]) - CHAR_OFFSET);
        }
        // Left rotation: the first rotation chars move to the end, so "abcde" with rotation 2
        // becomes "cdeab".
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(cArr, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, cArr, split, rotation);
            System.arraycopy(copy, rotation, cArr, 0, split);
        }
        // Reversal runs after the rotation, so the two steps are not interchangeable; "cdeab"
        // reversed gives "baedc".
        if (reverse) {
            char[] reversed = new char[length];
            for (int index = 0; index < length; index++) {
                reversed[index] = cArr[(length - index) - 1];
            }
            cArr = reversed;
        }
        return new String(cArr);
    }

    /**
     * Used by toListWith; returning null leaves that slot out of the list.
     */
    public interface ArrayElementExtractor<T> {
        T extractElement(JSONArray array, int index);
    }

    /**
     * Used by toMap; whatever it returns, null included, becomes the map value for the key.
     */
    public interface ObjectValueExtractor<T> {
        T extractValue(JSONObject json, String key);
    }

}
