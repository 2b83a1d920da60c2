package com.dralatec.traceback.ads;

import java.util.List;

import org.json.JSONObject;

/**
 * Keeps the settings that the configs ({@link BaseConfig}) read, and the defaults they fall back to.
 */
public interface StorageProvider {

    /** Keeps the config: loads the stored settings into it now, and the new ones on each sync. */
    void register(BaseConfig config);

    List<String> trustedList();

    List<String> blockedList();

    List<String> excludedList();

    List<String> includedList();

    int versionNumber();

    int limitValue();

    JSONObject extras();
}
