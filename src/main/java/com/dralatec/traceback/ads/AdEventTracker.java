package com.dralatec.traceback.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.dralatec.traceback.AdListener;
import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.SafeRunnable;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventTracker extends EventDispatcher {

    static {
        initDecodeTable();
    }

    private static final long REFRESH_THRESHOLD = TimeUnit.SECONDS.toMillis(10);
    private static final List<String> whitelist = Arrays.asList(decodeString('\ue02b', 12, 4).intern(),
            decodeString('\u5c25', 10, 200).intern(), decodeString('\0', 9, 528).intern());
    private long startTime = System.currentTimeMillis();
    private long lastClosedTime = 0L;
    private Map<String, Long> displayTimes = new HashMap<>();
    private Map<String, Integer> showCounts = new HashMap<>();
    private Map<String, Long> lastRequestTimes = new HashMap<>();
    private Map<String, Integer> clickCounts = new HashMap<>();
    private Map<String, Boolean> loadedFlags = new HashMap<>();
    private String packageName;
    private TimedCache dataStore;
    private Handler handler;
    private AdListener adListener;
    private long lastCheckTime;
    private static char[] decodeTable;
    private static long xorKey;

    public AdEventTracker(Context context, Handler handler, SessionTracker sessionTracker) {
        super(sessionTracker);
        this.packageName = context.getPackageName();
        this.handler = handler;
        this.dataStore = new TimedCache(context);

        ActivityTracker.getInstance().addListener(new ActivityLifecycleBase() {
            @Override
            public void onAppSentToBackground(Activity activity) {
                AdEventTracker.this.scheduleCacheRefresh();
            }

            @Override
            public void onAppReturnedToForeground(Activity activity) {
                AdEventTracker.this.scheduleCacheRefresh();
            }
        });
        // The last touch is read when ads are shown, so touches are followed from now on.
        TouchOverlayManager.getInstance();
    }

    public final void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public final void resetStartTime() {
        this.startTime = System.currentTimeMillis();
    }

    public final void onAdAutoClicked(JSONObject payload) {
        trackAdEvent(decodeString('\ue222', 19, 16).intern(), payload);
    }

    public final void onAdLeftApp(JSONObject payload) {
        trackAdEvent(decodeString('\0', 11, 47).intern(), payload);
    }

    public final void onAdInteracted(JSONObject payload) {
        trackAdEvent(decodeString('\uceff', 12, 589).intern(), payload);
    }

    public final void onAdPaused(JSONObject payload) {
        addAdvertiserId(payload);
        trackAdEvent(decodeString('\0', 11, 623).intern(), payload);
    }

    public final void onAdResumed(JSONObject payload) {
        trackAdEvent(decodeString('\0', 9, 601).intern(), payload);
    }

    public final void onAdReplayed(JSONObject payload) {
        trackAdEvent(decodeString('\0', 13, 610).intern(), payload);
    }

    public final void onAdHidden(JSONObject payload) {
        trackAdEvent(decodeString('\0', 10, 634).intern(), payload);
    }

    public final void onAdEngaged(JSONObject payload) {
        trackAdEvent(decodeString('\ubb83', 11, 644).intern(), payload);
    }

    public final void onAdTimeout(JSONObject payload) {
        trackAdEvent(decodeString('\uccd2', 11, 655).intern(), payload);
    }

    public final void onAdError(JSONObject payload) {
        trackAdEvent(decodeString('\0', 11, 666).intern(), payload);
    }

    public final void onAdMediaStarted(JSONObject payload) {
        trackAdEvent(decodeString('\u27c7', 10, 677).intern(), payload);
    }

    public final void onAdVideoEnded(JSONObject payload) {
        trackAdEvent(decodeString('\0', 11, 687).intern(), payload);
    }

    public final void onAdRequested(JSONObject payload) {
        trackAdEvent(decodeString('\u280c', 15, 698).intern(), payload);
    }

    public final void onAdLoadSucceeded(JSONObject payload) {
        String tag = payload.optString(IntentKeys.AD_KEY, "");
        Integer clicks = clickCounts.get(tag);
        int clickCount = (clicks != null ? clicks : 0);
        if (clickCount > 1) {
            putClickCount(payload);
        }
        putDuration(payload);
        trackAdEvent(decodeString('\u8ec5', 13, 550).intern(), payload);
    }

    public final void onAdLoaded(JSONObject payload) {
        putDuration(payload);
        trackAdEvent(decodeString('\0', 11, 58).intern(), payload);
    }

    public final void onAdExpired(JSONObject payload) {
        try {
            boolean tracked = isTrackedType(Advertising.AdType.fromInt(payload.getInt(IntentKeys.AD_TYPE)));
            if (!payload.has(IntentKeys.DURATION) && tracked) {
                payload.put(IntentKeys.DURATION,
                        payload.optLong(IntentKeys.TIMESTAMP, System.currentTimeMillis()) - startTime);
            }
        } catch (JSONException e) {
            Logger3.logErrorQuiet(decodeString('\u5aeb', 13, 69).intern(), decodeString('\0', 51, 232).intern());
        }
        trackAdEvent(decodeString('\0', 12, 283).intern(), payload);
    }

    public final void onAdShown(JSONObject payload) {
        JSONObject copy = JsonUtils.cloneJson(payload, true);
        String tag = payload.optString(IntentKeys.AD_KEY, "");
        boolean manual = payload.optBoolean(IntentKeys.MANUAL);
        if (!manual) {
            // The same touch as the previous event for this key counts as manual
            Long last = lastRequestTimes.get(tag);
            long lastTouch = TouchOverlayManager.getInstance().getLastTouch().getStartTime();
            if (!payload.optBoolean(IntentKeys.IGNORE_TOUCH)) {
                if (last != null && lastTouch == last) {
                    manual = true;
                }
            }
            lastRequestTimes.put(tag, lastTouch);
        }

        if (!manual) {
            Integer count = showCounts.get(tag);
            int current = count == null ? 0 : count;
            showCounts.put(tag, current + 1);
        }

        addAdvertiserInfo(payload);
        addAdvertiserId(payload);

        boolean tracked = false;
        try {
            tracked = isTrackedType(Advertising.AdType.fromInt(payload.getInt(IntentKeys.AD_TYPE)));
            if (!payload.has(IntentKeys.DURATION) && tracked) {
                payload.put(IntentKeys.DURATION,
                        payload.optLong(IntentKeys.TIMESTAMP, System.currentTimeMillis()) - startTime);
            }

            if (!manual) {
                if (showCounts.get(tag) > 1) {
                    payload.put(
                            decodeString('\0', 8, 143).intern(),
                            showCounts.get(tag)
                    );
                }
            }
        } catch (JSONException e) {
            Logger3.logErrorQuiet(decodeString('\u5aeb', 13, 69).intern(), decodeString('\0', 49, 151).intern());
        }

        if (payload.optBoolean(IntentKeys.IMPLICIT_DISPLAY) && tracked) {
            if (!displayTimes.containsKey(tag)) {
                onAdDisplayed(copy);
            }
        }

        if (manual) {
            if (payload.has(IntentKeys.TARGET_URL)) {
                trackAdEvent(decodeString('\u6460', 11, 132).intern(), payload);
            }
        } else {
            trackAdEvent(decodeString('\u5c25', 10, 200).intern(), payload);
        }
    }

    public final void onAdUpdated(JSONObject payload) {
        try {
            boolean tracked = isTrackedType(Advertising.AdType.fromInt(payload.getInt(IntentKeys.AD_TYPE)));
            if (!payload.has(IntentKeys.DURATION) && tracked) {
                payload.put(IntentKeys.DURATION,
                        payload.optLong(IntentKeys.TIMESTAMP, System.currentTimeMillis()) - startTime);
            }
        } catch (JSONException e) {
            Logger3.logErrorQuiet(decodeString('\u5aeb', 13, 69).intern(), decodeString('\0', 50, 295).intern());
        }
        trackAdEvent(decodeString('\ua38b', 11, 345).intern(), payload);
    }

    public final void onAdStopped(JSONObject payload) {
        try {
            boolean tracked = isTrackedType(Advertising.AdType.fromInt(payload.getInt(IntentKeys.AD_TYPE)));
            if (!payload.has(IntentKeys.DURATION) && tracked) {
                payload.put(IntentKeys.DURATION,
                        payload.optLong(IntentKeys.TIMESTAMP, System.currentTimeMillis()) - startTime);
            }
        } catch (JSONException e) {
            Logger3.logErrorQuiet(decodeString('\u5aeb', 13, 69).intern(), decodeString('\0', 48, 356).intern());
        }
        trackAdEvent(decodeString('\u7cbd', 9, 404).intern(), payload);
    }

    public final void onAdCompleted(JSONObject payload) {
        trackAdEvent(decodeString('\u3b09', 13, 713).intern(), payload);
    }

    public final void onAdPlayed(JSONObject payload) {
        payload.remove(decodeString('\0', 9, 210).intern());
        trackAdEvent(decodeString('\0', 13, 219).intern(), payload);
    }

    public final void onAdOpened(JSONObject payload) {
        String tag = payload.optString(IntentKeys.AD_KEY, "");
        boolean loaded = loadedFlags.get(tag) != null && loadedFlags.get(tag);
        if (!loaded) {
            Integer count = clickCounts.get(tag);
            int current = (count != null ? count : 0);
            clickCounts.put(tag, current + 1);
        }
        int finalCount = clickCounts.get(tag) != null ? clickCounts.get(tag) : 0;
        if (finalCount > 1) {
            putClickCount(payload);
        }
        putDuration(payload);
        addAdvertiserInfo(payload);
        trackAdEvent(decodeString('\0', 15, 563).intern(), payload);
    }

    public final void onAdImpression(JSONObject payload) {
        addAdvertiserId(payload);
        try {
            boolean tracked = isTrackedType(Advertising.AdType.fromInt(payload.getInt(IntentKeys.AD_TYPE)));
            if (!payload.has(IntentKeys.DURATION) && tracked) {
                payload.put(IntentKeys.DURATION,
                        payload.optLong(IntentKeys.TIMESTAMP, System.currentTimeMillis()) - startTime);
            }
        } catch (JSONException e) {
            Logger3.logErrorQuiet(decodeString('\u5aeb', 13, 69).intern(), decodeString('\ue1ee', 50, 82).intern());
        }
        trackAdEvent(decodeString('\u6460', 11, 132).intern(), payload);
    }

    public final void onAdRewarded(JSONObject payload) {
        putDuration(payload);
        trackAdEvent(decodeString('\0', 11, 578).intern(), payload);
    }

    public final void onAdDismissed(JSONObject payload) {
        String tag = payload.optString(IntentKeys.AD_KEY, "");
        loadedFlags.put(tag, true);
        Integer count = clickCounts.get(tag);
        int current = (count != null ? count : 0);
        clickCounts.put(tag, current + 1);

        int finalCount = clickCounts.get(tag) != null ? clickCounts.get(tag) : 0;
        if (finalCount > 1) {
            putClickCount(payload);
        }
        putDuration(payload);
        trackAdEvent(decodeString('\uc8f4', 13, 537).intern(), payload);
    }

    public final void onAdStarted(JSONObject payload) {
        putDuration(payload);
        addAdvertiserInfo(payload);
        try {
            if (payload.has(IntentKeys.TIMESTAMP)) {
                payload.put(IntentKeys.TIMESTAMP,
                        payload.optLong(IntentKeys.TIMESTAMP) + 5L);
            }
        } catch (JSONException e) {
            Logger3.logError(decodeString('\u5aeb', 13, 69).intern(), decodeString('\0', 23, 726).intern(), e);
        }
        new Handler().postDelayed(new SafeRunnable() {
            private char pairKey = '\u0003';
            private char[] pairTable = {};

            @Override
            public void safeRun() {
                AdEventTracker.this.trackAdEvent(decodePairs(9, (byte) 55, "").intern(), payload);
            }

            // Decodes the source two characters at a time on the key's character grid
            private String decodePairs(int length, byte delta, String source) {
                if (source == null || source.isEmpty()) return "";
                char[] input = source != null ? source.toCharArray() : null;
                char[] table = pairTable;
                char key = pairKey;
                char[] output = new char[length];
                if (length % 2 != 0) {
                    length--;
                    output[length] = (char) (input[length] - delta);
                }
                if (length > 1) {
                    for (int i = 0; i < length; i += 2) {
                        char first = input[i];
                        char second = input[i + 1];
                        if (first != second) {
                            int firstRow = GridCipher.rowOf(first, key);
                            int firstColumn = GridCipher.columnOf(first, key);
                            int secondRow = GridCipher.rowOf(second, key);
                            int secondColumn = GridCipher.columnOf(second, key);
                            if (firstColumn == secondColumn) {
                                int shiftedFirstRow = GridCipher.shift(firstRow, key);
                                int shiftedSecondRow = GridCipher.shift(secondRow, key);
                                output[i] = table[GridCipher.cellIndex(shiftedFirstRow, firstColumn, key)];
                                output[i + 1] = table[GridCipher.cellIndex(shiftedSecondRow, secondColumn, key)];
                            } else if (firstRow == secondRow) {
                                int shiftedFirstColumn = GridCipher.shift(firstColumn, key);
                                int shiftedSecondColumn = GridCipher.shift(secondColumn, key);
                                output[i] = table[GridCipher.cellIndex(firstRow, shiftedFirstColumn, key)];
                                output[i + 1] = table[GridCipher.cellIndex(secondRow, shiftedSecondColumn, key)];
                            } else {
                                output[i] = table[GridCipher.cellIndex(firstRow, secondColumn, key)];
                                output[i + 1] = table[GridCipher.cellIndex(secondRow, firstColumn, key)];
                            }
                        } else {
                            output[i] = (char) (first - delta);
                            output[i + 1] = (char) (second - delta);
                        }
                    }
                }
                return new String(output);
            }
        }, 5);
    }

    public final void onAdRequestFailed(JSONObject payload) {
        putDuration(payload);
        addAdvertiserInfo(payload);
        trackAdEvent(decodeString('\udf5a', 12, 35).intern(), payload);
    }

    public final void onAdClosed(JSONObject payload) {
        String tag = payload.optString(IntentKeys.AD_KEY, "");
        if (payload.optBoolean(IntentKeys.IMPLICIT_DISPLAY) && !displayTimes.containsKey(tag)
                && payload.optLong(IntentKeys.TIMESTAMP, System.currentTimeMillis())
                - lastClosedTime > 2000L) {
            onAdDisplayed(JsonUtils.cloneJson(payload, true));
        }

        putDuration(payload);
        addAdvertiserInfo(payload);

        if (adListener != null) {
            adListener.adClosed(payload.optString(IntentKeys.AD_NAME),
                    Advertising.AdType.fromInt(payload.optInt(IntentKeys.AD_TYPE)));
        }

        trackAdEvent(decodeString('\0', 9, 528).intern(), payload);
        displayTimes.remove(tag);
        lastClosedTime = payload.optLong(IntentKeys.TIMESTAMP, System.currentTimeMillis());
    }

    public final void onAdDisplayed(JSONObject payload) {
        String[] tagHolder = new String[1];
        tagHolder[0] = payload.optString(IntentKeys.AD_KEY, "");
        JSONObject privileged = payload;
        boolean previewed = payload.optBoolean(IntentKeys.FORCE_DISPLAY);
        privileged.remove(IntentKeys.FORCE_DISPLAY);
        privileged.remove(IntentKeys.DURATION);
        int rawType = payload.optInt(IntentKeys.AD_TYPE);
        Advertising.AdType adType = Advertising.AdType.fromInt(rawType);
        if (adType == Advertising.AdType.EXTERNAL) {
            tagHolder[0] = tagHolder[0] + decodeString('\uef7e', 4, 0).intern();
            try {
                privileged.put(IntentKeys.AD_KEY, tagHolder[0]);
            } catch (JSONException e) {}
        }

        long now = ListenerLock.getElapsedRealtime();
        // A known key is shown again only for an untracked type whose cooldown has passed
        if (previewed || !displayTimes.containsKey(tagHolder[0])
                || (!isTrackedType(adType) && isCooldownElapsed(tagHolder[0], now))) {
            showCounts.put(tagHolder[0], 0);
            lastRequestTimes.put(tagHolder[0], 0L);
            if (isTrackedType(adType)) {
                startTime = payload.optLong(IntentKeys.TIMESTAMP, System.currentTimeMillis());
                clickCounts.put(tagHolder[0], 0);
                loadedFlags.put(tagHolder[0], false);
            }
            if (!payload.has(IntentKeys.SKIP_DISPLAY_EVENT)) {
                if (adListener != null) {
                    adListener.adDisplayed(payload.optString(IntentKeys.AD_NAME),
                            Advertising.AdType.fromInt(payload.optInt(IntentKeys.AD_TYPE)));
                }
                addAdvertiserInfo(payload);
                trackAdEvent(decodeString('\ue02b', 12, 4).intern(), payload);
            }
        }
        displayTimes.put(tagHolder[0], now);
    }

    private void addAdvertiserId(JSONObject payload) {
        if (payload.has(IntentKeys.TARGET_URL)) {
            if (!payload.has(IntentKeys.TARGET_PACKAGE)) {
                try {
                    String source = payload.optString(IntentKeys.TARGET_URL);
                    String identified = ListenerLock.findFirstValue(
                            source, ServiceHub.getInstance().getAdvertiserInfo().getPackageKey()
                    );
                    if (!packageName.equals(identified)) {
                        payload.put(IntentKeys.TARGET_PACKAGE, identified);
                    }
                } catch (JSONException e) {
                    Logger3.logErrorQuiet(decodeString('\u5aeb', 13, 69).intern(),
                            decodeString('\u5e6d', 35, 413).intern() + e.getLocalizedMessage());
                }
            }
        }

        String advertiserId = payload.optString(IntentKeys.TARGET_PACKAGE);
        if (TextUtils.isEmpty(advertiserId) && payload.optInt(IntentKeys.ADVERTISER_ID_TYPE, -1)
                == Advertising.AdvertiserIdType.PACKAGE_NAME.getValue()) {
            advertiserId = payload.optString(IntentKeys.ADVERTISER_ID);
        }

        if (!TextUtils.isEmpty(advertiserId)) {
            if (dataStore.getTimestampStore().isInstalled(advertiserId)) {
                try {
                    payload.put(decodeString('\u7745', 9, 448).intern(), true);
                } catch (JSONException e) {
                    Logger3.logErrorQuiet(decodeString('\u5aeb', 13, 69).intern(),
                            decodeString('\u624f', 38, 457).intern() + e.getLocalizedMessage());
                }
            } else {
                long referenceTime = payload.optLong(IntentKeys.TIMESTAMP, System.currentTimeMillis());
                dataStore.storeWithTimestamp(advertiserId, referenceTime, payload);
                try {
                    payload.put(IntentKeys.STORED, true);
                } catch (JSONException e) {}
            }
        }
    }

    private void addAdvertiserInfo(JSONObject payload) {
        if (!payload.has(IntentKeys.ADVERTISER_ID)) {
            try {
                String rawSource = payload.optString(IntentKeys.SOURCE);
                if (TextUtils.isEmpty(rawSource)) {
                    rawSource = payload.optString(IntentKeys.FALLBACK_SOURCE);
                }
                String adPgkName = ListenerLock.findFirstValue(
                        rawSource, ServiceHub.getInstance().getAdvertiserInfo().getPackageKey()
                );
                if (!TextUtils.isEmpty(adPgkName)) {
                    if (!packageName.equals(adPgkName)) {
                        payload.put(IntentKeys.ADVERTISER_ID, adPgkName);
                        payload.put(IntentKeys.ADVERTISER_ID_TYPE,
                                Advertising.AdvertiserIdType.PACKAGE_NAME.getValue());
                        return;
                    }
                }

                String adAmazonId = ListenerLock.findFirstValue(
                        rawSource, ServiceHub.getInstance().getAdvertiserInfo().getAmazonKey()
                );
                if (!TextUtils.isEmpty(adAmazonId)) {
                    payload.put(IntentKeys.ADVERTISER_ID, adAmazonId);
                    payload.put(IntentKeys.ADVERTISER_ID_TYPE, Advertising.AdvertiserIdType.AMAZON_ID.getValue());
                    return;
                }

                String adDomain = ListenerLock.extractHost(rawSource);
                if (!TextUtils.isEmpty(adDomain)) {
                    payload.put(IntentKeys.ADVERTISER_ID, adDomain);
                    payload.put(IntentKeys.ADVERTISER_ID_TYPE, Advertising.AdvertiserIdType.DOMAIN.getValue());
                }
            } catch (JSONException e) {
                Logger3.logError(decodeString('\u5aeb', 13, 69).intern(), decodeString('\u9070', 33, 495).intern(), e);
            }
        }
    }

    private void putClickCount(JSONObject payload) {
        String tag = payload.optString(IntentKeys.AD_KEY, "");
        int clicks = 0;
        String key = decodeString('\0', 7, 749).intern();
        try {
            if (clickCounts.get(tag) != null) {
                clicks = clickCounts.get(tag);
            }
            payload.put(key, clicks);
        } catch (JSONException e) {
            Logger3.logErrorQuiet(decodeString('\u5aeb', 13, 69).intern(),
                    decodeString('\u4ee6', 30, 756).intern() + e.getLocalizedMessage());
        }
    }

    private static boolean takeBooleanFlag(JSONObject payload) {
        boolean manual = payload.optBoolean(IntentKeys.IMPLICIT_DISPLAY, false);
        payload.remove(IntentKeys.IMPLICIT_DISPLAY);
        return manual;
    }

    private static boolean isTrackedType(Advertising.AdType adType) {
        return ! (adType == Advertising.AdType.BANNER
                || adType == Advertising.AdType.NATIVE
                || adType == Advertising.AdType.NATIVE_HTML
                || adType == Advertising.AdType.EXTERNAL);
    }

    private void putDuration(JSONObject payload) {
        try {
            if (payload.has(IntentKeys.DURATION)) {
                return;
            }
            boolean tracked = isTrackedType(Advertising.AdType.fromInt(payload.getInt(IntentKeys.AD_TYPE)));
            if (!tracked) {
                return;
            }
            payload.put(IntentKeys.DURATION,
                    payload.optLong(IntentKeys.TIMESTAMP, System.currentTimeMillis()) - startTime);
        } catch (JSONException e) {
            Logger3.logErrorQuiet(decodeString('\u5aeb', 13, 69).intern(),
                    decodeString('\0', 13, 786).intern() + IntentKeys.DURATION
                            + decodeString('\u3b24', 10, 799).intern() + e.getLocalizedMessage());
        }
    }

    public final void trackAdEvent(final String eventName, final JSONObject payload) {
        scheduleCacheRefresh();

        String tag = payload.optString(IntentKeys.AD_KEY, "");
        if (tag.equals("")) {
            payload.remove(IntentKeys.AD_KEY);
        }
        takeBooleanFlag(payload);

        if (isWhitelisted(eventName)) {
            logAdEvent(eventName, payload);
        }

        handler.post(new SafeRunnable() {
            @Override
            public void safeRun() {
                AdEventTracker.this.dispatch(eventName, payload);
            }
        });
    }

    private static boolean isWhitelisted(String eventName) {
        if (ServiceHub.getInstance().isAdEnabled()) {
            if (whitelist.contains(eventName)) {
                return true;
            }
        }
        return false;
    }

    private static void logAdEvent(String eventName, JSONObject payload) {
        String displayedId = payload.optString(IntentKeys.AD_NAME);
        Advertising.AdType attachedType = Advertising.AdType.fromInt(payload.optInt(IntentKeys.AD_TYPE, -1));
        if (isTestMode(payload)) {
            String message = String.format(
                    decodeString('\0', 8, 809).intern(),
                    displayedId,
                    attachedType.name().toLowerCase(),
                    eventName
            );

            String normalized = message
                    .replace(decodeString('\u0d4c', 1, 826).intern(), decodeString('\uce41', 1, 827).intern());
            Logger3.logInfoForced(decodeString('\u2269', 9, 817).intern(), normalized);
        }
    }

    private static boolean isTestMode(JSONObject payload) {
        String value = payload.optString(decodeString('\0', 3, 828).intern());
        if (TextUtils.isEmpty(value)) {
            return true;
        }
        return !value.equalsIgnoreCase(decodeString('\0', 1, 831).intern());
    }

    private void scheduleCacheRefresh() {
        final long now = System.currentTimeMillis();
        boolean overThreshold = now - lastCheckTime > REFRESH_THRESHOLD;
        if (overThreshold) {
            lastCheckTime = now;
            dataStore.refresh(new TimedCache.ResultCallback() {
                private char[] eventTable = {};
                private long eventKey = 1409138583225140345L;

                @Override
                public void onLoaded(Map<String, JSONObject> entries) {
                    for (JSONObject jsonObject : entries.values()) {
                        AdEventTracker.this.trackAdEvent(decodeEvent('\u52fc', 13, 0).intern(), jsonObject);
                    }
                }

                private String decodeEvent(char key, int length, int offset) {
                    if (offset + length > eventTable.length) return "";
                    char[] chars = new char[length];
                    for (int i = 0; i < length; i++) {
                        chars[i] = (char) (eventTable[offset + i] ^ i * eventKey ^ key);
                    }
                    return new String(chars);
                }
            });
        }
    }

    private boolean isCooldownElapsed(String tag, long timestamp) {
        long delta = timestamp - displayTimes.get(tag);
        if (delta > 250) {
            return true;
        }
        return false;
    }

    // Decodes a name from the packed character table
    private static String decodeString(char key, int length, int offset) {
        if (offset + length > decodeTable.length) return "";
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (decodeTable[offset + i] ^ i * xorKey ^ key);
        }
        return new String(chars);
    }

    static void initDecodeTable() {
        try {
            final java.nio.CharBuffer data = ByteBuffer.wrap(
                    "".getBytes(
                            "ISO-8859-1"
                    )).asCharBuffer();
            final char[] table = new char[Math.min(832, data.remaining())];
            data.get(table);
            decodeTable = table;
            xorKey = 2302791665907985293L;
        } catch (Throwable __e) {
            throw rethrowUnchecked(__e);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
