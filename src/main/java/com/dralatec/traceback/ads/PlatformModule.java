/*
 * Coordinates ad connectors for one zone. start schedules a platform start task on the main thread
 * once. loadConnectors posts a background load task for each name that has registered factories,
 * and loadAdapters asks the agent for each adapter and schedules a check two seconds later. Loaded
 * connectors live in a synchronized list, and their JSON descriptions sit in a cache that
 * getLoadedAdsJson nests into one object, which is also served to the agent's event sender through
 * a listener registered in the constructor. The event tracker receives the INIT, LOADING and READY
 * phases on the main thread, and shutdown detaches listeners and tears down each connector on the
 * agent's connector handler.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.text.TextUtils;

import com.dralatec.traceback.AdListener;
import com.dralatec.traceback.ConnectorStatusListener;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.SafeRunnable;
import com.dralatec.traceback.DralatecAdsCustomData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlatformModule {
    private static char[] decodeChars = {};
    /**
     * XOR key for decodeString, multiplied by each char's index so that every position gets a
     * different mask.
     */
    private static long decodeKey = 6461456312946532020L;
    /**
     * Set by the first start call so that later calls only run their runnable and never schedule
     * the start task again.
     */
    private boolean started;

    /**
     * Filled as connectors register; the shutdown task clears it and then sets it to null, so
     * getAds returns null after that task runs.
     */
    private List<ConnectorLifecycle> ads;

    private List<AdapterFactory> pendingItems;

    /**
     * Keyed by connector name; values come from buildJson around an adapter id and are read by
     * getLoadedAdsJson and releaseConnectorsWithLoaders.
     */
    private Map<String, JSONObject> jsonCache;

    private Map<String, String> stringCache;

    CallDispatcher helper;

    ScopeMap settings;

    /**
     * Keyed by connector id; hasLoader counts an entry only if its loader also matches zone.
     */
    Map<String, AdConnectorLoader> loaders;

    IAgent agent;

    String zone;

    EventTracker connector;

    DralatecAdsCustomData customData;

    boolean enabled;

    /**
     * All caches start empty. The agent is built here, and its event sender gets a listener that
     * answers one fixed event name with getLoadedAdsJson and every other name with null.
     */
    public PlatformModule(Context context, ResourceLoader resourceLoader, SessionTracker sessionTracker, String zone, boolean enabled, EventTracker connector) {
        this.started = false;
        this.ads = new ArrayList<ConnectorLifecycle>();
        this.pendingItems = new ArrayList<AdapterFactory>();
        this.jsonCache = new HashMap<String, JSONObject>();
        this.stringCache = new HashMap<String, String>();
        this.helper = new CallDispatcher();
        this.settings = ScopeMap.createTypeRegistry();
        this.loaders = new HashMap<>();
        this.agent = new TracebackAgent(context, resourceLoader, sessionTracker);
        this.agent.getAdEventSender().addListener(new EventListener2() {
            @Override
            public final JSONObject onEvent(String eventName, JSONObject payload) {
                return eventName.equals(decipher("").intern())? getLoadedAdsJson():null;
            }
            private static final char keyA = '\u6240';
            private static final char keyB = '\u2735';
            private static final char keyC = '\u11cb';
            private static final char keyD = '\uc81b';
            // Decodes the encoded text two chars at a time; the first decoded char holds the length
            private String decipher(String encoded) {
                if (encoded == null || encoded.isEmpty()) return "";
                char[] input, output;
                if (encoded == null) {
                    input = null;
                } else {
                    input = encoded.toCharArray();
                }
                // Expects an even-length input, because each step reads the chars at i and i + 1.
                output = new char[input.length];
                char[] pair = new char[2];
                for (int i = 0;; i += 2) {
                    if (i >= input.length)
                        return new String(output, 1, output[0]);
                    pair[0] = input[i];
                    pair[1] = input[i + 1];
                    CharCipher.decipherBlock(pair, keyB, keyC, keyD, keyA);
                    output[i] = pair[0];
                    output[i + 1] = pair[1];
                }
            }
        });
        this.zone = zone;
        this.connector = connector;
        this.enabled = enabled;
    }

    /**
     * The lock keeps two concurrent calls from both scheduling PlatformStartTask, and the flag is
     * set inside the same lock after scheduling.
     */
    public final synchronized void start(Context context, Runnable runnable) {
        if (this.started) {
            HandlerDispatcher.runOnMainThread(new PassThroughTask(runnable));
            return;
        }
        Logger3.logInfoForced(decodeString('\000', 9, 80).intern(), decodeString('\ufefd', 50, 89).intern());
        HandlerDispatcher.runOnMainThread(new PlatformStartTask(this, context, runnable));
        this.started = true;
    }

    public final void addAdListener(AdListener listener) {
        this.agent.getAdEventSender().setAdListener(listener);
    }

    public final AdEventTracker getAdEventSender() {
        return this.agent.getAdEventSender();
    }

    public final synchronized void shutdown() {
        this.connector.setListener((ConnectorStatusListener)null);
        this.customData = null;
        final PlatformModule self = this;
        this.agent.getConnectorHandler().post(new SafeRunnable() {
            @Override
            public final void safeRun() {
                // Iterates over a copy, so changes a connector's shutdown makes to the list cannot
                // disturb the loop.
                List<ConnectorLifecycle> list = new ArrayList<ConnectorLifecycle>(self.getAds());
                for (ConnectorLifecycle ad : list)
                    ad.shutdown();
                self.getAds().clear();
                self.ads = null;
            }
        });
        // The task is built from the tracker before the next line nulls the field, so it still
        // holds the tracker when it runs.
        HandlerDispatcher.runOnMainThread(new EventTracker$1(this.connector));
        this.connector = null;
        // The connector teardown above is only posted and may run after the agent has been shut
        // down here.
        this.agent.shutdown();
    }

    public final JSONObject getLoadedAdsJson() {
        try {
            Map<String, JSONObject> map = getJsonCache();
            JSONObject result = new JSONObject();
            JSONObject adsJson = new JSONObject();
            // Iterates over a copy of the keys, not the live map. Keys are lower-cased, so names
            // that differ only in case collapse into one entry and the last one written wins.
            for (String key : new HashSet<String>(map.keySet())) {
                JSONObject adJson = map.get(key);
                adsJson.put(key.toLowerCase(), adJson);
            }
            result.put(decodeString('\u98aa', 4, 213).intern(), adsJson);
            return result;
        } catch (JSONException e) {
            Logger3.logError(decodeString('\u9b6a', 16, 0).intern(), decodeString('\000', 31, 16).intern(), e);
            // On any JSON failure the caller gets an empty object, not a partial one.
            return new JSONObject();
        }
    }

    public final JSONObject getStringsJson() {
        JSONObject result = new JSONObject();
        JSONObject strings = new JSONObject();
        try {
            for (String key : new HashSet<String>(getStringCache().keySet()))
                strings.put(key, getStringCache().get(key));
            // Unlike getLoadedAdsJson, a failure still returns result, which may lack the wrapper
            // key.
            result.put(decodeString('\u35f1', 4, 47).intern(), strings);
        } catch (JSONException e) {
            Logger3.logError(decodeString('\u9b6a', 16, 0).intern(), decodeString('\u2339', 29, 51).intern(), e);
        }
        return result;
    }

    /**
     * Reports INIT for the key even when json is null. Otherwise it sets a fixed boolean flag to
     * true on the given object itself, and a JSONException is ignored.
     */
    final void cacheJson(String key, JSONObject json) {
        HandlerDispatcher.runOnMainThread(new EventTracker$5(this.connector, key, SyncResult.Phase.INIT));
        if (json != null)
            try {
                json.put(decodeString('\u5468', 3, 139).intern(), true);
            } catch (JSONException e) {}
    }

    static JSONObject buildAdJson(ConnectorLifecycle ad) {
        JSONObject json = buildJson(ad.getId());
        try {
            String value = ad.getAdPlacement();
            // Connectors of the type built by createConnector store the placement under a
            // different key than all other connectors.
            if (!(ad instanceof VerizonConnector)) {
                json.put(StringDecoder.decodedString24, value);
            } else {
                json.put(StringDecoder.decodedString25, value);
            }
        } catch (JSONException e) {
            Logger3.logError(decodeString('\u9b6a', 16, 0).intern(), decodeString('\000', 37, 142).intern(), e);
        }
        return json;
    }

    static JSONObject buildJson(String id) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decodedString26, id);
        } catch (JSONException e) {
            Logger3.logError(decodeString('\u9b6a', 16, 0).intern(), decodeString('\000', 37, 142).intern(), e);
        }
        return json;
    }

    static boolean isValidAd(ConnectorLifecycle ad, String version) {
        // One fixed version string skips the range check. Otherwise an empty version fails, and
        // the version must lie within min..max with both ends inclusive, because a compare result
        // of 0 passes both tests: with min 1.5 and max 2.0, version 2.0 passes and 2.1 fails.
        if (!decodeString('\u84b6', 7, 179).intern().equals(version)) {
            if (TextUtils.isEmpty(version))
                return false;
            if (ListenerLock.compareVersions(version, ad.getMinVersion()) < 0)
                return false;
            if (ListenerLock.compareVersions(version, ad.getMaxVersion()) > 0)
                return false;
        }
        return true;
    }

    static boolean isAdTargeted(ConnectorLifecycle ad) {
        String version = ad.getSdkVersion();
        // A null SDK version always passes. Otherwise the ad fails when a fixed reference version
        // compares lower than the ad's version.
        if (version != null && ListenerLock.compareVersions(decodeString('\000', 7, 186).intern(), version) < 0)
            return false;
        return true;
    }

    final boolean hasLoader(String key) {
        return (this.loaders.containsKey(key) && this.loaders.get(key).matchesZone(this.zone));
    }

    /**
     * Only the field read is locked; callers get the live collection and change it outside the
     * lock.
     */
    final synchronized List<ConnectorLifecycle> getAds() {
        return this.ads;
    }

    final synchronized List<AdapterFactory> getPendingItems() {
        return this.pendingItems;
    }

    final synchronized Map<String, JSONObject> getJsonCache() {
        return this.jsonCache;
    }

    final synchronized Map<String, String> getStringCache() {
        return this.stringCache;
    }

    final void loadConnectors(Context context, List<String> names, Runnable onComplete) {
        // Copies names so the caller's list may change while this runs.
        for (String name : new ArrayList<String>(names)) {
            if (DetectorRegistry.hasDetectors(name)) {
                List<AdapterFactory> factories = DetectorRegistry.getDetectors(name);
                String connectorName;
                if (!factories.isEmpty()) {
                    // Only the first factory names the connector. An empty list, or a null first
                    // entry, skips the name without reporting an event.
                    if (factories.get(0) == null) {
                        connectorName = null;
                    } else {
                        connectorName = factories.get(0).getVersion();
                    }
                } else {
                    connectorName = null;
                }
                if (connectorName != null) {
                    this.connector.addEvent(connectorName);
                    HandlerDispatcher.postToBackground(new ConnectorLoadTask(this, connectorName, context, name, factories));
                }
            }
        }
        // Posted only after every per-name load task has been posted.
        HandlerDispatcher.postToBackground(new LoadCompleteTask(this, onComplete));
    }

    // Shuts down and removes every connector that has a matching loader
    final void releaseConnectorsWithLoaders() {
        // Matches are collected first and removed in a second pass, so the ad list is never
        // changed while it is being iterated.
        List<ConnectorLifecycle> matched = new ArrayList<ConnectorLifecycle>();
        for (ConnectorLifecycle ad : new ArrayList<ConnectorLifecycle>(getAds())) {
            if (!hasLoader(ad.getId()))
                continue;
            matched.add(ad);
        }
        for (ConnectorLifecycle ad : matched) {
            Logger3.logInfoForced(decodeString('\u9b6a', 16, 0).intern(),
                    new StringBuilder().append(decodeString('\u45a7', 10, 193).intern()).append(ad.getSdkName())
                    .append(decodeString('\uf278', 10, 203).intern()).toString());
            String key = ad.getId();
            // Flags the cached JSON before the connector's teardown is posted.
            cacheJson(key, getJsonCache().get(key));
            this.agent.getConnectorHandler().post(new ConnectorShutdownTask(ad));
            // Removal happens on the caller's thread, while the shutdown itself runs later on the
            // connector handler.
            getAds().remove(ad);
        }
    }

    final void scheduleAdapterLoad(Context context, String name, String connectorName, List<AdapterFactory> factories) {
        HandlerDispatcher.postToMain(new SaveTask(this, connectorName, context, name, factories));
    }

    final void loadAdapters(Context context, String name, String connectorName, List<AdapterFactory> factories) {
        for (AdapterFactory factory : factories) {
            AdapterInfo descriptor = factory.getSdkInfo();
            // A factory without adapter info is skipped entirely: no cache entry, no phase report,
            // no request.
            if (descriptor == null)
                continue;
            ScriptBridge bridge = factory.createAdapter(this.agent);
            if (bridge != null) {
                String id = bridge.getId();
                // Each factory with a bridge overwrites the entry under connectorName, so the
                // cache keeps the id from the last such factory.
                getJsonCache().put(connectorName, buildJson(id));
            }
            HandlerDispatcher.runOnMainThread(new EventTracker$5(this.connector, connectorName, SyncResult.Phase.LOADING));
            String requestId = this.agent.requestAdapter(descriptor, new LoadResultCallback(this, context, bridge, name, connectorName, factory));
            // Checks the request 2000 ms later, using the request id returned by the agent.
            HandlerDispatcher.postSafeDelayed(new AdapterLoadCheckTask(this, context, requestId, bridge, name, connectorName, factory), 2000L);
        }
    }

    final VerizonConnector createConnector(Context context, String payload, ScriptBridge bridge) {
        // A null payload yields null; otherwise every connector shares the same settings and
        // helper.
        if (payload != null) {
            ConfigSet connectorSettings = new ConfigSet(payload, this.settings);
            return new VerizonConnector(context, connectorSettings, this.agent, this.helper, bridge);
        }
        return null;
    }

    final void scheduleConnectorRegistration(String name, String connectorName, AdapterFactory factory, VerizonConnector adConnector, boolean success, ScriptBridge bridge) {
        HandlerDispatcher.postToMain(new ConnectorRegisterTask(this, adConnector, factory, connectorName, success, name, bridge));
    }

    final void onConnectorReady(ConnectorLifecycle ad, String name) {
        String key = ad.getId();
        // READY is reported before the init task, and both are handed to the main thread in that
        // order.
        HandlerDispatcher.runOnMainThread(new EventTracker$5(this.connector, key, SyncResult.Phase.READY));
        HandlerDispatcher.runOnMainThread(new ConnectorInitTask(this, ad, key, name));
    }

    // Decodes an obfuscated string from the shared char table
    static String decodeString(char seed, int length, int offset) {
        // Returns an empty string instead of throwing when the range would run past the table.
        if (offset + length > decodeChars.length) return "";
        char[] chars = new char[length];
        for (int index = 0; index < length; index++)
            chars[index] = (char)(decodeChars[offset + index] ^ index * decodeKey ^ seed);
        return new String(chars);
    }

    public final void setConnectorListener(ConnectorStatusListener listener) {
        this.connector.setListener(listener);
    }

    /**
     * shutdown sets this back to null.
     */
    public final void setCustomData(DralatecAdsCustomData data) {
        this.customData = data;
    }
}
