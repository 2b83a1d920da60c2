package com.dralatec.traceback.ads;

import org.json.JSONObject;

/**
 * Manages application preferences and feature flags
 */
public final class Preferences extends BaseConfig {

    private static int charOffset = 71;
    private boolean enabled;

    /**
     * Creates preferences manager with storage backend
     * @param storage persistent data source
     */
    public Preferences(StorageProvider storage) {
        bind(storage);
    }

    /**
     * Updates preferences from JSON data
     * Parses active flag and other settings
     * @param data JSON configuration data
     */
    @Override
    public synchronized void load(JSONObject data) {
        super.load(data);
        // Extract active state from same JSON response
        enabled = json().optBoolean(decodeString("", false, 3, 1, 176).intern());
    }

    /**
     * Retrieves extras data from preferences
     * Falls back to settings if no direct extras reference
     * @return JSONObject containing extras
     */
    public JSONObject getExtras() {
        if (!json().isNull(decodeString("", false, 4, 1, 175).intern())) {
            return json().optJSONObject(decodeString("", false, 4, 1, 175).intern());
        }
        return settings().extras();
    }

    /**
     * Checks if feature flag is enabled
     * @return current enabled state (defaults to false)
     */
    public boolean isFlagged() {
        return enabled;
    }

    private static String decodeString(String input, boolean reverse, int mask, int delta, int shift) {
        if (input == null || input.isEmpty()) return "";
        char[] characters = input == null ? null : input.toCharArray();
        char[] output;
        output = new char[mask];
        for (int i = 0; i < mask; ++i) {
            output[i] = (char) (characters[i] + shift);
            output[i] -= charOffset;
        }
        if (delta > 0) {
            char[] temp = new char[mask];
            System.arraycopy(output, 0, temp, 0, mask);
            int split = mask - delta;
            System.arraycopy(temp, 0, output, split, delta);
            System.arraycopy(temp, delta, output, 0, split);
        }
        if (reverse) {
            char[] reversed;
            reversed = new char[mask];
            for (int i = 0; i < mask; ++i) {
                reversed[i] = output[mask - i - 1];
            }
            output = reversed;
        }
        return new String(output);
    }

}
