/*
 * Exposes AdColony SDK classes and calls to a script layer by name. findClass maps a name to an
 * SDK class or to one of the two listener proxies, createHandlers builds a map from name keys to
 * handlers that call SDK methods on positional arguments, and computePlacement reports the SDK
 * version. Each proxy first reports an SDK callback through the adapter's invokeCallback2, with
 * the call context it was built with, and then forwards it to the wrapped listener if there is
 * one. All name keys are built at run time by three XOR routines from a key and a character table
 * or an encoded string.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyCustomMessage;
import com.adcolony.sdk.AdColonyEventTracker;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialActivity;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyUserMetadata;
import com.adcolony.sdk.AdColonyZone;
import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.IAgent;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * AdColony Ads SDK integration.
 */
public final class AdColonyAdapter extends ScriptBridge {

    /**
     * Wraps an optional app reward listener. The handler that builds it passes the script callback
     * in as the call context.
     */
    class RewardListenerProxy extends Wrapper<AdColonyRewardListener> implements AdColonyRewardListener {

        /**
         * XOR mask applied to every character by decodeString, along with the per-position key
         * product.
         */
        private static long stringMask = -8772817311446295085L;

        private AdColonyAdapter adapter;
        private EventCallback callContext;

        RewardListenerProxy(AdColonyRewardListener target, EventCallback callContext) {

            super(target);

            // Keeps the enclosing adapter so each callback can reach invokeCallback2.
            this.adapter = AdColonyAdapter.this;
            this.callContext = callContext;
        }

        @Override
        public void onReward(AdColonyReward adColonyReward) {
            // The reward is reported before it is forwarded, so the adapter sees it even when no
            // app listener is wrapped.
            adapter.invokeCallback2(this, this.callContext, decodeString("").intern(), adColonyReward);

            // A null target means the reward is only reported.
            if (getWrapped() != null) {
                ((AdColonyRewardListener) getWrapped()).onReward(adColonyReward);
            }
        }

        // The first char of the encoded text is the key for the remaining chars.
        private static String decodeString(String encoded) {
            // Guard needed because chars[0] below would throw on empty input.
            if (encoded.isEmpty()) return "";
            char[] chars = encoded.toCharArray();
            char key = chars[0];
            // The output is one character shorter because position 0 holds the key, not text.
            char[] decoded = new char[chars.length - 1];
            for (int i = 1; i < chars.length; i++) {
                // i * key is an int widened to long, XORed with the mask, then cut to its low 16
                // bits. For example, with key 2, position 3 is XORed with 6 and with the mask's
                // low bits.
                decoded[i - 1] = (char) (chars[i] ^ i * key ^ stringMask);
            }
            return new String(decoded);
        }
    };

    /**
     * Subclasses the SDK listener class so the SDK can call it directly, and exposes the listener
     * it forwards to through getWrapped.
     */
    class InterstitialListenerProxy extends AdColonyInterstitialListener implements Supplier {

        /**
         * Source characters for decodeChars; each event name is a slice addressed by offset and
         * length.
         */
        private static char[] charTable = {};
        private static long charSeed = 4905710828960099260L;

        private AdColonyAdapter adapter;
        private AdColonyInterstitialListener delegate;
        private EventCallback callContext;

        /**
         * The delegate may be null; every override checks for that before forwarding.
         */
        InterstitialListenerProxy(AdColonyInterstitialListener delegate, EventCallback callContext) {

            this.adapter = AdColonyAdapter.this;
            this.delegate = delegate;
            this.callContext = callContext;
        }

        @Override
        public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
            // Every override keeps the same order: report the event name and the SDK arguments to
            // the adapter, then forward to the delegate.
            adapter.invokeCallback2(this, callContext, decodeChars('\u54c4', 44, 0).intern(), adColonyInterstitial);

            if (delegate != null) {
                delegate.onRequestFilled(adColonyInterstitial);
            }
        }

        @Override
        public void onRequestNotFilled(AdColonyZone adColonyZone) {
            adapter.invokeCallback2(this, callContext, decodeChars('\0', 47, 44).intern(), adColonyZone);

            if (delegate != null) {
                delegate.onRequestNotFilled(adColonyZone);
            }
        }

        @Override
        public void onOpened(AdColonyInterstitial adColonyInterstitial) {
            adapter.invokeCallback2(this, callContext, decodeChars('\0', 37, 91).intern(), adColonyInterstitial);

            if (delegate != null) {
                delegate.onOpened(adColonyInterstitial);
            }
        }

        @Override
        public void onExpiring(AdColonyInterstitial adColonyInterstitial) {
            adapter.invokeCallback2(this, callContext, decodeChars('\0', 39, 204).intern(), adColonyInterstitial);

            if (delegate != null) {
                delegate.onExpiring(adColonyInterstitial);
            }
        }

        @Override
        public void onClicked(AdColonyInterstitial adColonyInterstitial) {
            adapter.invokeCallback2(this, callContext, decodeChars('\uef94', 38, 289).intern(), adColonyInterstitial);

            if (delegate != null) {
                delegate.onClicked(adColonyInterstitial);
            }
        }

        @Override
        public void onClosed(AdColonyInterstitial adColonyInterstitial) {
            adapter.invokeCallback2(this, callContext, decodeChars('\uab64', 37, 128).intern(), adColonyInterstitial);

            if (delegate != null) {
                delegate.onClosed(adColonyInterstitial);
            }
        }

        @Override
        public void onLeftApplication(AdColonyInterstitial adColonyInterstitial) {
            adapter.invokeCallback2(this, callContext, decodeChars('\0', 46, 243).intern(), adColonyInterstitial);

            if (delegate != null) {
                delegate.onLeftApplication(adColonyInterstitial);
            }
        }

        @Override
        public void onAudioStarted(AdColonyInterstitial adColonyInterstitial) {
            adapter.invokeCallback2(this, callContext, decodeChars('\u689d', 43, 370).intern(), adColonyInterstitial);

            if (delegate != null) {
                delegate.onAudioStarted(adColonyInterstitial);
            }
        }

        @Override
        public void onAudioStopped(AdColonyInterstitial adColonyInterstitial) {
            adapter.invokeCallback2(this, callContext, decodeChars('\u90f3', 43, 327).intern(), adColonyInterstitial);

            if (delegate != null) {
                delegate.onAudioStopped(adColonyInterstitial);
            }
        }

        @Override
        public void onIAPEvent(AdColonyInterstitial adColonyInterstitial, String product_id, int engagement_type) {

            // The product id and engagement type follow the interstitial as extra arguments, in
            // the order the SDK supplies them.
            adapter.invokeCallback2(this, callContext, decodeChars('\uf9d7', 39, 165).intern(),
                    adColonyInterstitial, product_id, engagement_type);

            if (delegate != null) {
                delegate.onIAPEvent(adColonyInterstitial, product_id, engagement_type);
            }
        }

        /**
         * Returns the delegate given at construction, which may be null.
         */
        @Override public final Object getWrapped() {
            return delegate;
        }

        private static String decodeChars(char key, int length, int offset) {
            // A slice that runs past the table gives an empty string instead of an out-of-bounds
            // read.
            if (offset + length > charTable.length) return "";
            char[] decoded = new char[length];
            for (int i = 0; i < length; i++) {
                // Same scheme as decodeString, but the key comes as a parameter and the mask is
                // charSeed; the long result is cut to 16 bits.
                decoded[i] = (char) (charTable[offset + i] ^ i * charSeed ^ key);
            }
            return new String(decoded);
        }
    }

    /**
     * Name and agent are passed unchanged to ScriptBridge.
     */
    public AdColonyAdapter(String sName, IAgent agent) {
        super(sName, agent);
    }

    /**
     * Checks the name against fifteen keys in order and returns the class of the first match, or
     * null if none match. A null name throws NullPointerException at the first equals.
     */
    @Override
    public final Class findClass(String sName) {
        if (sName.equals(decryptString('\0', 28, 0).intern())) {
            return AdColonyInterstitialActivity.class;
        }
        // A second key that also resolves to the interstitial activity class.
        if (sName.equals(decryptString('\0', 45, 28).intern())) {
            return AdColonyInterstitialActivity.class;
        }
        if (sName.equals(decryptString('\u1cd2', 20, 73).intern())) {
            return AdColonyInterstitial.class;
        }
        if (sName.equals(decryptString('\u22c2', 8, 93).intern())) {
            return AdColony.class;
        }
        if (sName.equals(decryptString('\0', 12, 101).intern())) {
            return AdColonyZone.class;
        }
        if (sName.equals(decryptString('\u2538', 14, 113).intern())) {
            return AdColonyReward.class;
        }
        if (sName.equals(decryptString('\ud9a3', 22, 127).intern())) {
            return AdColonyRewardListener.class;
        }
        if (sName.equals(decryptString('\0', 28, 149).intern())) {
            return AdColonyInterstitialListener.class;
        }
        if (sName.equals(decryptString('\0', 17, 177).intern())) {
            return AdColonyAdOptions.class;
        }
        if (sName.equals(decryptString('\0', 20, 194).intern())) {
            return AdColonyUserMetadata.class;
        }
        if (sName.equals(decryptString('\0', 18, 214).intern())) {
            return AdColonyAppOptions.class;
        }
        if (sName.equals(decryptString('\0', 20, 232).intern())) {
            return AdColonyEventTracker.class;
        }
        if (sName.equals(decryptString('\u9953', 21, 252).intern())) {
            return AdColonyCustomMessage.class;
        }
        // The proxy classes can be resolved too, so script code can refer to the wrappers by name.
        if (sName.equals(decryptString('\0', 24, 273).intern())) {
            return RewardListenerProxy.class;
        }
        if (sName.equals(decryptString('\0', 30, 297).intern())) {
            return InterstitialListenerProxy.class;
        }

        // Unknown names give null rather than an exception.
        return null;
    }

    /**
     * Returns the SDK version string. When that is null or empty (TextUtils.isEmpty covers both),
     * it returns a fixed key decoded from the table.
     */
    @Override
    public final String computePlacement() {

        String result = AdColony.getSDKVersion();

        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        return decryptString('\ud232', 7, 327).intern();
    }

    @Override
    final Map<String, Handler2> createHandlers() {

        // A new map is built on each call. Handlers read positional params and cast them, so a
        // wrong type throws ClassCastException and a short list throws IndexOutOfBoundsException.
        Map<String, Handler2> result = new HashMap<>();

        result.put(decryptString('\0', 11, 334).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> params, EventCallback callback) {

                // Returns the listener currently set on the interstitial in params[0].
                return ((AdColonyInterstitial)params.get(0)).getListener();
            }
        });

        result.put(decryptString('\0', 16, 345).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> params, EventCallback callback) {

                // Wraps the listener in params[0], which may be null, using this call's callback
                // as the proxy's context.
                return new InterstitialListenerProxy((AdColonyInterstitialListener) params.get(0), callback);
            }
        });

        // Installs params[1] as the listener of the interstitial in params[0], for example a proxy
        // from the previous handler, and returns null.
        result.put(decryptString('\0', 11, 361).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> params, EventCallback callback) {

                ((AdColonyInterstitial)params.get(0)).setListener((AdColonyInterstitialListener)params.get(1));

                return null;
            }
        });

        result.put(decryptString('\0', 13, 372).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> params, EventCallback callback) {

                return ((AdColonyInterstitial)params.get(0)).getZoneID();
            }
        });

        result.put(decryptString('\ufc52', 9, 385).intern(), new Handler2() {

            @Override
            public Object handle(List<Object> params, EventCallback callback) {

                // The zone is looked up by the zone id string in params[0].
                AdColonyZone zone = AdColony.getZone((String) params.get(0));

                // Rewarded zones map to the app's REWARDED_VIDEO value and all other zones to
                // INTERSTITIAL.
                return zone.isRewarded() ? Advertising.AdType.REWARDED_VIDEO.getValue() : Advertising.AdType.INTERSTITIAL.getValue();
            }
        });

        result.put(decryptString('\0', 17, 394).intern(), new Handler2() {

            @Override
            public Object handle(List<Object> params, EventCallback callback) {

                // Reads the SDK's single global reward listener.
                AdColonyRewardListener listener = AdColony.getRewardListener();

                return listener;
            }
        });

        result.put(decryptString('\0', 22, 411).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> params, EventCallback callback) {

                // Argument 0 is read through getArg with the expected listener type, then wrapped
                // with this call's callback.
                return new RewardListenerProxy((AdColonyRewardListener) getArg(params, 0, AdColonyRewardListener.class),
                        callback);
            }
        });

        result.put(decryptString('\0', 17, 433).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> params, EventCallback callback) {

                AdColonyRewardListener listener = (AdColonyRewardListener) getArg(params, 0, AdColonyRewardListener.class);

                // Replaces the SDK's global reward listener, for example with a proxy from the
                // previous handler.
                AdColony.setRewardListener(listener);

                return null;
            }
        });

        result.put(decryptString('\u9522', 8, 450).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> params, EventCallback callback) {

                // Reads one option from the SDK's current app options, named by the key decoded at
                // offset 572.
                return AdColony.getAppOptions().getOption(decryptString('\0', 6, 572).intern());
            }
        });

        result.put(decryptString('\0', 15, 458).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> params, EventCallback callback) {

                // Reward amount of the reward object in params[0].
                return ((AdColonyReward)params.get(0)).getRewardAmount();
            }
        });

        result.put(decryptString('\u44a5', 13, 473).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> params, EventCallback callback) {

                return ((AdColonyReward)params.get(0)).getRewardName();
            }
        });

        result.put(decryptString('\0', 15, 486).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> params, EventCallback callback) {

                return ((AdColonyReward)params.get(0)).getZoneID();
            }
        });

        result.put(decryptString('\0', 15, 501).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> params, EventCallback callback) {

                // Boxes the reward's success flag as a Boolean.
                return isRewardSuccessful((AdColonyReward)params.get(0));
            }
        });

        result.put(decryptString('\u69b9', 11, 516).intern(), new Handler2() {

            @Override
            public Object handle(List<Object> params, EventCallback callback) {

                // The zone type exactly as the SDK reports it.
                return ((AdColonyZone)params.get(0)).getZoneType();
            }
        });

        result.put(decryptString('\0', 21, 527).intern(), new Handler2() {

            @Override
            public Object handle(List<Object> params, EventCallback callback) {

                // The raw SDK version, without the fallback that computePlacement applies.
                return AdColony.getSDKVersion();
            }
        });

        result.put(decryptString('\ufc40', 10, 548).intern(), new Handler2() {

            @Override
            public Object handle(List<Object> params, EventCallback callback) {

                // Message text of the custom message in params[0].
                return ((AdColonyCustomMessage)params.get(0)).getMessage();
            }
        });

        result.put(decryptString('\uda7a', 14, 558).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> params, EventCallback callback) {

                // Type of the custom message in params[0].
                return ((AdColonyCustomMessage)params.get(0)).getType();
            }
        });

        return result;
    }

    /**
     * Thin wrapper over the SDK reward's success flag.
     */
    private static boolean isRewardSuccessful(AdColonyReward reward) {
        return reward.success();
    }

    /**
     * Filled once by the static initializer and shared by every decryptString call.
     */
    private static char[] decodeTable;
    private static long decodeSeed;

    // Loads the character table used by decryptString.
    static {
        try {
            // The ISO-8859-1 bytes are read as big-endian chars, the ByteBuffer default, so two
            // bytes make one table character.
            java.nio.CharBuffer data = ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer();
            // Capped at 578 chars, which is the highest offset plus length used (572 + 6). If the
            // data is shorter the table is shorter too, and decryptString's bound check covers
            // that.
            char[] table = new char[Math.min(578, data.remaining())];
            data.get(table);
            decodeTable = table;
            decodeSeed = -139692368027683599L;
        } catch (Throwable thrown) {
            // Any failure, such as an unsupported charset, is rethrown unchecked, so class
            // initialization fails instead of leaving the table unset.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same XOR scheme as decodeChars, but over decodeTable with decodeSeed. The cipher char is the
     * key, and its callers pass zero or nonzero values.
     */
    static private String decryptString(char cipher, int length, int offset) {
        if (offset + length > decodeTable.length) return "";

        char[] decrypt = new char[length];

        for (int ii = 0; ii < length; ++ii) {
            decrypt[ii] = (char) (decodeTable[offset + ii] ^ ii * decodeSeed ^ cipher);
        }

        return new String(decrypt);
    }

    /**
     * The generic cast is erased at run time, so a checked throwable escapes without a throws
     * clause. The declared return type lets callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
