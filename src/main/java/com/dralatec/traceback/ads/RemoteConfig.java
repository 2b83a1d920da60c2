package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Remote configuration values read from the stored settings JSON.
 */
public final class RemoteConfig extends BaseConfig {

    private final int timeoutMillis = (int) TimeUnit.SECONDS.toMillis(120);

    /**
     * Initializes with a storage provider for persistence
     * @param storage data store for fetched settings
     */
    public RemoteConfig(StorageProvider storage) {
        // Decodes the default endpoint values up front
        decodeString('\ub828', 7, 0).intern();
        decodeString('\udeab', 9, 7).intern();
        bind(storage);
    }

    /**
     * Gets the configured value, defaulting to 120 seconds in milliseconds
     * @return configured value
     */
    public int getRetryCount() {
        // Default timeout if none provided by server
        return json().optInt(decodeString('\ue23c', 3, 16).intern(), timeoutMillis);
    }

    /**
     * Gets batch size for data transmission
     * @return batch size number
     */
    public int getBatchSize() {
        return json().optInt(decodeString('\ud02e', 3, 19).intern(), 40);
    }

    /**
     * Gets monitoring port configuration
     * @return port number
     */
    public int getPort() {
        return json().optInt(decodeString('\ua93b', 3, 22).intern(), 9850);
    }

    /**
     * Gets list of trusted host addresses
     * @return host patterns allowed to communicate
     */
    public List<String> getTrustedHosts() {
        List<String> allowed = settings().trustedList();
        // Merge with configured trusted hosts
        allowed.addAll(JsonUtils.getStringList(json(), decodeString('\u8f99', 3, 25).intern(), new ArrayList<String>()));
        return allowed;
    }

    /**
     * Gets list of blocked host addresses
     * @return host patterns to deny communication
     */
    public List<String> getBlockedHosts() {
        List<String> blocked = settings().blockedList();
        // Append additional blocked hosts from configuration
        blocked.addAll(JsonUtils.getStringList(json(), decodeString('\ue905', 3, 28).intern(), new ArrayList<String>()));
        return blocked;
    }

    /**
     * Gets primary API endpoint
     * @return service access point URL
     */
    public String getEndpoint() {
        JSONObject section = json().optJSONObject(decodeString('\u7bb2', 3, 31).intern());
        // Return nested endpoint if section exists
        if (section != null) {
            return section.optString(decodeString('\0', 1, 34).intern(), decodeString('\ub828', 7, 0).intern());
        }
        return decodeString('\ub828', 7, 0).intern();
    }

    /**
     * Gets alternative endpoint for failover
     * @return backup service URL
     */
    public String getSecondaryEndpoint() {
        JSONObject section = json().optJSONObject(decodeString('\u7bb2', 3, 31).intern());
        // Return fallback endpoint or default secondary URL
        return section == null ? decodeString('\udeab', 9, 7).intern() : section.optString(decodeString('\uc2c5', 1, 35).intern(), decodeString('\udeab', 9, 7).intern());
    }

    /**
     * Gets timestamp when settings become invalid
     * @return expiration epoch milliseconds
     */
    public long getExpiryMillis() {
        return json().optLong(decodeString('\u43d1', 3, 36).intern(), 0);
    }

    /**
     * Gets timestamp of last configuration refresh
     * @return last sync epoch milliseconds
     */
    public long getLastUpdateTime() {
        return json().optLong(decodeString('\0', 2, 39).intern(), 0);
    }

    /**
     * Gets interval between automatic synchronizations
     * @return interval milliseconds
     */
    public long getSyncInterval() {
        // Default interval if not specified
        return json().optLong(decodeString('\0', 2, 41).intern(), 0);
    }

    private static String decodeString(char key, int length, int offset) {
        if (offset + length > keyTable.length) return "";
        char[] result = new char[length];
        for (int i = 0; i < length; ++i) {
            result[i] = (char) (keyTable[offset + i] ^ i * keyMultiplier ^ key);
        }
        return new String(result);
    }

    private static char[] keyTable = {};
    private static long keyMultiplier = 5602934882890623168L;

}
