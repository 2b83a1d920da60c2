package com.dralatec.traceback.ads;

import org.json.JSONObject;

/**
 * Base of the configs read from the SDK's settings JSON; the {@link StorageProvider} loads it.
 */
public abstract class BaseConfig {
    private JSONObject json = new JSONObject();
    private StorageProvider storage;

    protected final void bind(StorageProvider storage) {
        this.storage = storage;
        storage.register(this);
    }

    public synchronized void load(JSONObject data) {
        json = data != null ? data : new JSONObject();
    }

    protected final synchronized JSONObject json() {
        return json;
    }

    protected final StorageProvider settings() {
        return storage;
    }
}
