/*
 * Bridges the Flurry analytics and ads SDK into ScriptBridge. findClass turns a name into an SDK
 * class or into one of the listener proxies defined here, and createHandlers supplies hooks that
 * the bridge can call by name. Four of those hooks wrap an app's Flurry listener in a proxy. On
 * each SDK event the proxy first reports the event through invokeCallback2 on the owning adapter
 * and then forwards it to the wrapped listener. computePlacement matches the SDK release version
 * against a regex and returns one captured part of it. The lookup names come from per-class
 * decodeString methods, and the outer one reads a table that the static initializer fills once.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import com.flurry.android.AdCreative;
import com.flurry.android.FlurryAdSettings;
import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;
import com.flurry.android.FlurryBrowserActivity;
import com.flurry.android.FlurryFullscreenTakeoverActivity;
import com.flurry.android.FlurryInstallReceiver;
import com.flurry.android.FlurryTileAdActivity;
import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeAsset;
import com.flurry.android.ads.FlurryAdNativeAssetType;
import com.flurry.android.ads.FlurryAdNativeListener;
import com.dralatec.traceback.IAgent;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FlurryAdapter extends ScriptBridge {

    /**
     * The level string and the agent go straight to ScriptBridge; this class keeps no copy of
     * either.
     */
    public FlurryAdapter(String level, IAgent agent) {
        super(level, agent);
    }

    /**
     * Matches the entire release version string against the decoded pattern and returns capture
     * group 1. It returns null when the string as a whole does not match, and it returns an empty
     * or absent group without running the digit pass.
     */
    @Override
    public final String computePlacement() {
        String level = getPlacement();
        String value;
        // The pattern is compiled again on every call, and matches() below requires the whole
        // input to fit it, not only a prefix.
        Pattern pattern = Pattern.compile(decodeString('\0', 13, 0).intern());
        final Matcher matcher = pattern.matcher(level);

        if (!matcher.matches()) {
            return null;
        }

        // Group 1 can be null if it did not take part in the match; TextUtils.isEmpty treats null
        // as empty, so that null is returned as is.
        value = matcher.group(1);
        if (TextUtils.isEmpty(value)) {
            return value;
        }

        // Replace every digit by its numeric value so the result only holds ASCII digits
        if (!DigitCheck.usesAsciiDigits()) {
            // This runs only when DigitCheck reports that digits are not plain ASCII. In that case
            // an Arabic-Indic three (U+0663) becomes "3", while letters, dots and other non-digits
            // are copied unchanged.
            char[] chars = value.toCharArray();
            StringBuilder builder = new StringBuilder();
            for (char ch : chars) {
                if (!Character.isDigit(ch)) {
                    builder.append(ch);
                } else {
                    // StringBuilder.append(int) writes the value in decimal, and a Unicode decimal
                    // digit has a numeric value from 0 to 9, so each digit char in gives exactly
                    // one ASCII char out.
                    builder.append(Character.getNumericValue(ch));
                }
            }
            value = builder.toString();
        }

        return value;
    }

    @Override
    public final String getPlacement() {
        // Reads the release version from FlurryAgent on each call; nothing is cached.
        return FlurryAgent.getReleaseVersion();
    }

    /**
     * Switches on the name's hashCode and then confirms with equals, so two names that happen to
     * share a hash cannot be mixed up. Three activity classes are reachable under two different
     * names each, and the four proxy classes defined below sit in the same table as the SDK types.
     */
    @Override
    final Class findClass(String className) {
        switch (className.hashCode()) {
            case -1857627431:
                if (className.equals(decodeString('\0', 14, 254).intern())) {
                    return FlurryAdBanner.class;
                }
                break;
            case -1833880442:
                if (className.equals(decodeString('\u915e', 24, 538).intern())) {
                    return NativeListenerProxy.class;
                }
                break;
            case -1693513332:
                if (className.equals(decodeString('\0', 19, 352).intern())) {
                    return FlurryAdNativeAsset.class;
                }
                break;
            case -1513903164:
                if (className.equals(decodeString('\u3e11', 14, 338).intern())) {
                    return FlurryAdNative.class;
                }
                break;
            case -1307213243:
                if (className.equals(decodeString('\ud93b', 51, 45).intern())) {
                    return FlurryFullscreenTakeoverActivity.class;
                }
                break;
            case -1050357608:
                if (className.equals(decodeString('\0', 22, 394).intern())) {
                    return FlurryAdNativeListener.class;
                }
                break;
            case -460046995:
                if (className.equals(decodeString('\ube5b', 21, 96).intern())) {
                    return FlurryBrowserActivity.class;
                }
                break;
            case -87188927:
                if (className.equals(decodeString('\u1735', 21, 562).intern())) {
                    return AgentListenerProxy.class;
                }
                break;
            case 14548751:
                if (className.equals(decodeString('\u77cc', 32, 13).intern())) {
                    return FlurryFullscreenTakeoverActivity.class;
                }
                break;
            case 37709542:
                if (className.equals(decodeString('\ub305', 23, 371).intern())) {
                    return FlurryAdNativeAssetType.class;
                }
                break;
            case 87195291:
                if (className.equals(decodeString('\0', 24, 484).intern())) {
                    return BannerListenerProxy.class;
                }
                break;
            case 521920656:
                if (className.equals(decodeString('\u7326', 16, 228).intern())) {
                    return FlurryAdSettings.class;
                }
                break;
            case 551798639:
                if (className.equals(decodeString('\0', 19, 448).intern())) {
                    return FlurryAgentListener.class;
                }
                break;
            case 735472027:
                if (className.equals(decodeString('\u7b71', 11, 416).intern())) {
                    return FlurryAgent.class;
                }
                break;
            case 870718125:
                if (className.equals(decodeString('\0', 22, 268).intern())) {
                    return FlurryAdBannerListener.class;
                }
                break;
            case 909025271:
                if (className.equals(decodeString('\uc2a6', 40, 117).intern())) {
                    return FlurryBrowserActivity.class;
                }
                break;
            case 1201456731:
                if (className.equals(decodeString('\uf7fa', 30, 508).intern())) {
                    return InterstitialListenerProxy.class;
                }
                break;
            case 1213505482:
                if (className.equals(decodeString('\u1d0e', 20, 157).intern())) {
                    return FlurryTileAdActivity.class;
                }
                break;
            case 1321485038:
                if (className.equals(decodeString('\ud683', 12, 216).intern())) {
                    return FlurryAdSize.class;
                }
                break;
            case 1639770386:
                if (className.equals(decodeString('\0', 10, 244).intern())) {
                    return AdCreative.class;
                }
                break;
            case 1676086208:
                if (className.equals(decodeString('\0', 21, 427).intern())) {
                    return FlurryInstallReceiver.class;
                }
                break;
            case 1750830317:
                if (className.equals(decodeString('\ud7ed', 28, 310).intern())) {
                    return FlurryAdInterstitialListener.class;
                }
                break;
            case 1811858432:
                if (className.equals(decodeString('\uf98d', 39, 177).intern())) {
                    return FlurryTileAdActivity.class;
                }
                break;
            case 2054327577:
                if (className.equals(decodeString('\0', 20, 290).intern())) {
                    return FlurryAdInterstitial.class;
                }
                break;
            case 2100296341:
                if (className.equals(decodeString('\u2ebf', 17, 467).intern())) {
                    return FlurryAdErrorType.class;
                }
                break;
        }

        // Reached for any name outside the table, and for a name whose hash matches a case but
        // whose equals check fails.
        return null;
    }

    /**
     * Builds a fresh map on every call, keyed by decoded hook names. The first fifteen entries are
     * Handler instances. The last four take args.get(0) and wrap it in the matching proxy bound to
     * this adapter. If two decoded keys were equal, HashMap would keep only the hook from the
     * later put.
     */
    @Override
    final Map<String, ScriptBridge.Hook> createHandlers() {
        Map<String, ScriptBridge.Hook> result = new HashMap<>();

        // The keys of these fifteen hooks are consecutive slices of the shared table: 583 plus 19
        // gives 602, 602 plus 17 gives 619, and so on up to 838.
        result.put(decodeString('\0', 19, 583).intern(), new Handler5());
        result.put(decodeString('\u3785', 17, 602).intern(), new Handler15());
        result.put(decodeString('\0', 16, 619).intern(), new Handler13());
        result.put(decodeString('\0', 17, 635).intern(), new Handler11());
        result.put(decodeString('\ua773', 22, 652).intern(), new Handler12());
        result.put(decodeString('\u7e39', 23, 674).intern(), new Handler18());
        result.put(decodeString('\u88cf', 16, 697).intern(), new Handler19());
        result.put(decodeString('\u65ce', 13, 713).intern(), new Handler20());
        result.put(decodeString('\u58ac', 17, 726).intern(), new Handler16());
        result.put(decodeString('\u5a9e', 18, 743).intern(), new Handler1());
        result.put(decodeString('\ue702', 18, 761).intern(), new Handler4());
        result.put(decodeString('\ue34f', 19, 779).intern(), new FlurryHandler2());
        result.put(decodeString('\u55e5', 18, 798).intern(), new Handler3());
        result.put(decodeString('\u4431', 22, 816).intern(), new Handler10());
        result.put(decodeString('\u57fa', 18, 838).intern(), new Handler7());

        // Captured so the anonymous hooks can hand this adapter to the static wrap methods, which
        // need an enclosing instance to create the inner proxies.
        final FlurryAdapter adapter = this;
        result.put(decodeString('\ua4d8', 30, 856).intern(), new ScriptBridge.Hook() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                // args.get(0) must be a FlurryAdBannerListener or null. Any other type throws
                // ClassCastException, and an empty list throws IndexOutOfBoundsException.
                return FlurryAdapter.wrapBannerListener(adapter, (FlurryAdBannerListener) args.get(0), callback);
            }
        });
        result.put(decodeString('\0', 36, 886).intern(), new ScriptBridge.Hook() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                // Same shape as the banner hook, but it builds an InterstitialListenerProxy.
                return FlurryAdapter.wrapInterstitialListener(adapter, (FlurryAdInterstitialListener) args.get(0), callback);
            }
        });
        result.put(decodeString('\u9e7b', 30, 922).intern(), new ScriptBridge.Hook() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                // Same shape again, this time for native ad listeners.
                return FlurryAdapter.wrapNativeListener(adapter, (FlurryAdNativeListener) args.get(0), callback);
            }
        });
        result.put(decodeString('\ua646', 27, 952).intern(), new ScriptBridge.Hook() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                // Wraps an agent listener, which only ever receives the session-start event.
                return FlurryAdapter.wrapAgentListener(adapter, (FlurryAgentListener) args.get(0), callback);
            }
        });

        return result;
    }

    private static boolean isVideoNative(FlurryAdNative flurryAdNative) {
        return flurryAdNative.isVideoAd();
    }

    /**
     * Package-visible entry point to the private isVideoNative; both simply ask the native ad
     * whether it is a video ad.
     */
    static boolean isVideoAd(FlurryAdNative flurryAdNative) {
        return isVideoNative(flurryAdNative);
    }

    /**
     * Maps a decoded name to one of three FlurryAdSize constants and returns null for any other
     * name. The result is a raw Enum, so callers must cast it. Changing a decoded name also means
     * changing its case constant, since the switch dispatches on hashCode before equals is tried.
     */
    static Enum adSizeFromName(String name) {
        switch (name.hashCode()) {
            case -545295966:
                if (name.equals(decodeString('\0', 10, 979).intern())) {
                    return FlurryAdSize.BANNER_TOP;
                }
                break;
            case -1860931938:
                if (name.equals(decodeString('\u4e39', 13, 989).intern())) {
                    return FlurryAdSize.BANNER_BOTTOM;
                }
                break;
            case 595158971:
                if (name.equals(decodeString('\0', 10, 1002).intern())) {
                    return FlurryAdSize.FULLSCREEN;
                }
                break;
        }
        return null;
    }

    /**
     * This accessor and the ones after it, through assetType, each forward one call to the SDK
     * object without any checks, so a null argument throws NullPointerException.
     */
    static String creativeFormat(AdCreative creative) {
        return creative.getFormat();
    }

    static String bannerAdSpace(FlurryAdBanner banner) {
        return banner.getAdSpace();
    }

    static void setBannerListener(FlurryAdBanner banner, FlurryAdBannerListener listener) {
        banner.setListener(listener);
    }

    static String interstitialAdSpace(FlurryAdInterstitial interstitial) {
        return interstitial.getAdSpace();
    }

    static void setInterstitialListener(FlurryAdInterstitial interstitial, FlurryAdInterstitialListener listener) {
        interstitial.setListener(listener);
    }

    static String nativeAdSpace(FlurryAdNative flurryAdNative) {
        return flurryAdNative.getAdSpace();
    }

    static void setNativeListener(FlurryAdNative flurryAdNative, FlurryAdNativeListener listener) {
        flurryAdNative.setListener(listener);
    }

    static List nativeAssetList(FlurryAdNative flurryAdNative) {
        return flurryAdNative.getAssetList();
    }

    static String assetName(FlurryAdNativeAsset asset) {
        return asset.getName();
    }

    static String assetValue(FlurryAdNativeAsset asset) {
        return asset.getValue();
    }

    static FlurryAdNativeAssetType assetType(FlurryAdNativeAsset asset) {
        return asset.getType();
    }

    /**
     * Uses the same hash-then-equals lookup as adSizeFromName, with two possible results, IMAGE or
     * TEXT, and null for any other name.
     */
    static Enum assetTypeFromName(String name) {
        switch (name.hashCode()) {
            case 69775675:
                if (name.equals(decodeString('\0', 5, 1012).intern())) {
                    return FlurryAdNativeAssetType.IMAGE;
                }
                break;
            case 2571565:
                if (name.equals(decodeString('\u2a13', 4, 1017).intern())) {
                    return FlurryAdNativeAssetType.TEXT;
                }
                break;
        }
        return null;
    }

    /**
     * Resolves CLICK, FETCH or RENDER, the error kinds the proxies pass on in onError, and returns
     * null for anything else.
     */
    static Enum errorTypeFromName(String name) {
        switch (name.hashCode()) {
            case 64212328:
                if (name.equals(decodeString('\0', 5, 1021).intern())) {
                    return FlurryAdErrorType.CLICK;
                }
                break;
            case 66784922:
                if (name.equals(decodeString('\0', 5, 1026).intern())) {
                    return FlurryAdErrorType.FETCH;
                }
                break;
            case -1881262698:
                if (name.equals(decodeString('\0', 6, 1031).intern())) {
                    return FlurryAdErrorType.RENDER;
                }
                break;
        }
        return null;
    }

    /**
     * The qualified adapter.new form creates an inner proxy whose owner is the given adapter
     * rather than an implicit this, which the anonymous hooks in createHandlers rely on.
     */
    static BannerListenerProxy wrapBannerListener(FlurryAdapter adapter, FlurryAdBannerListener listener, EventCallback callback) {
        return adapter.new BannerListenerProxy(listener, callback);
    }

    static InterstitialListenerProxy wrapInterstitialListener(FlurryAdapter adapter, FlurryAdInterstitialListener listener, EventCallback callback) {
        return adapter.new InterstitialListenerProxy(listener, callback);
    }

    static NativeListenerProxy wrapNativeListener(FlurryAdapter adapter, FlurryAdNativeListener listener, EventCallback callback) {
        return adapter.new NativeListenerProxy(listener, callback);
    }

    static AgentListenerProxy wrapAgentListener(FlurryAdapter adapter, FlurryAgentListener listener, EventCallback callback) {
        return adapter.new AgentListenerProxy(listener, callback);
    }

    /**
     * Mixed into every decoded char as i * decodeKey. The product is a long, and only its low 16
     * bits survive the char cast.
     */
    private static long decodeKey = -3752713579473808735L;
    /**
     * Sized for 1037 chars. The slices used in this class sit back to back, and the last one,
     * offset 1031 with length 6, ends exactly at 1037.
     */
    private static char[] decodeTable = new char[1037];
    static {
        // ByteBuffer is big-endian by default, so each pair of ISO-8859-1 bytes becomes one char
        // with the high byte first. The table keeps at most 1037 chars, and an odd trailing byte
        // belongs to no char.
        try {
            java.nio.CharBuffer data = ByteBuffer
                .wrap("".getBytes("ISO-8859-1"))
                .asCharBuffer();
            FlurryAdapter.decodeTable = new char[Math.min(1037, data.remaining())];
            data.get(FlurryAdapter.decodeTable);
        } catch (Throwable e) {
            // sneakyThrow rethrows the caught Throwable itself. The throw keyword here only tells
            // the compiler that this path ends, since sneakyThrow never returns.
            throw sneakyThrow(e);
        }
    }

    // Decodes a slice of the shared character table
    private static String decodeString(char mod, int length, int offset) {
        // When the slice would run past the table, this returns an empty string rather than
        // throwing. Char i is table[offset + i] XOR i * decodeKey XOR mod. Because i * decodeKey
        // is zero at i = 0, the first char of a slice gets only the mod XOR, and a mod of '\0'
        // leaves only the key term.
        if (offset + length > FlurryAdapter.decodeTable.length) return "";
        char[] chars = new char[length];

        for (int i = 0; i < length; i++) {
            chars[i] = (char) ((FlurryAdapter.decodeTable[offset + i] ^ i * FlurryAdapter.decodeKey ^ mod));
        }

        return new String(chars);
    }

    /**
     * The cast to the type variable T is erased at runtime, so it checks nothing and t is thrown
     * unchanged whether it is checked or not. Declaring RuntimeException as the return type lets
     * callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }


    /**
     * Stands in for an app's FlurryAdBannerListener. Each callback first reports the event name
     * and its arguments through owner.invokeCallback2 and only then forwards to the wrapped
     * listener. Because the report comes first, an exception from invokeCallback2 keeps the
     * wrapped listener from seeing that event.
     */
    class BannerListenerProxy implements FlurryAdBannerListener, Supplier {
        /**
         * Holds the enclosing adapter explicitly; every report from this proxy goes through it.
         */
        private FlurryAdapter owner = FlurryAdapter.this;
        private FlurryAdBannerListener listener;
        private EventCallback callback;

        /**
         * The listener may be null; the proxy then reports events without forwarding them.
         */
        public BannerListenerProxy(FlurryAdBannerListener listener, EventCallback callback) {
            this.listener = listener;
            this.callback = callback;
        }

        @Override
        public void onFetched(FlurryAdBanner flurryAdBanner) {
            // Decodes a 32-char name: each char is raised by 154 - 54 = 100 and then rotated left
            // by 23 places, and the false flag skips the reversal.
            owner.invokeCallback2(this, callback, BannerListenerProxy.decodeString("",  false, 32,  23, 154).intern(), flurryAdBanner);
            // The null check is what lets a proxy built around a null listener keep reporting
            // events.
            if (listener != null) {
                listener.onFetched(flurryAdBanner);
            }
        }

        @Override
        public void onRendered(FlurryAdBanner flurryAdBanner) {
                owner.invokeCallback2(this, callback, BannerListenerProxy.decodeString("",  true,  33,   5, 154).intern(), flurryAdBanner);
                if (listener != null) {
                    listener.onRendered(flurryAdBanner);
                }
        }

        @Override
        public void onShowFullscreen(FlurryAdBanner flurryAdBanner) {
                // Position 155 gives a shift of 101, one more than the 154 used in onFetched.
                owner.invokeCallback2(this, callback, BannerListenerProxy.decodeString("", false, 39,    6, 155).intern(), flurryAdBanner);
                if (listener != null) {
                    listener.onShowFullscreen(flurryAdBanner);
                }
        }

        @Override
        public void onCloseFullscreen(FlurryAdBanner flurryAdBanner) {
            owner.invokeCallback2(this, callback, BannerListenerProxy.decodeString("", false, 40,   13, 155).intern(), flurryAdBanner);
                if (listener != null) {
                    listener.onCloseFullscreen(flurryAdBanner);
                }
        }

        @Override
        public void onAppExit(FlurryAdBanner flurryAdBanner) {
                owner.invokeCallback2(this, callback, BannerListenerProxy.decodeString("", true,  32,    5, 154).intern(), flurryAdBanner);
                if (listener != null) {
                    listener.onAppExit(flurryAdBanner);
                }
        }

        @Override
        public void onClicked(FlurryAdBanner flurryAdBanner) {
            // Position 153 gives a shift of 99.
            owner.invokeCallback2(this, callback, BannerListenerProxy.decodeString("", false, 32,   9, 153).intern(), flurryAdBanner);
            if (listener != null) {
                listener.onClicked(flurryAdBanner);
            }
        }

        @Override
        public void onVideoCompleted(FlurryAdBanner flurryAdBanner) {
                owner.invokeCallback2(this, callback, BannerListenerProxy.decodeString("", true,  39,    5, 155).intern(), flurryAdBanner);
                if (listener != null) {
                    listener.onVideoCompleted(flurryAdBanner);
                }
        }

        @Override
        public void onError(FlurryAdBanner flurryAdBanner, FlurryAdErrorType flurryAdErrorType, int i) {
            // Error events also pass the error type and the SDK's int code, in the same order the
            // wrapped listener receives them.
            owner.invokeCallback2(this, callback, BannerListenerProxy.decodeString("", true,    39,   5, 155).intern(), flurryAdBanner, flurryAdErrorType, i);
                if (listener != null) {
                    listener.onError(flurryAdBanner, flurryAdErrorType, i);
                }
            }

        @Override
        public final Object getWrapped() {
            return listener;
        }

        /**
         * Subtracted from every char after position is added, so the net shift is position - 54.
         * It is static and non-final, so changing it alters every name this proxy decodes.
         */
        private static int flowCounterC = 54;

        // Shifts every char, rotates the result by indexer places and optionally reverses it
        private static String decodeString(String key, boolean xcode, int precursor, int indexer, int position) {
            // Reads only the first precursor chars of key, so key needs at least that many or the
            // loop throws; indexer must lie between 0 and precursor. For example, precursor 5 and
            // indexer 2 turn abcde into cdeab, and xcode then reverses that to baedc.
            if (key == null || key.isEmpty()) return "";
            char[] clearText = key != null ? key.toCharArray() : null;
            char[] deciphered = new char[precursor];

            for (int i = 0; i < deciphered.length; i++) {
                deciphered[i] = (char) ((clearText[i] + position) - flowCounterC);
            }

            if (indexer > 0) {
                char[] reversed = new char[precursor];
                // The copy keeps the shifted chars while deciphered is rewritten in two pieces:
                // reversed[0..indexer) goes to the tail and reversed[indexer..precursor) to the
                // head.
                System.arraycopy(deciphered, 0, reversed, 0, precursor);
                System.arraycopy(reversed, 0, deciphered, precursor - indexer, indexer);
                System.arraycopy(reversed, indexer, deciphered, 0, precursor - indexer);
            }

            if (xcode) {
                char[] reversed = new char[precursor];

                for (int i = 0; i < reversed.length; i++) {
                    reversed[i] = deciphered[precursor - i - 1];
                }

                deciphered = reversed;
            }

            return new String(deciphered);
        }
    }

    /**
     * Follows the same report-then-forward pattern as BannerListenerProxy, for
     * FlurryAdInterstitialListener. Its event names come from a pairwise decoder rather than the
     * shift-and-rotate one.
     */
    class InterstitialListenerProxy implements FlurryAdInterstitialListener, Supplier {

        private FlurryAdapter owner = FlurryAdapter.this;
        private FlurryAdInterstitialListener listener;
        private EventCallback callback;

        public InterstitialListenerProxy(FlurryAdInterstitialListener listener, EventCallback callback) {
            this.listener = listener;
            this.callback = callback;
        }

        @Override
        public void onFetched(FlurryAdInterstitial flurryAdInterstitial) {
            // 38 is even, so all nineteen pairs go through the grid, and offset 24 is applied only
            // to pairs of identical chars.
            owner.invokeCallback2(this, callback, InterstitialListenerProxy.decodeString( 38, (byte)  24, "").intern(), flurryAdInterstitial);
            if (listener != null) {
                listener.onFetched(flurryAdInterstitial);
            }
        }

        @Override
        public void onRendered(FlurryAdInterstitial flurryAdInterstitial) {
                owner.invokeCallback2(this, callback, InterstitialListenerProxy.decodeString( 39, (byte)  18, "").intern(), flurryAdInterstitial);
                if (listener != null) {
                    listener.onRendered(flurryAdInterstitial);
                }
        }

        @Override
        public void onDisplay(FlurryAdInterstitial flurryAdInterstitial) {
                owner.invokeCallback2(this, callback, InterstitialListenerProxy.decodeString( 38, (byte)  10, "").intern(), flurryAdInterstitial);
                if (listener != null) {
                    listener.onDisplay(flurryAdInterstitial);
                }
        }

        @Override
        public void onClose(FlurryAdInterstitial flurryAdInterstitial) {
                // (byte) 106 fits in a signed byte unchanged; a value above 127 would wrap
                // negative, and the subtraction in the decoder would then add.
                owner.invokeCallback2(this, callback, InterstitialListenerProxy.decodeString( 36, (byte) 106, "").intern(), flurryAdInterstitial);
                if (listener != null) {
                    listener.onClose(flurryAdInterstitial);
                }
        }

        @Override
        public void onAppExit(FlurryAdInterstitial flurryAdInterstitial) {
                owner.invokeCallback2(this, callback, InterstitialListenerProxy.decodeString( 38, (byte)  38, "").intern(), flurryAdInterstitial);
                if (listener != null) {
                    listener.onAppExit(flurryAdInterstitial);
                }
        }

        @Override
        public void onClicked(FlurryAdInterstitial flurryAdInterstitial) {
            owner.invokeCallback2(this, callback, InterstitialListenerProxy.decodeString( 38, (byte)  19, "").intern(), flurryAdInterstitial);
            if (listener != null) {
                listener.onClicked(flurryAdInterstitial);
            }
        }

        @Override
        public void onVideoCompleted(FlurryAdInterstitial flurryAdInterstitial) {
                // 45 is odd, so char 44 is decoded on its own by subtracting 125, and the first 44
                // chars form 22 pairs.
                owner.invokeCallback2(this, callback, InterstitialListenerProxy.decodeString( 45, (byte) 125, "").intern(), flurryAdInterstitial);
                if (listener != null) {
                    listener.onVideoCompleted(flurryAdInterstitial);
                }
        }

        @Override
        public void onError(FlurryAdInterstitial flurryAdInterstitial, FlurryAdErrorType flurryAdErrorType, int i) {
            owner.invokeCallback2(this, callback, InterstitialListenerProxy.decodeString( 45, (byte) 125, "").intern(), flurryAdInterstitial, flurryAdErrorType, i);
                if (listener != null) {
                    listener.onError(flurryAdInterstitial, flurryAdErrorType, i);
                }
            }

        @Override
        public final Object getWrapped() {
            return listener;
        }

        /**
         * Passed to every CharCipher call as the grid parameter; the mix results index
         * decodeTable.
         */
        private static char decodeKey = 6;
        private static char decodeTable[] = {};

        // Decodes the source two chars at a time through the cipher grid
        private static String decodeString(int len, byte offset, String source) {
            // len sets the output length and must not exceed the length of source. An odd len is
            // handled first: len 39 becomes 38 and out[38] = in[38] - offset, leaving an even run
            // for the pair loop. A pair of identical chars skips the grid, and both are just
            // shifted down by offset.
            if (source == null || source.isEmpty()) return "";
            char[] in = source != null ? source.toCharArray() : null;
            char[] table = decodeTable;
            char key = decodeKey;
            char[] out = new char[len];

            if (len % 2 != 0) {
                len--;
                out[len] = (char) (in[len] - offset);
            }

            if (len > 1) {
                for (int i = 0; i < len; i += 2) {
                    char a = in[i];
                    char b = in[i + 1];
                    if (a == b) {
                        out[i] = (char) (a - offset);
                        out[i + 1] = (char) (b - offset);
                        continue;
                    }

                    int rowA = CharCipher.rowOf(a, key);
                    int colA = CharCipher.colOf(a, key);
                    int rowB = CharCipher.rowOf(b, key);
                    int colB = CharCipher.colOf(b, key);
                    // A shared column moves both rows through CharCipher.mod and keeps the column,
                    // while a shared row below moves both columns and keeps the row.
                    if (colA == colB) {
                        int shiftedA = CharCipher.mod(rowA, key);
                        int shiftedB = CharCipher.mod(rowB, key);
                        out[i] = table[CharCipher.mix(shiftedA, colA, key)];
                        out[i + 1] = table[CharCipher.mix(shiftedB, colB, key)];
                    } else if (rowA == rowB) {
                        int shiftedA = CharCipher.mod(colA, key);
                        int shiftedB = CharCipher.mod(colB, key);
                        out[i] = table[CharCipher.mix(rowA, shiftedA, key)];
                        out[i + 1] = table[CharCipher.mix(rowB, shiftedB, key)];
                    } else {
                        // In the remaining case the chars swap columns: out[i] takes row A with
                        // column B and out[i + 1] takes row B with column A, the opposite corners
                        // of the rectangle the two cells span.
                        out[i] = table[CharCipher.mix(rowA, colB, key)];
                        out[i + 1] = table[CharCipher.mix(rowB, colA, key)];
                    }
                }
            }

            return new String(out);
        }
    }

    /**
     * Reports each FlurryAdNativeListener event, including impression, expand and collapse, to
     * owner.invokeCallback2 before forwarding it, and exposes the wrapped listener through
     * getWrapped.
     */
    class NativeListenerProxy implements FlurryAdNativeListener, Supplier {
        private FlurryAdapter owner = FlurryAdapter.this;
        private FlurryAdNativeListener listener;
        private EventCallback callback;

        public NativeListenerProxy(FlurryAdNativeListener listener, EventCallback callback) {
            this.listener = listener;
            this.callback = callback;
        }

        @Override
        public void onFetched(FlurryAdNative flurryAdNative) {
            owner.invokeCallback2(this, callback, NativeListenerProxy.decodeString("").intern(), flurryAdNative);
            if (listener != null) {
                listener.onFetched(flurryAdNative);
            }
        }

        @Override
        public void onShowFullscreen(FlurryAdNative flurryAdNative) {
                owner.invokeCallback2(this, callback, NativeListenerProxy.decodeString("").intern(), flurryAdNative);
                if (listener != null) {
                    listener.onShowFullscreen(flurryAdNative);
                }
        }

        @Override
        public void onCloseFullscreen(FlurryAdNative flurryAdNative) {
                owner.invokeCallback2(this, callback, NativeListenerProxy.decodeString("").intern(), flurryAdNative);
                if (listener != null) {
                    listener.onCloseFullscreen(flurryAdNative);
                }
        }

        @Override
        public void onAppExit(FlurryAdNative flurryAdNative) {
                owner.invokeCallback2(this, callback, NativeListenerProxy.decodeString("").intern(), flurryAdNative);
                if (listener != null) {
                    listener.onAppExit(flurryAdNative);
                }
        }

        @Override
        public void onClicked(FlurryAdNative flurryAdNative) {
            owner.invokeCallback2(this, callback, NativeListenerProxy.decodeString("").intern(), flurryAdNative);
            if (listener != null) {
                listener.onClicked(flurryAdNative);
            }
        }

        @Override
        public void onImpressionLogged(FlurryAdNative flurryAdNative) {
                owner.invokeCallback2(this, callback, NativeListenerProxy.decodeString("").intern(), flurryAdNative);
                if (listener != null) {
                    listener.onImpressionLogged(flurryAdNative);
                }
        }

        @Override
        public void onExpanded(FlurryAdNative flurryAdNative) {
                owner.invokeCallback2(this, callback, NativeListenerProxy.decodeString("").intern(), flurryAdNative);
                if (listener != null) {
                    listener.onExpanded(flurryAdNative);
                }
        }

        @Override
        public void onCollapsed(FlurryAdNative flurryAdNative) {
                owner.invokeCallback2(this, callback, NativeListenerProxy.decodeString("").intern(), flurryAdNative);
                if (listener != null) {
                    listener.onCollapsed(flurryAdNative);
                }
        }

        @Override
        public void onError(FlurryAdNative flurryAdNative, FlurryAdErrorType flurryAdErrorType, int i) {
            // As in the other proxies, the error type and int code follow the ad object in the
            // report.
            owner.invokeCallback2(this, callback, NativeListenerProxy.decodeString("").intern(), flurryAdNative, flurryAdErrorType, i);
                if (listener != null) {
                    listener.onError(flurryAdNative, flurryAdErrorType, i);
                }
            }

        @Override
        public final Object getWrapped() {
            return listener;
        }

        /**
         * Feeds both ArrayTransform.transform and the per-index XOR. The product (i - 4) *
         * decodeKey is a long, and the char cast keeps its low 16 bits.
         */
        private static long decodeKey = -4664838494793620685L;

        // The first four decoded chars seed the XOR of the rest
        private static String decodeString(String source) {
            // The transformed array must hold at least four chars, or the final String constructor
            // throws. The loop never rewrites indices 0 to 3, so each later char is XORed with a
            // fixed seed char at i % 4. For example, i = 4 uses seed 0 and a key term of zero, i =
            // 5 uses seed 1 and decodeKey, and i = 8 uses seed 0 again with 4 * decodeKey. The
            // seed is then dropped, so the result is four chars shorter than the transformed
            // input.
            if (source == null || source.isEmpty()) return "";
            char[] in = source != null ? source.toCharArray() : null;
            char[] deciphered = ArrayTransform.transform(NativeListenerProxy.decodeKey, in);

            for (int i = 4; i < deciphered.length; i++) {
                deciphered[i] = (char) (deciphered[i] ^ (deciphered[i % 4]) ^ ((i - 4) * NativeListenerProxy.decodeKey));
            }

            return new String(deciphered, 4, deciphered.length - 4);
        }
    }

    /**
     * Wraps a FlurryAgentListener. Its single event, session start, is reported with only its name
     * before the wrapped listener is told.
     */
    class AgentListenerProxy implements FlurryAgentListener, Supplier {
        private FlurryAgentListener listener;
        private EventCallback callback;
        private FlurryAdapter owner = FlurryAdapter.this;
            /**
             * Plays the same role flowCounterC plays in BannerListenerProxy, so the net shift is
             * position - 100.
             */
            private static int flowCounterB = 100;

        public AgentListenerProxy(FlurryAgentListener listener, EventCallback callback) {
            this.listener = listener;
            this.callback = callback;
        }

        @Override
        public void onSessionStarted() {
            // Position 203 raises each char by 103. indexer equals precursor (36), so the first
            // rotation copy puts all 36 chars back in place and the second copies none; only the
            // reversal changes the order.
            owner.invokeCallback2(this, callback, AgentListenerProxy.decodeString("", true, 36, 36, 203).intern());
            if (listener != null) {
                listener.onSessionStarted();
            }
        }

        @Override
        public final Object getWrapped() {
            return listener;
        }

        // Shifts every char, rotates the result by indexer places and optionally reverses it
        private static String decodeString(String key, boolean xcode, int precursor, int indexer, int position) {
            // Works like the BannerListenerProxy decoder except that it subtracts flowCounterB.
            // The key must supply at least precursor chars, and an indexer of 0 skips the rotation
            // entirely.
            if (key == null || key.isEmpty()) return "";
            char[] clearText = key != null ? key.toCharArray() : null;
            char[] deciphered = new char[precursor];

            for (int i = 0; i < deciphered.length; i++) {
                deciphered[i] = (char) ((clearText[i] + position) - flowCounterB);
            }

            if (indexer > 0) {
                char[] reversed = new char[precursor];
                System.arraycopy(deciphered, 0, reversed, 0, precursor);
                System.arraycopy(reversed, 0, deciphered, precursor - indexer, indexer);
                System.arraycopy(reversed, indexer, deciphered, 0, precursor - indexer);
            }

            if (xcode) {
                char[] reversed = new char[precursor];

                for (int i = 0; i < reversed.length; i++) {
                    reversed[i] = deciphered[precursor - i - 1];
                }

                deciphered = reversed;
            }

            return new String(deciphered);
        }
    }
}
