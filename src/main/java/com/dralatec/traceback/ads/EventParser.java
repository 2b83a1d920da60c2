/*
 * Turns a raw JSON event into a ParsedEvent by flattening the object's keys and values into detail
 * pairs, renaming them through lookup tables from ItemConfig, and reading the value, type, source
 * and timestamp fields. In mode ENTRIES the input is first cut down to the configured entry names;
 * other modes use the whole object. The signature table renames detail keys, the settings table
 * renames detail values and the source, and options renames the top-level value. All tables come
 * from one ItemConfig at construction and are not reassigned afterwards.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventParser {
    private static final String VALUE_KEY;
    private static final String TYPE_KEY;
    private static final String TIMESTAMP_KEY;
    private static int stateCounter;
    private static int stateIndex;
    private static long xorSeed;
    private static int keyOffset;
    private static char keyChar;
    private ArrayList<String> entries;
    private JSONObject options;
    private JSONObject signature;
    private JSONObject settings;
    private Mode type;

    public EventParser(ItemConfig config) {
        // Field names do not match the getters: signature holds getSettings() and settings holds
        // getExtras(); parse uses signature for detail keys and settings for detail values and the
        // source.
        this.entries = config.getEntries();
        this.type = config.getType();
        this.signature = config.getSettings();
        this.options = config.getOptions();
        this.settings = config.getExtras();
    }

    /**
     * Only the detail pairs use the ENTRIES copy; value, type, source and timestamp are always
     * read from the original json, so they are found even when not listed as entries.
     */
    public final ParsedEvent parse(JSONObject json) {
        ParsedEvent event = new ParsedEvent();
        ArrayList<String> keys = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        JSONObject input;
        switch (this.type) {
            case ENTRIES:
                input = this.copyEntries(json);
                break;
            default:
                input = json;
                break;
        }

        // Flattening starts with no prefix; keys and values are filled in step so index i of each
        // belongs together.
        this.collectKeys(input, null, keys, values);
        ArrayList<String> resolvedKeys = resolve(keys, this.signature);
        ArrayList<String> resolvedValues = resolve(values, this.settings);
        event.details = new StringPairs(resolvedKeys, resolvedValues);
        String value = json.optString(VALUE_KEY);
        JSONObject options = this.options;
        // optString gives "" for a missing key and the text "null" for a JSON null, so mapping
        // applies only when the result is non-empty and the key is not null; with options
        // {"a":"Alpha"}, value "a" becomes "Alpha" while "b" stays "b".
        String mappedValue = options.optString(value);
        mapValue:
        {
            if (!TextUtils.isEmpty(mappedValue)) {
                int step = stateCounter + 97;
                stateIndex = step % 128;
                if (!options.isNull(value)) {
                    step = stateIndex + 95;
                    stateCounter = step % 128;
                    value = mappedValue;
                    break mapValue;
                }
            }
            int step = stateIndex + 15;
            stateCounter = step % 128;
        }

        event.value = value;
        event.type = json.optString(TYPE_KEY);
        String sourceKey = json.optString(decodeText("", "", '\ua0fb', 0, "").intern());
        JSONObject settings = this.settings;
        String mappedSource = settings.optString(sourceKey);
        // Same rule as the value: the source is replaced only by a non-empty, non-null entry in
        // settings, otherwise the raw field is kept.
        event.source = !TextUtils.isEmpty(mappedSource) && !settings.isNull(sourceKey) ? mappedSource : sourceKey;
        // optLong yields 0 when the timestamp is missing or not numeric.
        event.timestamp = json.optLong(TIMESTAMP_KEY);
        return event;
    }

    /**
     * Builds a new object holding only the configured entry names; putOpt ignores a null value, so
     * names absent from json are simply left out.
     */
    private JSONObject copyEntries(JSONObject json) {
        JSONObject copy = new JSONObject();
        Iterator<String> iterator = this.entries.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                int step = stateIndex + 61;
                stateCounter = step % 128;
                if (step % 2 == 0) {
                    Object[] trap = null;
                    int length = trap.length; // always throws
                }
                return copy;
            }

            int step = stateCounter + 121;
            stateIndex = step % 128;
            String key = iterator.next();

            try {
                // A JSONException on one entry, such as a non-finite number, skips that entry and
                // the loop goes on.
                copy.putOpt(key, json.opt(key));
            } catch (JSONException e) {
                // entries that cannot be copied are skipped
            }
        }
    }

    /**
     * Depth-first walk in keys() order; only the immediate parent key becomes the prefix, so
     * {"a":{"b":{"c":1}}} records "c" prefixed with "b" and "a" is lost.
     */
    private void collectKeys(JSONObject json, String prefix, ArrayList<String> keys, ArrayList<String> values) {
        int step = stateIndex + 83;
        stateCounter = step % 128;
        Iterator<String> iterator;
        if (step % 2 == 0) {
            iterator = json.keys();
            Object[] trap = null;
            int length = trap.length; // always throws
        } else {
            iterator = json.keys();
        }

        while (iterator.hasNext()) {
            step = stateCounter + 9;
            stateIndex = step % 128;
            String key;
            handleNested:
            {
                if (step % 2 == 0) {
                    key = iterator.next();
                    if (!(json.opt(key) instanceof JSONObject)) {
                        break handleNested;
                    }
                } else {
                    key = iterator.next();
                    boolean isObject = json.opt(key) instanceof JSONObject;
                    ((EventParser) null).baseHashCode(); // always throws
                    if (!isObject) {
                        break handleNested;
                    }
                }

                // nested objects are flattened with their own key as prefix
                step = stateCounter + 91;
                stateIndex = step % 128;
                if (step % 2 != 0) {
                    this.collectKeys(json.optJSONObject(key), key, keys, values);
                    int trap = 90 / 0; // always throws
                    continue;
                }
                this.collectKeys(json.optJSONObject(key), key, keys, values);
                continue;
            }

            // Non-object values are stored as text: a JSONArray becomes its JSON string and
            // JSONObject.NULL becomes "null", so arrays are not flattened.
            String value = String.valueOf(json.opt(key));
            if (!TextUtils.isEmpty(prefix)) {
                key = new StringBuilder().append(prefix)
                        .append(decodeText("", "", '\u0b6d', 1455022611, "").intern()).append(key)
                        .toString();
            }

            keys.add(key);
            values.add(value);
        }
    }

    /**
     * Returns a list of the same size and order as names, so key/value alignment survives; isNull
     * is also true for a missing key, so unmapped names are kept as they are.
     */
    private static ArrayList<String> resolve(ArrayList<String> names, JSONObject mapping) {
        ArrayList<String> resolved = new ArrayList<>();
        Iterator<String> iterator = names.iterator();
        int step = stateCounter + 87;
        stateIndex = step % 128;
        while (iterator.hasNext()) {
            step = stateIndex + 95;
            stateCounter = step % 128;
            String name = iterator.next();
            if (TextUtils.isEmpty(name) || mapping.isNull(name)) {
                resolved.add(name);
                step = stateIndex + 85;
                stateCounter = step % 128;
                continue;
            }

            resolved.add(mapping.optString(name));
        }

        return resolved;
    }

    // Decodes an obfuscated string constant with a rolling key.
    private static String decodeText(String data, String stateText, char seed, int stateOffset, String keyText) {
        // Null or empty data returns "" at once; otherwise key and state are cloned, the first key
        // character is XORed with seed, stateOffset is added to the third state character, and
        // KeyStream.advance updates the key before each output character.
        if (data == null || data.isEmpty()) return "";
        Object keySource = keyText;
        int step = stateCounter + 7;
        stateIndex = step % 128;
        if (step % 2 != 0) {
            int trap = 54 / 0; // always throws
        }

        if (keyText != null) {
            keySource = keyText.toCharArray();
            step = stateCounter + 99;
            stateIndex = step % 128;
        }

        char[] keyChars = (char[]) keySource;
        char[] stateChars = stateText != null ? stateText.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] key = keyChars.clone();
        char[] state = stateChars.clone();
        key[0] = (char) (seed ^ key[0]);
        state[2] += (char) stateOffset;
        int length = dataChars.length;
        char[] decoded = new char[length];
        step = stateCounter + 47;
        stateIndex = step % 128;

        for (int index = 0; index < length; index++) {
            KeyStream.advance(key, state, index);
            // The key slot rotates with the index: index 0 uses key[3], index 1 uses key[0], index
            // 2 uses key[1]; the three static values are XORed into every character.
            decoded[index] = (char) (dataChars[index] ^ key[(index + 3) % 4] ^ xorSeed ^ keyOffset ^ keyChar);
        }

        return new String(decoded);
    }

    /**
     * Called at the start of the static initializer, so these values are set before any decodeText
     * call.
     */
    static void initKeys() {
        keyOffset = 0;
        keyChar = '\0';
        xorSeed = 6825808974206625798L;
    }

    private int baseHashCode() {
        // Returns Object's identity-based hash for this instance.
        return super.hashCode();
    }

    static {
        stateCounter = 1;
        initKeys();
        // Top-level field names are taken from TraceKeys rather than defined here.
        VALUE_KEY = TraceKeys.VALUE;
        TYPE_KEY = TraceKeys.TYPE;
        TIMESTAMP_KEY = TraceKeys.TIMESTAMP;
        int step = stateIndex + 113;
        stateCounter = step % 128;
    }
}
