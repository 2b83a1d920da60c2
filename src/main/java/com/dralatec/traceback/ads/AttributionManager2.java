/*
 * Detects which attribution SDKs are present, starts one AttributionStarter for each SDK found
 * plus a ReferrerStore, and sends every tracker's events through a shared listener. The listener
 * hashes an event's parameters and asks the KeevaCache in client for the hash stored under that
 * event's key. It hands the comparison to TrackingCallback, which reports through settings only
 * when the hash changed. Subclasses supply the SDK classes through six abstract getters, and each
 * has* probe treats any Throwable from its getter as absence. handleReferrer adds an AppsFlyer id
 * only when that SDK is detected.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.appsflyer.AppsFlyerLib;
import com.kochava.base.Tracker;
import com.tenjin.android.TenjinSDK;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.singular.sdk.Singular;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AttributionManager2 {
    /**
     * Filled by startTrackers and never cleared, so a second call appends new trackers and
     * restarts the earlier ones as well.
     */
    private List<AttributionStarter> trackers = new ArrayList<>();
    /**
     * Stores the last reported parameter hash for each event key; TrackingCallback reads and
     * writes it through owner.client.
     */
    KeevaCache client;
    /**
     * Receives events whose parameters changed; TrackingCallback calls trackEvent on it.
     */
    SessionTracker settings;

    public AttributionManager2(Context context, SessionTracker settings) {
        client = new KeevaCache(context, decodeString('\u3816', 27, 0).intern(),
                decodeString('\uac7b', 26, 27).intern());
        this.settings = settings;
    }

    public final void startTrackers(Context context) {
        // One try covers detection, construction and every start call, so a Throwable from any
        // tracker stops the trackers after it and is logged once.
        try {
            if (hasAppsFlyer()) {
                trackers.add(new AttributionManager());
            }

            if (hasAdjust()) {
                trackers.add(new AdjustAttributionFetcher());
            }

            if (hasKochava()) {
                trackers.add(AttributionTracker.create());
            }

            if (hasSingular()) {
                trackers.add(new AttributionReporter());
            }
            
            if(hasTenjin()) {
                trackers.add(new TenjinTracker());
            }

            if(hasYandex()){
                trackers.add(new YandexTracker());
            }
            // Added whatever SDKs were detected, and always started last.
            trackers.add(new ReferrerStore());
            for (AttributionStarter tracker : trackers) {
                // Each tracker gets its own listener instance, but all of them share this
                // manager's client and settings.
                tracker.start(context, new AttributionListener2() {
                    @Override
                    public final void logEvent(final String eventName, final Map<String, String> params,
                            final String extraData) {
                        // Events without parameters are dropped before any cache lookup.
                        if (params == null)
                            return ;

                        // The callback reports the event only when the cached hash of its parameters differs
                        String expectedValue = Integer.toHexString(params.hashCode());
                        // Map.hashCode depends only on the entries and not on their order, so
                        // equal parameter maps give the same hex string, and the key is a fixed
                        // prefix plus eventName, so each event name keeps a single stored hash.
                        client.getStringAsync(new StringBuilder()
                                        .append(decodeString('\uf8c1', 14, 112).intern())
                                        .append(eventName).toString(),
                                new TrackingCallback(AttributionManager2.this, expectedValue,
                                        eventName, params, extraData));
                    }
                });
            }
        } catch (Throwable e) {
            // Logged with the throwable attached; the exception does not reach the caller.
            Logger2.logJson(decodeString('\u11f2', 18, 53).intern(),
                    decodeString('\0', 30, 71).intern(),
                    decodeString('\0', 11, 101).intern(), e, null, true);
        }
    }

    public final void handleReferrer(Context context, JSONObject attribution) {
        try {
            if (hasAppsFlyer()) {
                // Adds the AppsFlyer uid into the caller's attribution object in place; failures
                // are logged and swallowed.
                AttributionManager.putAppsFlyerUid(context, attribution);
            }
        } catch (Throwable e) {
            Logger2.logJson(decodeString('\u11f2', 18, 53).intern(),
                    decodeString('\ube04', 26, 126).intern(),
                    decodeString('\0', 9, 152).intern(), e, null, true);
        }
    }

    /**
     * If any put fails, the error is logged and the partly filled object is still returned, so
     * callers never get null.
     */
    static JSONObject buildEventJson(String eventName, Map<String, String> params, String extraData) {
        JSONObject payload = new JSONObject();
        try {
            payload.put(decodeString('\0', 3, 161).intern(), eventName);
            payload.put(decodeString('\0', 3, 164).intern(), new JSONObject(params));
            payload.put(decodeString('\0', 4, 167).intern(), extraData);
        } catch (JSONException e) {
            Logger3.logError(decodeString('\u11f2', 18, 53).intern(),
                    decodeString('\u939f', 30, 171).intern(), e);
        }
        return payload;
    }

    /**
     * A getter returns the SDK class or throws, and throwing means that SDK is treated as absent.
     */
    protected abstract Class getAppsFlyerClass() throws ClassNotFoundException;
    protected abstract Class getAdjustClass() throws ClassNotFoundException;
    protected abstract Class getKochavaClass() throws ClassNotFoundException;
    protected abstract Class getSingularClass() throws ClassNotFoundException;
    protected abstract Class getTenjinClass() throws ClassNotFoundException;
    protected abstract Class getYandexClass() throws ClassNotFoundException;

    /**
     * Catches Throwable rather than only ClassNotFoundException, so a class literal whose class
     * fails to link at runtime (NoClassDefFoundError) also counts as absent; both outcomes are
     * logged. The five probes below follow the same pattern.
     */
    private boolean hasAppsFlyer() {
        try {
            getAppsFlyerClass();
            Logger3.logInfoForced(decodeString('\u11f2', 18, 53).intern(),
                    decodeString('\0', 23, 201).intern());
            return true;
        } catch (Throwable e) {
            Logger3.logInfoForced(decodeString('\u11f2', 18, 53).intern(),
                    decodeString('\uab7e', 28, 224).intern());
            return false;
        }
    }

    private boolean hasAdjust() {
        try {
            getAdjustClass();
            Logger3.logInfoForced(decodeString('\u11f2', 18, 53).intern(),
                    decodeString('\u45d0', 20, 252).intern());
            return true;
        } catch (Throwable e) {
            Logger3.logInfoForced(decodeString('\u11f2', 18, 53).intern(),
                    decodeString('\ube9e', 25, 272).intern());
            return false;
        }
    }

    private boolean hasKochava() {
        try {
            getKochavaClass();
            Logger3.logInfoForced(decodeString('\u11f2', 18, 53).intern(),
                    decodeString('\0', 21, 297).intern());
            return true;
        } catch (Throwable e) {
            Logger3.logInfoForced(decodeString('\u11f2', 18, 53).intern(),
                    decodeString('\0', 26, 318).intern());
            return false;
        }
    }

    private boolean hasSingular() {
        try {
            getSingularClass();
            Logger3.logInfoForced(decodeString('\u11f2', 18, 53).intern(),
                    decodeString('\0', 22, 344).intern());
            return true;
        } catch (Throwable e) {
            Logger3.logInfoForced(decodeString('\u11f2', 18, 53).intern(),
                    decodeString('\0', 27, 366).intern());
            return false;
        }
    }

    private boolean hasTenjin() {
        try {
            getTenjinClass();
            Logger3.logInfoForced(decodeString('\u11f2', 18, 53).intern(),
                    decodeString('\0', 20, 393).intern());
            return true;
        } catch (Throwable e) {
            Logger3.logInfoForced(decodeString('\u11f2', 18, 53).intern(),
                    decodeString('\u76f9', 25, 413).intern());
            return false;
        }
    }

    private boolean hasYandex() {
        try {
            getYandexClass();
            Logger3.logInfoForced(decodeString('\u11f2', 18, 53).intern(),
                    decodeString('\0', 24, 438).intern());
            return true;
        } catch (Throwable e) {
            Logger3.logInfoForced(decodeString('\u11f2', 18, 53).intern(),
                    decodeString('\uad57', 29, 462).intern());
            return false;
        }
    }
    /**
     * Resolves every SDK through Class.forName on a name from decodeClassName, and all six getters
     * pass identical arguments.
     */
    static class SdkClassLookup extends AttributionManager2 {
        /**
         * Subtracted from each table character to give the output character.
         */
        private static int keyOffset = 134;
        /**
         * When true, byte indices are used and the other index sources are ignored.
         */
        private static boolean useByteIndices = true;
        /**
         * Consulted only when byte mode is off: true selects char indices, false selects int
         * indices.
         */
        private static boolean useCharIndices = true;
        private static char[] cipherTable = {};

        public SdkClassLookup(Context context, SessionTracker settings) {
            super(context, settings);
        }

        @Override
        protected Class getAppsFlyerClass() throws ClassNotFoundException {
            return Class.forName(decodeClassName(127, null, null, "").intern());
        }

        @Override
        protected Class getAdjustClass() throws ClassNotFoundException {
            return Class.forName(decodeClassName(127, null, null, "").intern());
        }

        @Override
        protected Class getKochavaClass() throws ClassNotFoundException {
            return Class.forName(decodeClassName(127, null, null, "").intern());
        }

        @Override
        protected Class getSingularClass() throws ClassNotFoundException {
            return Class.forName(decodeClassName(127, null, null, "").intern());
        }

        @Override
        protected Class getTenjinClass() throws ClassNotFoundException {
            return Class.forName(decodeClassName(127, null, null, "").intern());
        }

        @Override
        protected Class getYandexClass() throws ClassNotFoundException {
            return Class.forName(decodeClassName(127, null, null, "").intern());
        }

        // Reads table indices in reverse from bytes, ints or chars, depending on the flags
        private static String decodeClassName(int shift, int[] intIndices, String charSource,
                String byteSource) {
            try {
                // ISO-8859-1 turns each char from 0 to 255 into one byte, but Java bytes are
                // signed, so values above 127 become negative before shift is added. For example,
                // byte -1 with shift 127 reads table[126].
                byte[] byteIndices = byteSource != null ? byteSource.getBytes("ISO-8859-1") : null;
                char[] charIndices = charSource != null ? charSource.toCharArray() : null;
                char[] table = cipherTable;
                int offset = keyOffset;
                if (useByteIndices) {
                    int length = byteIndices.length;
                    char[] chars = new char[length];
                    for (int i = 0; i < length; i++) {
                        // Indices are read from the end, so output character i comes from source
                        // position length-1-i, and shift is added here but subtracted in the int
                        // and char branches.
                        chars[i] = (char) (table[byteIndices[length - 1 - i] + shift] - offset);
                    }
                    return new String(chars);
                }
                if (!useCharIndices) {
                    int length = intIndices.length;
                    char[] chars = new char[length];
                    for (int i = 0; i < length; i++) {
                        chars[i] = (char) (table[intIndices[length - 1 - i] - shift] - offset);
                    }
                    return new String(chars);
                }
                int length = charIndices.length;
                char[] chars = new char[length];
                for (int i = 0; i < length; i++) {
                    chars[i] = (char) (table[charIndices[length - 1 - i] - shift] - offset);
                }
                return new String(chars);
            } catch (Throwable thrown) {
                // Passes the original failure on unchanged, such as an out-of-range index or
                // UnsupportedEncodingException, without declaring it; the has* probes catch it as
                // a Throwable.
                throw sneakyThrow(thrown);
            }
        }

        /**
         * After erasure the cast is to Throwable, so the original exception is thrown with its
         * checked status hidden; the return type only lets callers write throw.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Replaces every name-based lookup with a class literal, so an SDK counts as present exactly
     * when its class links at the moment the getter runs.
     */
    static final class SdkClasses extends SdkClassLookup {
        public SdkClasses(Context context, SessionTracker settings) {
            super(context, settings);
        }

        @Override
        protected final Class getAppsFlyerClass() throws ClassNotFoundException {
            return AppsFlyerLib.class;
        }

        @Override
        protected final Class getAdjustClass() throws ClassNotFoundException {
            return Adjust.class;
        }

        @Override
        protected final Class getKochavaClass() throws ClassNotFoundException {
            return Tracker.class;
        }

        @Override
        protected final Class getSingularClass() throws ClassNotFoundException {
            return Singular.class;
        }
        
        @Override
        protected final Class getTenjinClass() throws ClassNotFoundException {
            return TenjinSDK.class;	
        }
        
        @Override
        protected final Class getYandexClass() throws ClassNotFoundException {
            return YandexMetrica.class;
        }
    }

    /**
     * Each output character is the table character at offset+i, XORed with i times
     * cipherMultiplier and with key, then narrowed to 16 bits. At i = 0 only key applies. A range
     * past the table end returns an empty string instead of throwing.
     */
    private static String decodeString(char key, int length, int offset) {
        if (offset + length > cipherChars.length) return "";
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (int) (cipherChars[offset + i] ^ i * cipherMultiplier ^ key);
        }
        return new String(chars);
    }

    private static char[] cipherChars = {};
    private static long cipherMultiplier = 9089852181225437668L;
}
