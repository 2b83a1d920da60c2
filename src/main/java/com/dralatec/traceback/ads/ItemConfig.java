package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Settings of the live events panel, read from the SDK's extras: which events it lists (a filter on one
 * field), which of their fields it shows, and the names it shows for keys, values and sources.
 */
public final class ItemConfig {
    // The keys follow the names of the settings they hold (as the named constants of the SDK do).
    private static final String KEY_NAME = "name";
    private static final String KEY_NAMES = "names";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_ENTRIES = "entries";
    private static final String KEY_TYPE = "type";
    private static final String KEY_SETTINGS = "settings";
    private static final String KEY_OPTIONS = "options";
    private static final String KEY_EXTRAS = "extras";

    private final String name;
    private final List<String> names;
    private final boolean enabled;
    private final ArrayList<String> entries;
    private final Mode type;
    private final JSONObject settings;
    private final JSONObject options;
    private final JSONObject extras;

    public ItemConfig(JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        name = json.optString(KEY_NAME);
        names = toList(json.optJSONArray(KEY_NAMES));
        enabled = json.optBoolean(KEY_ENABLED, false);
        entries = toList(json.optJSONArray(KEY_ENTRIES));
        type = Mode.fromName(json.optString(KEY_TYPE));
        settings = toObject(json.optJSONObject(KEY_SETTINGS));
        options = toObject(json.optJSONObject(KEY_OPTIONS));
        extras = toObject(json.optJSONObject(KEY_EXTRAS));
    }

    public String getName() {
        return name;
    }

    public List<String> getNames() {
        return names;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ArrayList<String> getEntries() {
        return entries;
    }

    public Mode getType() {
        return type;
    }

    public JSONObject getSettings() {
        return settings;
    }

    public JSONObject getOptions() {
        return options;
    }

    public JSONObject getExtras() {
        return extras;
    }

    private static ArrayList<String> toList(JSONArray array) {
        ArrayList<String> list = new ArrayList<String>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }

    private static JSONObject toObject(JSONObject object) {
        return object != null ? object : new JSONObject();
    }
}
