/*
 * Lets a name-based bridge reach the ad SDK. findClass resolves a type name to an SDK class, and
 * createHandlers maps call names to handlers that read ad state, get or set a listener, or fetch
 * the SDK singleton. One handler wraps an app listener in ListenerForwarder, which reports each ad
 * event to the bridge callback before passing it on. Every name these methods compare or use as a
 * key is rebuilt by decode from a static char table.
 */
package com.dralatec.traceback.ads;

import com.five_corp.ad.CreativeType;
import com.five_corp.ad.FiveAd;
import com.five_corp.ad.FiveAdConfig;
import com.five_corp.ad.FiveAdCustomLayout;
import com.five_corp.ad.FiveAdFormat;
import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdInterstitial;
import com.five_corp.ad.FiveAdListener;
import com.five_corp.ad.FiveAdState;
import com.five_corp.ad.FiveAdVideoReward;
import com.five_corp.ad.WebViewRequestInterceptor;
import com.dralatec.traceback.IAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The namespace and agent pass unchanged to ScriptBridge. Apart from the static decode tables,
 * this class holds no state of its own.
 */
public final class FiveAdAdapter extends ScriptBridge {
    public FiveAdAdapter(final String namespace, final IAgent install) {
        super(namespace, install);
    }

    @Override
    public final String computePlacement() {
        return "" + FiveAd.getSdkVersion();
    }

    /**
     * Returns the SDK class for a bridge type name, or null when the name is unknown. The match is
     * exact and case-sensitive, because equals decides it.
     */
    @Override
    final Class findClass(final String type) {
        // Hash first, then compare against the decoded class name
        switch (type.hashCode()) {
            // Different strings can share a hash code, so a matching case is not enough. The
            // equals check rejects a collision, and control falls to break and then to the null
            // return.
            case -939888073:
                if (type.equals(decode('\u0edd', 12, 18).intern())) {
                    return FiveAdConfig.class;
                }
                break;
            case -853874964:
                if (type.equals(decode('\ubae9', 12, 83).intern())) {
                    return FiveAdFormat.class;
                }
                break;
            case -624329424:
                if (type.equals(decode('\0', 18, 30).intern())) {
                    return FiveAdCustomLayout.class;
                }
                break;
            case -189625759:
                if (type.equals(decode('\0', 18, 110).intern())) {
                    return FiveAdInterstitial.class;
                }
                break;
            case -6611420:
                if (type.equals(decode('\ufb02', 15, 95).intern())) {
                    return FiveAdInterface.class;
                }
                break;
            case 400045039:
                if (type.equals(decode('\0', 25, 159).intern())) {
                    return WebViewRequestInterceptor.class;
                }
                break;
            case 636996201:
                if (type.equals(decode('\0', 14, 128).intern())) {
                    return FiveAdListener.class;
                }
                break;
            case 890103511:
                if (type.equals(decode('\0', 35, 48).intern())) {
                    return FiveAdCustomLayout.class;
                }
                break;
            case 1252059573:
                if (type.equals(decode('\0', 17, 142).intern())) {
                    return FiveAdVideoReward.class;
                }
                break;
            case 1415969879:
                if (type.equals(decode('\0', 16, 195).intern())) {
                    return ListenerForwarder.class;
                }
                break;
            case 1508614908:
                if (type.equals(decode('\u3d42', 11, 184).intern())) {
                    return FiveAdState.class;
                }
                break;
            case 1942443945:
                if (type.equals(decode('\0', 12, 6).intern())) {
                    return CreativeType.class;
                }
                break;
            case 2104624789:
                if (type.equals(decode('\0', 6, 0).intern())) {
                    return FiveAd.class;
                }
                break;
            default:
                break;
        }
        // Reached by the default branch and by any hash match whose equals check failed, so
        // callers must handle null.
        return null;
    }

    /**
     * Builds a fresh map on every call, with new handler instances each time. If two keys decode
     * to the same string, the later put replaces the earlier handler.
     */
    @Override
    final Map<String, ScriptBridge.CallHandler> createHandlers() {
        final Map<String, ScriptBridge.CallHandler> wrapped = new HashMap<>();
        wrapped.put(decode('\0', 20, 211).intern(), new AppIdHandler());
        wrapped.put(decode('\0', 24, 231).intern(), new SlotIdHandler());
        wrapped.put(decode('\0', 21, 255).intern(), new TagHandler());
        wrapped.put(decode('\uf42f', 30, 276).intern(), new CreativeTypeHandler());
        wrapped.put(decode('\u1af6', 29, 306).intern(), new AdParameterHandler());
        wrapped.put(decode('\u6e6c', 26, 335).intern(), new ListenerGetter());
        wrapped.put(decode('\0', 26, 361).intern(), new ListenerSetter());
        wrapped.put(decode('\0', 18, 387).intern(), new SingletonGetter());
        // This is the only handler here that uses its callback. The forwarder it returns reports
        // events to that callback, and a null args.get(0) is allowed because the forwarder checks
        // for a null listener before delegating.
        wrapped.put(decode('\ue2d4', 22, 405).intern(), new ScriptBridge.CallHandler() {
            @Override
            public final Object handle(final List<Object> args, final EventCallback callback) {
                return new FiveAdAdapter.ListenerForwarder((FiveAdListener) args.get(0), callback);
            }
        });
        wrapped.put(decode('\0', 35, 427).intern(), new AdvertiserNameHandler());
        return wrapped;
    }

    // Decodes an obfuscated string from the key table
    private static String decode(final char key, final int length, final int offset) {
        // When the requested slice runs past the table end, an empty string is returned instead of
        // throwing ArrayIndexOutOfBoundsException.
        if (offset + length > keyTable.length) return "";
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each char is the table char XOR (i times the multiplier) XOR the key, cut to its low
            // 16 bits by the cast. The long product may overflow and wrap, which changes nothing
            // because only those 16 bits are kept. At i = 0 the product is 0, so the first char is
            // table[offset] XOR key.
            chars[i] = (char) (keyTable[offset + i] ^ i * keyMultiplier ^ key);
        }
        return new String(chars);
    }

    // Reports each listener event to the callback, then passes it on to the original listener
    class ListenerForwarder implements FiveAdListener, Supplier {
        /**
         * Shared by all forwarders and read only by the forwarder's own decode, separate from the
         * adapter's table and multiplier.
         */
        private static char[] eventKeyTable = {};
        private static long eventKeyMultiplier = 4772681463757733190L;
        /**
         * May be null. Every event method checks it before delegating, so a forwarder can act
         * purely as a reporter.
         */
        private FiveAdListener listener;
        /**
         * Receives every event through invokeCallback, together with this forwarder and the
         * decoded event name.
         */
        private EventCallback context;

        ListenerForwarder(final FiveAdListener listener, final EventCallback context) {
            this.listener = listener;
            this.context = context;
        }

        @Override
        public void onFiveAdLoad(final FiveAdInterface ad) {
            // The callback runs before the wrapped listener, so it sees each event first. If
            // invokeCallback throws, the wrapped listener is not called for that event.
            invokeCallback(this, context, decode('\u8d6a', 27, 0).intern(), ad);
            if (listener != null) {
                listener.onFiveAdLoad(ad);
            }
        }

        @Override
        public void onFiveAdError(final FiveAdInterface ad, final FiveAdListener.ErrorCode errorCode) {
            // The error code follows the ad as an extra argument, so this callback receives two
            // event values instead of one.
            invokeCallback(this, context, decode('\0', 28, 27).intern(), ad, errorCode);
            if (listener != null) {
                listener.onFiveAdError(ad, errorCode);
            }
        }

        @Override
        public void onFiveAdClick(final FiveAdInterface ad) {
            invokeCallback(this, context, decode('\ued50', 28, 55).intern(), ad);
            if (listener != null) {
                listener.onFiveAdClick(ad);
            }
        }

        @Override
        public void onFiveAdClose(final FiveAdInterface ad) {
            invokeCallback(this, context, decode('\u2795', 28, 83).intern(), ad);
            if (listener != null) {
                listener.onFiveAdClose(ad);
            }
        }

        @Override
        public void onFiveAdStart(final FiveAdInterface ad) {
            invokeCallback(this, context, decode('\u01aa', 28, 111).intern(), ad);
            if (listener != null) {
                listener.onFiveAdStart(ad);
            }
        }

        @Override
        public void onFiveAdPause(final FiveAdInterface ad) {
            invokeCallback(this, context, decode('\ue800', 28, 139).intern(), ad);
            if (listener != null) {
                listener.onFiveAdPause(ad);
            }
        }

        @Override
        public void onFiveAdResume(final FiveAdInterface ad) {
            invokeCallback(this, context, decode('\0', 29, 167).intern(), ad);
            if (listener != null) {
                listener.onFiveAdResume(ad);
            }
        }

        @Override
        public void onFiveAdViewThrough(final FiveAdInterface ad) {
            invokeCallback(this, context, decode('\u3643', 34, 196).intern(), ad);
            if (listener != null) {
                listener.onFiveAdViewThrough(ad);
            }
        }

        @Override
        public void onFiveAdReplay(final FiveAdInterface ad) {
            invokeCallback(this, context, decode('\u09ec', 29, 230).intern(), ad);
            if (listener != null) {
                listener.onFiveAdReplay(ad);
            }
        }

        @Override
        public void onFiveAdImpressionImage(final FiveAdInterface ad) {
            invokeCallback(this, context, decode('\uedb1', 38, 259).intern(), ad);
            if (listener != null) {
                listener.onFiveAdImpressionImage(ad);
            }
        }

        @Override
        public void onFiveAdStall(final FiveAdInterface ad) {
            // Follows the same report-then-delegate order as every other event method; only the
            // event name differs.
            invokeCallback(this, context, decode('\ub1a2', 28, 297).intern(), ad);
            if (listener != null) {
                listener.onFiveAdStall(ad);
            }
        }

        @Override
        public void onFiveAdRecover(final FiveAdInterface ad) {
            invokeCallback(this, context, decode('\u073c', 30, 325).intern(), ad);
            if (listener != null) {
                listener.onFiveAdRecover(ad);
            }
        }

        @Override
        public final Object getWrapped() {
            // Returns the original listener rather than this forwarder, so holders of the
            // forwarder can reach what it wraps. The result is null when no listener was given.
            return listener;
        }

        // Decodes an obfuscated string from this class's key table
        private static String decode(final char key, final int length, final int offset) {
            // Uses the same bounds guard and XOR scheme as the adapter's decode, but reads
            // eventKeyTable and eventKeyMultiplier. Event names and adapter names therefore come
            // from separate tables.
            if (offset + length > eventKeyTable.length) return "";
            char[] chars = new char[length];
            for (int i = 0; i < length; i++) {
                chars[i] = (char) (eventKeyTable[offset + i] ^ i * eventKeyMultiplier ^ key);
            }
            return new String(chars);
        }
    }

    /**
     * Source of every name that findClass and createHandlers decode. Each offset and length pair
     * passed to decode selects one slice of it.
     */
    private final static char[] keyTable = new char[] {  };
    /**
     * Mixed into each char as i times this value. The field is not final, so reassigning it would
     * change every name decoded afterwards.
     */
    private static long keyMultiplier = 6166795590382844816L;
}
