/*
 * Keeps the trackers of one handler in three maps keyed by the configuration's JSON text, so
 * adding the same text again reuses and reconfigures the existing tracker instead of creating a
 * second one. Pages and records share the track and clear helpers and are detached on clear. Items
 * use a tracker type that also takes a script, and on clear each one is unregistered from
 * ViewTreeWatcher and stopped. Every method is synchronized on the store, so adds and clears from
 * different threads do not interleave.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The trackers of one handler, one per configuration: pages (WebViews of the activities, told to a page
 * listener), items (window views and their WebViews) and records (matching views, told to a view handler).
 * Adding the same configuration again updates its tracker.
 */
final class TrackingStore {
    /**
     * Keys are config.toString(), so two configurations whose text differs get separate trackers
     * even if they mean the same.
     */
    private final Map<String, WebViewTracker> pages = new HashMap<String, WebViewTracker>();
    private final Map<String, WebViewTracker5> items = new HashMap<String, WebViewTracker5>();
    private final Map<String, WebViewTracker> records = new HashMap<String, WebViewTracker>();

    synchronized void addPage(JSONObject config, JsonValueWriter listener, ViewFilter filter) {
        pages.put(config.toString(), track(pages.get(config.toString()), config, listener, filter));
    }

    synchronized void clearPages() {
        clear(pages);
    }

    synchronized void addItem(JSONObject config, WindowViewAdListener listener) {
        String key = config.toString();
        // A new tracker is built from config, or an existing one reloads it; either way the script
        // and delegate are set again on every call, so the latest listener wins.
        WebViewTracker5 tracker = items.get(key);
        if (tracker == null) {
            tracker = new WebViewTracker5(config);
            items.put(key, tracker);
        } else {
            tracker.loadConfig(config);
        }
        tracker.setScript(listener.getWebViewJs());
        tracker.setDelegate(listener);
    }

    synchronized void clearItems() {
        // The copy lets the map be emptied first; each tracker is then unregistered from the
        // watcher so it gets no more root views, and stopped.
        List<WebViewTracker5> trackers = new ArrayList<WebViewTracker5>(items.values());
        items.clear();
        for (WebViewTracker5 tracker : trackers) {
            ViewTreeWatcher.getInstance().removeListener(tracker);
            tracker.stop();
        }
    }

    /**
     * Same as addRecord with a null filter.
     */
    synchronized void addRecordNoCallback(JSONObject config, JsonValueWriter listener) {
        addRecord(config, listener, null);
    }

    synchronized void addRecord(JSONObject config, JsonValueWriter listener, ViewFilter filter) {
        records.put(config.toString(), track(records.get(config.toString()), config, listener, filter));
    }

    synchronized void clearRecords() {
        clear(records);
    }

    /**
     * Builds a tracker from config and filter, or updates an existing one with both, then makes
     * the listener its delegate; the caller stores the returned tracker under the config's key.
     */
    private static WebViewTracker track(WebViewTracker tracker, JSONObject config, JsonValueWriter listener,
                                        ViewFilter filter) {
        if (tracker == null) {
            tracker = new WebViewTracker(config, filter);
        } else {
            tracker.updateConfig(config, filter);
        }
        tracker.setDelegate(listener);
        return tracker;
    }

    private static void clear(Map<String, WebViewTracker> trackers) {
        // Same pattern as clearItems: copy, empty the map, then detach each tracker.
        List<WebViewTracker> all = new ArrayList<WebViewTracker>(trackers.values());
        trackers.clear();
        for (WebViewTracker tracker : all) {
            tracker.detach();
        }
    }
}
