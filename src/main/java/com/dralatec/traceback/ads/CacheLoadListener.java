package com.dralatec.traceback.ads;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

final class CacheLoadListener implements KeevaCache.MapCallback {
    final TimedCache timedCache;
    final TimedCache.ResultCallback callback;
    
    CacheLoadListener(TimedCache owner, TimedCache.ResultCallback callback) {
        timedCache = owner;
        this.callback = callback;
    }
    
    @Override
    public final void onResult(HashMap<String, String> rawValues) {
        final Map results = new HashMap<String, JSONObject>();
        // Get names of packages stored in KeevaCache
        List<String> promotionIds = TimedCache.stripKeyPrefixes(rawValues);
            // Get first install dates of the package names stored in KeevaCache
            timedCache.timestampStore.filterInstalledPackages(promotionIds,
                    new ExpiryUpdater(this, rawValues, results));
        }
    }
