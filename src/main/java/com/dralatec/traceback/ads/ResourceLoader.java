/*
 * Serves cached text for a LookupKey and refreshes it in the background. load returns at once
 * whatever the cache holds under the key's normalized form. download asks the cache whether that
 * entry is stale, and through NetworkCheckCallback and FetchTask fetches and stores a new copy.
 * Calls made before the hub is initialized wait in pendingTasks under the instance lock and run on
 * the next sync. The static block sets the four cipher chars before anything calls decodeString,
 * because the block decipher reads them.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.text.TextUtils;

import com.dralatec.traceback.SafeRunnable;

import java.util.ArrayList;
import java.util.List;

final public class ResourceLoader {
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;

    /**
     * The sync listener copies and clears this under the lock and runs the copies outside it, so a
     * task that queues more work does not change the list being iterated.
     */
    private List<Runnable> pendingTasks = new ArrayList<>();
    KeevaCache cache;
    JsonStore queue;
    private String apiKey;
    static String EMPTY;

    public ResourceLoader(Context ctx, JsonStore queue, String apiKey) {
        this.cache = new KeevaCache(ctx, decodeString("").intern(), decodeString("").intern());
        this.queue = queue;
        this.apiKey = apiKey;

        ServiceHub.getInstance().addSyncListener(new SyncListener() {
            @Override
            public final void onSync() {
                List<Runnable> currentTasks;
                synchronized (ResourceLoader.this) {
                    currentTasks = new ArrayList<>(pendingTasks);
                    pendingTasks.clear();
                }
                for (Runnable task : currentTasks) task.run();
            }
        });
    }

    public final String load(final LookupKey lookupKey, final ArgumentSettings callback) {
        // A key missing either part gets null without touching the cache or the network.
        if (TextUtils.isEmpty(lookupKey.getPrefix()) || TextUtils.isEmpty(lookupKey.getSecondPart())) {
            return null;
        }

        boolean runNow = true;
        final String url = lookupKey.buildNormalizedKey();

        synchronized (this) {
            // Until the hub is initialized, downloads are deferred and replayed on sync.
            if (! ServiceHub.getInstance().isInitialized()) {
                runNow = false;
                pendingTasks.add(new SafeRunnable() {
                    @Override
                    public final void safeRun() {
                        download(lookupKey, callback);
                    }
                });
            }
        }

        if (runNow) {
            download(lookupKey, callback);
        }

        // This is the cached text as it stands now, possibly null or stale; a newly fetched body
        // reaches the caller only through the callback.
        return this.cache.getString(url);
    }

    final void download(final LookupKey lookupKey, final ArgumentSettings callback) {
        final String resourceKey = lookupKey.buildKey();

        String cacheKey = getApiKey() + decodeString("").intern() + resourceKey;
        final String url = lookupKey.buildNormalizedKey();

        // The staleness check runs on the hub's request handler, and NetworkCheckCallback alone
        // decides from its answer whether to fetch.
        this.cache.isStaleAsync(url, ServiceHub.getInstance().getRequestHandler(), new NetworkCheckCallback(this, cacheKey, lookupKey, url, callback));
    }

    // Drops the downloads that still wait for the first sync.
    public final synchronized void stop() {
        pendingTasks.clear();
    }

    private synchronized String getApiKey() {
        return this.apiKey;
    }

    static {
        initKeys();
        EMPTY = decodeString("").intern();
    }

    static void initKeys() {
        keyD = '\u5d4b';
        keyB = '\uf02b';
        keyA = '\u6f90';
        keyC = '\u8b74';
    }

    // Deciphers the input two chars at a time; the first decoded char holds the result's length.
    private static String decodeString(String input) {
        if (input == null || input.isEmpty()) return "";
        char[] buffer = ((input != null)) ? input.toCharArray() : null;
        char[] current = new char[buffer.length];
        char[] pair = new char[2];
        int idx = 0;
        while (! (idx >= buffer.length)) {
            pair[0] = buffer[idx];
            pair[1] = buffer[idx + 1];
            BlockDecipher.decipherBlock(pair, keyC, keyB, keyD, keyA);
            current[idx] = pair[0];
            current[idx + 1] = pair[1];
            idx = (idx + 2);
        }
        return new String(current, 1, current[0]);
    }
}
