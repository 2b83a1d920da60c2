package com.dralatec.traceback.ads;

import java.util.List;

/**
 * Manages feature flag configurations and settings
 * Provides access to flag activation status, limits, and filter lists
 */
public final class FeatureFlags extends BaseConfig {

    /**
     * Initializes with a storage provider for persistence
     * @param storage data store for flag settings
     */
    public FeatureFlags(StorageProvider storage) {
        bind(storage);
    }

    /**
     * Gets list of keys to exclude from processing
     * @return keys excluded from flag application
     */
    public List<String> getExcludedKeys() {
        return settings().excludedList();
    }

    /**
     * Gets version identifier for flag configuration
     * @return version number
     */
    public int getVersion() {
        return settings().versionNumber();
    }

    /**
     * Gets list of keys to include in processing
     * @return keys explicitly included for flag application
     */
    public List<String> getIncludedKeys() {
        return settings().includedList();
    }

    /**
     * Gets maximum threshold for flag restrictions
     * @return limit value number
     */
    public int getLimit() {
        return settings().limitValue();
    }

    /**
     * Checks if flag is enabled
     * @return false if flag is disabled, true otherwise
     */
    public boolean isEnabled() {
        return json().optBoolean(decodeString("").intern(), true);
    }

    /**
     * Checks if flag is currently active
     * @return false if flag is inactive, true otherwise
     */
    public boolean isActive() {
        return json().optBoolean(decodeString("").intern(), true);
    }

    private static String decodeString(String input) {
        if (input == null || input.isEmpty()) return "";
        char[] chars = input == null ? null : input.toCharArray();
        char keyBase = chars[0];
        int length = chars.length;
        int index = 1;
        char[] result;
        result = new char[length - 1];
        while (index < chars.length) {
            result[index - 1] = (char) (chars[index] ^ keyBase * index ^ seedValue);
            ++index;
        }
        return new String(result);
    }

    private static long seedValue = 6320072098563587764L;

}
