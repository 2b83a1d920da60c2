package com.dralatec.traceback.ads;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's settings service: keeps the settings JSON that the configs
 * ({@link RemoteConfig}, {@link Preferences}, {@link FeatureFlags}, {@link SessionId}) read, stores it for the next
 * start, takes new settings from the server's replies and tells the {@link SyncListener}s after each sync.
 */
public final class ServiceHub implements StorageProvider, BatchListener {
    // depth of the reflective search for a WebView's clients when the settings give none
    private static final int DEFAULT_SEARCH_DEPTH = 5;
    // share of the error reports that are sent (all of them)
    private static final double FULL_RATE = 100.0;

    private static ServiceHub instance;

    private final List<BaseConfig> configs = new ArrayList<>();
    private final List<SyncListener> listeners = new ArrayList<>();
    private final RemoteConfig remoteConfig;
    private final Preferences preferences;
    private final FeatureFlags flags;
    private final SessionId sessionId;
    private final AdvertiserInfo advertiserInfo = new AdvertiserInfo();

    private JSONObject settings = new JSONObject();
    private KeevaCache store;
    private LocalStorage network;
    private ConfigEntry userData;
    private boolean initialized;

    private ServiceHub() {
        remoteConfig = new RemoteConfig(this);
        preferences = new Preferences(this);
        flags = new FeatureFlags(this);
        sessionId = new SessionId(this);
    }

    public static synchronized ServiceHub getInstance() {
        if (instance == null) {
            instance = new ServiceHub();
        }
        return instance;
    }

    /** The same instance as {@link #getInstance()}. */
    public static ServiceHub getWrapped() {
        return getInstance();
    }

    /** Opens the store of the app key, loads the settings kept from the last run and counts that as the first sync. */
    public final void start(Context context, String appKey) {
        synchronized (this) {
            store = new KeevaCache(context, ServiceHub.class.getName(), appKey);
            if (network == null) {
                network = new LocalStorage(context);
            }
            String stored = store.getString(ServiceHub.class.getName());
            if (!TextUtils.isEmpty(stored)) {
                try {
                    settings = new JSONObject(stored);
                } catch (JSONException e) {
                    Logger2.logWarning(ServiceHub.class.getSimpleName(), e.getLocalizedMessage(), e);
                }
            }
        }
        sync();
    }

    /** Keeps the data of the current user (called on start and on each change of the user id). */
    public final synchronized void handleReferrer(Context context, ConfigEntry userData) {
        this.userData = userData;
    }

    public final void stop() {
        LocalStorage receiver;
        synchronized (this) {
            listeners.clear();
            receiver = network;
            network = null;
            initialized = false;
        }
        if (receiver != null) {
            receiver.unregister();
        }
    }

    /** Takes new settings (e.g. from a server reply); when they differ from the current ones, stores them and syncs. */
    public final void update(JSONObject newSettings) {
        if (newSettings == null || newSettings.length() == 0) {
            return;
        }
        synchronized (this) {
            if (newSettings.toString().equals(settings.toString())) {
                return;
            }
            settings = newSettings;
            if (store != null) {
                store.putString(ServiceHub.class.getName(), newSettings.toString());
            }
        }
        sync();
    }

    private void sync() {
        List<BaseConfig> toLoad;
        List<SyncListener> toTell;
        JSONObject current;
        synchronized (this) {
            initialized = true;
            current = settings;
            toLoad = new ArrayList<>(configs);
            toTell = new ArrayList<>(listeners);
        }
        for (BaseConfig config : toLoad) {
            config.load(current);
        }
        for (SyncListener listener : toTell) {
            listener.onSync();
        }
    }

    /** Adds a listener; when a sync has already happened, it is told at once. */
    public final void addSyncListener(SyncListener listener) {
        boolean synced;
        synchronized (this) {
            listeners.add(listener);
            synced = initialized;
        }
        if (synced) {
            listener.onSync();
        }
    }

    public final synchronized boolean isInitialized() {
        return initialized;
    }

    public final synchronized boolean isConnected() {
        return network != null && network.isConnected();
    }

    @Override
    public final void register(BaseConfig config) {
        JSONObject current;
        synchronized (this) {
            configs.add(config);
            current = settings;
        }
        config.load(current);
    }

    // server replies to the posted events carry the settings

    @Override
    public final void onSuccess(Record record) {
        try {
            if (record != null && record.getInfo().getStatusCode() < 300) {
                update(record.getJson());
            }
        } catch (JSONException e) {
            Logger2.logWarning(ServiceHub.class.getSimpleName(), e.getLocalizedMessage(), e);
        }
    }

    @Override
    public final void onFailure(Record record, String message) {
        Logger3.logDebug(ServiceHub.class.getSimpleName(), message);
    }

    public final RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public final Preferences getPreferences() {
        return preferences;
    }

    public final FeatureFlags getFlags() {
        return flags;
    }

    public final SessionId getSessionId() {
        return sessionId;
    }

    /** A copy of the current settings, with which scripts learn about the agent. */
    public final synchronized JSONObject getAgentInfo() {
        try {
            return new JSONObject(settings.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public final long getReportDelay() {
        return remoteConfig.getRetryCount();
    }

    public final long getTimeout() {
        return remoteConfig.getRetryCount();
    }

    /** How long a downloaded resource stays fresh. */
    public final long getRequestHandler() {
        return remoteConfig.getSyncInterval();
    }

    public final boolean isAdEnabled() {
        return preferences.isFlagged();
    }

    /** The host's extra data part of the resource keys. */
    public final String getSuffix() {
        return TracebackCore.extraDataManagerOf(TracebackCore.getInstance()).getSuffix();
    }

    public final AdvertiserInfo getAdvertiserInfo() {
        return advertiserInfo;
    }

    // error reports: in test mode every report goes out, also again

    public final boolean isResendAllowed() {
        return TracebackCore.getInstance().isTestMode();
    }

    public final boolean isFullSampling() {
        return TracebackCore.getInstance().isTestMode();
    }

    public final double getSamplingRate() {
        return FULL_RATE;
    }

    // defaults of the configs

    @Override
    public final List<String> trustedList() {
        return new ArrayList<>();
    }

    @Override
    public final List<String> blockedList() {
        return new ArrayList<>();
    }

    @Override
    public final List<String> excludedList() {
        return new ArrayList<>();
    }

    @Override
    public final List<String> includedList() {
        return new ArrayList<>();
    }

    @Override
    public final int versionNumber() {
        return DEFAULT_SEARCH_DEPTH;
    }

    @Override
    public final int limitValue() {
        return DEFAULT_SEARCH_DEPTH;
    }

    @Override
    public final JSONObject extras() {
        return new JSONObject();
    }

    /** The patterns that find an advertiser's package name or Amazon id in an ad's URL (none by default). */
    public static final class AdvertiserInfo {
        private final JSONArray packageKey = new JSONArray();
        private final JSONArray amazonKey = new JSONArray();

        public JSONArray getPackageKey() {
            return packageKey;
        }

        public JSONArray getAmazonKey() {
            return amazonKey;
        }
    }
}
