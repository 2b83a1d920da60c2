/*
 * Exposes HyprMX SDK classes and accessors to the ScriptBridge layer: findClass maps a name to a
 * class, createHandlers builds a name-to-handler map, and three inner adapters wrap SDK listeners
 * so each event reaches the bridge before the wrapped listener. The names used for lookup and as
 * map keys are computed at runtime by per-class decode routines from stored tables or strings.
 * HyprMXCoreBridge and HyprMXOfferBridge check their own names first and then defer to the base
 * lookup, and they extend the base handler map rather than replacing it. computePlacement reads a
 * BuildConfig field reflectively and falls back to the agent.
 */
package com.dralatec.traceback.ads;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.hyprmx.android.BuildConfig;
import com.hyprmx.android.sdk.HyprMXHelper;
import com.hyprmx.android.sdk.activity.HyprMXBaseViewController;
import com.hyprmx.android.sdk.activity.HyprMXMraidViewController;
import com.hyprmx.android.sdk.activity.HyprMXNoOffersActivity;
import com.hyprmx.android.sdk.activity.HyprMXOfferViewerActivity;
import com.hyprmx.android.sdk.activity.HyprMXOfferWebViewController;
import com.hyprmx.android.sdk.activity.HyprMXRequiredInformationActivity;
import com.hyprmx.android.sdk.activity.HyprMXVastViewController;
import com.hyprmx.android.sdk.activity.HyprMXWebTrafficViewController;
import com.hyprmx.android.sdk.activity.HyprMXWebView;
import com.hyprmx.android.sdk.activity.HyprMXWebViewClient;
import com.hyprmx.android.sdk.activity.OfferViewerHandler;
import com.hyprmx.android.sdk.api.data.Ad;
import com.hyprmx.android.sdk.api.data.Offer;
import com.hyprmx.android.sdk.api.data.OfferCacheEntity;
import com.hyprmx.android.sdk.api.data.WebTrafficObject;
import com.hyprmx.android.sdk.core.DependencyHolder;
import com.hyprmx.android.sdk.core.HyprMX;
import com.hyprmx.android.sdk.core.HyprMXController;
import com.hyprmx.android.sdk.graphics.HyprMXLearnMoreController;
import com.hyprmx.android.sdk.graphics.HyprMXSkipController;
import com.hyprmx.android.sdk.graphics.HyprMXWebViewWithClosableNavBar;
import com.hyprmx.android.sdk.model.PreloadedVastData;
import com.hyprmx.android.sdk.placement.PlacementType;
import com.hyprmx.android.sdk.utility.HyprMXProperties;
import com.dralatec.traceback.IAgent;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base class for HyprMX ScriptBridge implementations
 */
public abstract class HyprMXBridge extends ScriptBridge {
    /**
     * Character table filled once by the static initializer; decode reads windows of it given by
     * offset and length.
     */
    private static char[] encodedChars;
    /**
     * Multiplied by each character's index inside decode, so the same table character decodes
     * differently at different positions.
     */
    private static long decodeKey;

    static {
        try {
            // ByteBuffer is big-endian by default, so each pair of bytes becomes one char with the
            // high byte first; an odd trailing byte is left out by asCharBuffer.
            java.nio.CharBuffer data = ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer();
            // The table is capped at 991 chars, and any decode window reaching past its actual
            // length yields an empty string.
            char[] chars = new char[Math.min(991, data.remaining())];
            data.get(chars);
            encodedChars = chars;
            decodeKey = -7652420022596063248L;
        } catch (Throwable thrown) {
            // getBytes with a named charset declares a checked exception, which is rethrown
            // unchanged; thrown from a static initializer, a non-Error surfaces as
            // ExceptionInInitializerError when the class is first initialized.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Package-private, so only code in this package, including the nested bridges below, can
     * subclass it.
     */
    HyprMXBridge(String bridgeName, IAgent agent)
    {
        super(bridgeName, agent);
    }

    /**
     * Tries to read a static field of BuildConfig by its decoded name; a missing field, an access
     * failure or a non-String value (ClassCastException) all fall into the catch. The fallback
     * asks the agent with a different window of the table (offset 12 instead of 0), and if that
     * also throws the result is null.
     */
    @Override
    public final String computePlacement() {
        try {
            return (String) BuildConfig.class.getDeclaredField(decode('\0', 12, 0).intern()).get(null);
        } catch (Exception e) {
            try {
                return this.getAgent().getFirstString(BuildConfig.class, decode('\0', 12, 12).intern());
            } catch (Exception e1) {
                return null;
            }
        }
    }

    /**
     * The switch on hashCode narrows each name to one candidate and equals confirms it, since
     * different strings can share a hash; a hash match whose text differs breaks out and returns
     * null, as does any unknown name. Several cases return the same class, so classes such as
     * HyprMXNoOffersActivity or HyprMXOfferViewerActivity can be looked up under two names. A null
     * className throws NullPointerException at hashCode.
     */
    @Override
    Class findClass(String className) {
        switch (className.hashCode()) {
            case -2115661176:
                if (className.equals(decode('\u4fb1', 30, 438).intern())) {
                    return HyprMXWebTrafficViewController.class;
                }
                break;
            case -2082076211:
                if (className.equals(decode('\u546e', 28, 720).intern())) {
                    return HyprMXSkipController.Listener.class;
                }
                break;
            case -1983556162:
                if (className.equals(decode('\u8579', 28, 748).intern())) {
                    // OfferViewerAdapter, WebViewClientAdapter and SkipListener are this file's
                    // inner wrappers, so scripts can refer to them by name as well as to SDK
                    // classes.
                    return OfferViewerAdapter.class;
                }
                break;
            case -1783324338:
                if (className.equals(decode('\0', 54, 156).intern())) {
                    return HyprMXNoOffersActivity.class;
                }
                break;
            case -1711062568:
                if (className.equals(decode('\u067d', 31, 40).intern())) {
                    return HyprMXWebViewWithClosableNavBar.class;
                }
                break;
            case -1632261541:
                if (className.equals(decode('\u04d3', 13, 591).intern())) {
                    return HyprMXWebView.class;
                }
                break;
            case -1625751435:
                if (className.equals(decode('\u0caa', 65, 325).intern())) {
                    return HyprMXRequiredInformationActivity.class;
                }
                break;
            case -1531986516:
                if (className.equals(decode('\0', 29, 776).intern())) {
                    return WebViewClientAdapter.class;
                }
                break;
            case -1429076201:
                if (className.equals(decode('\0', 28, 563).intern())) {
                    return HyprMXOfferWebViewController.class;
                }
                break;
            case -1345825871:
                if (className.equals(decode('\u818e', 16, 24).intern())) {
                    return HyprMXProperties.class;
                }
                break;
            case -1289932600:
                if (className.equals(decode('\0', 16, 484).intern())) {
                    return WebTrafficObject.class;
                }
                break;
            case -1102538544:
                if (className.equals(decode('\0', 26, 674).intern())) {
                    return OfferViewerHandler.OfferViewerHandlerListener.class;
                }
                break;
            case -1056910325:
                if (className.equals(decode('\0', 63, 71).intern())) {
                    return HyprMXWebViewWithClosableNavBar.class;
                }
                break;
            case -793729563:
                if (className.equals(decode('\ucd1c', 22, 134).intern())) {
                    return HyprMXNoOffersActivity.class;
                }
                break;
            case -684201479:
                if (className.equals(decode('\u54a1', 20, 700).intern())) {
                    return HyprMXSkipController.class;
                }
                break;
            case -411143178:
                if (className.equals(decode('\0', 57, 235).intern())) {
                    return HyprMXOfferViewerActivity.class;
                }
                break;
            case -58290677:
                if (className.equals(decode('\uab78', 24, 414).intern())) {
                    return HyprMXVastViewController.class;
                }
                break;
            case -48720897:
                if (className.equals(decode('\u4fff', 25, 210).intern())) {
                    return HyprMXOfferViewerActivity.class;
                }
                break;
            case 9755866:
                if (className.equals(decode('\0', 27, 623).intern())) {
                    return HyprMXWebViewClient.HyprMXWebViewClientListener.class;
                }
                break;
            case 748493318:
                if (className.equals(decode('\0', 19, 604).intern())) {
                    return HyprMXWebViewClient.class;
                }
                break;
            case 902272186:
                if (className.equals(decode('\ubd9d', 25, 538).intern())) {
                    return HyprMXMraidViewController.class;
                }
                break;
            case 1056638846:
                if (className.equals(decode('\0', 33, 292).intern())) {
                    return HyprMXRequiredInformationActivity.class;
                }
                break;
            case 1527993897:
                if (className.equals(decode('\0', 16, 468).intern())) {
                    return OfferCacheEntity.class;
                }
                break;
            case 1564846544:
                if (className.equals(decode('\0', 24, 390).intern())) {
                    return HyprMXBaseViewController.class;
                }
                break;
            case 1575934042:
                if (className.equals(decode('\u6823', 24, 650).intern())) {
                    return OfferViewerHandler.class;
                }
                break;
            case 1663517499:
                if (className.equals(decode('\u5c5a', 30, 805).intern())) {
                    return SkipListener.class;
                }
                break;
            case 1775126662:
                if (className.equals(decode('\0', 13, 500).intern())) {
                    return WebTrafficObject.WebTrafficURL.class;
                }
                break;
            case 1872662391:
                if (className.equals(decode('\0', 25, 513).intern())) {
                    return HyprMXLearnMoreController.class;
                }
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Builds a fresh mutable HashMap on each call, which the subclasses extend by calling this
     * first. Each handler reads args.get(0) and casts it, so an empty list throws
     * IndexOutOfBoundsException and an argument of the wrong type throws ClassCastException.
     */
    @Override
    Map<String, ScriptBridge.Handler2> createHandlers() {
        Map<String, ScriptBridge.Handler2> handlerNameMap = new HashMap<>();
        handlerNameMap.put(decode('\0', 23, 835).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callContext) {
                return ((WebTrafficObject) args.get(0)).urls;
            }
        });
        handlerNameMap.put(decode('\0', 28, 858).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callContext) {
                return ((OfferCacheEntity) args.get(0)).clickThroughUrl;
            }
        });
        // Each of the next three handlers takes an existing SDK listener from the script and
        // returns a wrapper bound to the call's callContext; the wrapper reports every event
        // through that context and then forwards to the listener, which may be null.
        handlerNameMap.put(decode('\uc389', 34, 886).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callContext) {
                return new OfferViewerAdapter((OfferViewerHandler.OfferViewerHandlerListener) args.get(0), callContext);
            }
        });
        handlerNameMap.put(decode('\0', 35, 920).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callContext) {
                return new WebViewClientAdapter((HyprMXWebViewClient.HyprMXWebViewClientListener) args.get(0), callContext);
            }
        });
        handlerNameMap.put(decode('\u35e6', 36, 955).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callContext) {
                return new SkipListener((HyprMXSkipController.Listener) args.get(0), callContext);
            }
        });
        return handlerNameMap;
    }

    /**
     * Decodes a string constant from the encoded character table.
     */
    private static String decode(char key, int length, int offset) {
        // A window past the end of the table returns an empty string instead of throwing.
        if (offset + length > encodedChars.length) return "";
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // i * decodeKey is a long, the table char and key are widened, and the result goes
            // through int to char so only the low 16 bits remain; at i = 0 the product is zero, so
            // the first char is the table char XOR key, and with key '\0' it passes through
            // unchanged.
            chars[i] = (char) (int) (encodedChars[offset + i] ^ i * decodeKey ^ key);
        }
        return new String(chars);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site throw sneakyThrow(thrown), T is inferred as RuntimeException, so no
        // throws clause is needed; the cast is erased, so the original throwable is thrown as is
        // and the method never returns normally.
        throw (T) thrown;
    }

    /**
     * Bridge for the HyprMX core SDK classes
     */
    public static final class HyprMXCoreBridge extends HyprMXBridge {
        /**
         * Separate table and key from the base class, so decodeCore offsets index this table
         * rather than encodedChars.
         */
        private static char[] coreEncodedChars = {};
        private static long coreDecodeKey = -4425159428560469890L;

        public HyprMXCoreBridge(String bridgeName, IAgent agent)
        {
            super(bridgeName, agent);
        }

        /**
         * Six core names are checked first, and anything else falls through to the base lookup, so
         * base names and the adapter classes still resolve through this bridge.
         */
        @Override
        final Class findClass(String className) {
            switch (className.hashCode()) {
                case -2118473762:
                    if (className.equals(decodeCore('\0', 6, 48).intern())) {
                        return HyprMX.class;
                    }
                    break;
                case -2060981001:
                    if (className.equals(decodeCore('\0', 16, 15).intern())) {
                        return DependencyHolder.class;
                    }
                    break;
                case -352824194:
                    if (className.equals(decodeCore('\uc980', 17, 31).intern())) {
                        return PreloadedVastData.class;
                    }
                    break;
                case 2115:
                    if (className.equals(decodeCore('\0', 2, 13).intern())) {
                        return Ad.class;
                    }
                    break;
                case 99044255:
                    if (className.equals(decodeCore('\ue06c', 13, 0).intern())) {
                        return PlacementType.class;
                    }
                    break;
                case 217655834:
                    if (className.equals(decodeCore('\u2e1e', 16, 54).intern())) {
                        return HyprMXController.class;
                    }
                    break;
                default:
                    break;
            }
            return super.findClass(className);
        }

        /**
         * Starts from the base map and adds to it; a decoded key equal to a base key would replace
         * the base handler, because HashMap.put keeps the last value.
         */
        @Override
        final Map<String, ScriptBridge.Handler2> createHandlers() {
            Map<String, ScriptBridge.Handler2> handlerNameMap = super.createHandlers();

            handlerNameMap.put(decodeCore('\u7583', 9, 70).intern(), new ScriptBridge.Handler2() {
                @Override
                public final Object handle(List<Object> args, EventCallback callContext) {
                    return ((Ad) args.get(0)).type;
                }
            });
            handlerNameMap.put(decodeCore('\ua6ef', 20, 79).intern(), new ScriptBridge.Handler2() {
                @Override
                public final Object handle(List<Object> args, EventCallback callContext) {
                    // Converts a script-supplied name through placementTypeFor; an unrecognised
                    // name comes back to the script as null.
                    return placementTypeFor((String) args.get(0));
                }
            });
            handlerNameMap.put(decodeCore('\u99fd', 27, 99).intern(), new ScriptBridge.Handler2() {
                @Override
                public final Object handle(List<Object> args, EventCallback callContext) {
                    // Ignores its arguments and returns the DependencyHolder singleton, which is
                    // the kind of object the distributor-id and preloaded-data handlers below
                    // expect as args.get(0).
                    return DependencyHolder.INSTANCE;
                }
            });
            handlerNameMap.put(decodeCore('\0', 16, 126).intern(), new ScriptBridge.Handler2() {
                @Override
                public final Object handle(List<Object> args, EventCallback callContext) {
                    return ((DependencyHolder) args.get(0)).getDistributorId();
                }
            });
            handlerNameMap.put(decodeCore('\0', 22, 142).intern(), new ScriptBridge.Handler2() {
                @Override
                public final Object handle(List<Object> args, EventCallback callContext) {
                    return ((HyprMXController) args.get(0)).getPlacementController();
                }
            });
            handlerNameMap.put(decodeCore('\u67fe', 16, 164).intern(), new ScriptBridge.Handler2() {
                @Override
                public final Object handle(List<Object> args, EventCallback callContext) {
                    return ((DependencyHolder) args.get(0)).getPreloadedData();
                }
            });
            // Takes the PreloadedVastData that the preloaded-data handler above returns.
            handlerNameMap.put(decodeCore('\0', 13, 180).intern(), new ScriptBridge.Handler2() {
                @Override
                public final Object handle(List<Object> args, EventCallback callContext) {
                    return ((PreloadedVastData) args.get(0)).getParameters();
                }
            });

            return handlerNameMap;
        }

        /**
         * Maps a placement type name to its PlacementType value, or null if unknown.
         */
        static Object placementTypeFor(String name) {
            // Recognises four names and returns null for any other; for example, a name whose hash
            // is 543046670 gives REWARDED only if equals also matches, otherwise null. A null name
            // throws NullPointerException at hashCode.
            switch (name.hashCode()) {
                case -1617199657:
                    if (name.equals(decodeCore('\0', 7, 213).intern())) {
                        return PlacementType.INVALID;
                    }
                    break;
                case -1372958932:
                    if (name.equals(decodeCore('\u36a2', 12, 201).intern())) {
                        return PlacementType.INTERSTITIAL;
                    }
                    break;
                case -65580248:
                    if (name.equals(decodeCore('\0', 15, 220).intern())) {
                        return PlacementType.NOT_INITIALIZED;
                    }
                    break;
                case 543046670:
                    if (name.equals(decodeCore('\u6720', 8, 193).intern())) {
                        return PlacementType.REWARDED;
                    }
                    break;
                default:
                    break;
            }
            return null;
        }

        /**
         * Decodes a string constant from this bridge's encoded character table.
         */
        static String decodeCore(char key, int length, int offset) {
            // Same rule as decode in the base class: a window past the end of coreEncodedChars
            // yields an empty string.
            if (offset + length > coreEncodedChars.length) return "";
            char[] chars = new char[length];
            for (int i = 0; i < length; i++) {
                // Same per-character scheme as decode, but with coreDecodeKey; only the low 16
                // bits of the XOR survive the cast.
                chars[i] = (char) (int) (coreEncodedChars[offset + i] ^ i * coreDecodeKey ^ key);
            }
            return new String(chars);
        }
    }

    /**
     * Bridge for HyprMX offers and the HyprMX helper
     */
    public static final class HyprMXOfferBridge extends HyprMXBridge {
        /**
         * Subtracted from every character in decodeOffer after the shift is added; it is static
         * and non-final, so all calls share the current value.
         */
        private static int charOffset = 157;

        public HyprMXOfferBridge(String bridgeName, IAgent agent)
        {
            super(bridgeName, agent);
        }

        /**
         * Checks two offer-side names by hash and equals, then defers to the base lookup for
         * everything else.
         */
        @Override
        final Class findClass(String className) {
            int hashCode = className.hashCode();
            if (hashCode == 1596441900) {
                if (className.equals(decodeOffer("", true, 12, 8, 256)
                        .intern())) {
                    return HyprMXHelper.class;
                }
            } else if (hashCode == 76098108) {
                if (className.equals(decodeOffer("", true, 5, 4, 256).intern())) {
                    return Offer.class;
                }
            }
            return super.findClass(className);
        }

        /**
         * Adds offer and helper accessors on top of the base map; most read args.get(0) as an
         * Offer or HyprMXHelper, while the getInstance handler ignores its arguments.
         */
        @Override
        final Map<String, ScriptBridge.Handler2> createHandlers() {
            Map<String, ScriptBridge.Handler2> handlerNameMap = super.createHandlers();

            handlerNameMap.put(decodeOffer("", true, 12, 6, 260).intern(), new ScriptBridge.Handler2() {
                @Override
                public final Object handle(List<Object> args, EventCallback callContext) {
                    return ((Offer) args.get(0)).type;
                }
            });
            handlerNameMap.put(decodeOffer("", false, 17, 16, 262).intern(), new ScriptBridge.Handler2() {
                @Override
                public final Object handle(List<Object> args, EventCallback callContext) {
                    return ((Offer) args.get(0)).getRewardQuantity();
                }
            });
            handlerNameMap.put(decodeOffer("", false, 13, 10, 261).intern(), new ScriptBridge.Handler2() {
                @Override
                public final Object handle(List<Object> args, EventCallback callContext) {
                    return ((Offer) args.get(0)).getRewardText();
                }
            });
            // Returns the HyprMXHelper instance, which the distributor-id and property-id handlers
            // below take as args.get(0).
            handlerNameMap.put(decodeOffer("", true, 16, 15, 261).intern(), new ScriptBridge.Handler2() {
                @Override
                public final Object handle(List<Object> args, EventCallback callContext) {
                    return HyprMXHelper.getInstance();
                }
            });
            handlerNameMap.put(decodeOffer("", false, 13, 10, 261).intern(), new ScriptBridge.Handler2() {
                @Override
                public final Object handle(List<Object> args, EventCallback callContext) {
                    return ((HyprMXHelper) args.get(0)).getDistributorId();
                }
            });
            handlerNameMap.put(decodeOffer("", true, 23, 22, 258).intern(), new ScriptBridge.Handler2() {
                @Override
                public final Object handle(List<Object> args, EventCallback callContext) {
                    return ((HyprMXHelper) args.get(0)).getPropertyId();
                }
            });

            return handlerNameMap;
        }

        /**
         * Decodes a string constant by shifting, rotating and optionally reversing its characters.
         */
        private static String decodeOffer(String encoded, boolean reverse, int length, int rotation, int shift) {
            // A null or empty input returns an empty string before length is used; otherwise only
            // the first length chars of encoded are read.
            if (encoded == null || encoded.isEmpty()) return "";
            char[] source = encoded != null ? encoded.toCharArray() : null;
            char[] shifted = new char[length];
            for (int i = 0; i < length; i++) {
                // The net change per char is shift minus charOffset, with char arithmetic wrapping
                // modulo 65536; with shift 256 the net is +99, so 'A' (65) becomes 164.
                shifted[i] = (char) (source[i] + shift);
                shifted[i] -= charOffset;
            }
            // Rotates left by rotation using a copy, because the source and destination ranges
            // would overlap; with length 5 and rotation 4, rest is 1, so "abcde" becomes "eabcd".
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(shifted, 0, copy, 0, length);
                int rest = length - rotation;
                System.arraycopy(copy, 0, shifted, rest, rotation);
                System.arraycopy(copy, rotation, shifted, 0, rest);
            }
            char[] result;
            // When reverse is true the rotated chars are read back to front, so "eabcd" would
            // become "dcbae".
            if (!reverse) {
                result = shifted;
            } else {
                result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = shifted[length - i - 1];
                }
            }
            return new String(result);
        }
    }

    /**
     * ScriptBridge Wrapper for HyprMX's Skip Listener
     */
    class SkipListener implements HyprMXSkipController.Listener, Supplier {
        /**
         * The four key chars passed to PairCipher.decipher for every pair in decodeSkip.
         */
        private static final char KEY_4 = '\uaced';
        private static final char KEY_3 = '\uf17e';
        private static final char KEY_2 = '\u9409';
        private static final char KEY_1 = '\u974e';
        /**
         * Captures the enclosing bridge instance, so events go to the bridge whose handler created
         * this wrapper.
         */
        private HyprMXBridge outerBridge = HyprMXBridge.this;
        private HyprMXSkipController.Listener listener;
        private EventCallback callContext;

        SkipListener(HyprMXSkipController.Listener listener, EventCallback callContext) {
            this.listener = listener;
            this.callContext = callContext;
        }

        /**
         * The bridge callback runs first and the wrapped listener second; with a null listener
         * only the bridge sees the event.
         */
        @Override
        public void onSkipOffsetReached() {
            outerBridge.invokeCallback2(
                this, callContext, decodeSkip("").intern()
            );
            if (this.listener != null) {
                this.listener.onSkipOffsetReached();
            }
        }

        /**
         * Part of Supplier; returns the listener given at construction, which may be null.
         */
        @Override
        public final Object getWrapped() {
            return this.listener;
        }

        /**
         * Decodes a string constant two characters at a time; the first decoded character holds the length.
         */
        private static String decodeSkip(String encoded) {
            if (encoded == null || encoded.isEmpty()) return "";
            char[] source = encoded != null ? encoded.toCharArray() : null;
            char[] result = new char[source.length];
            char[] pair = new char[2];
            // Consumes the input two chars per step, deciphering each pair in place in a reused
            // buffer.
            for (int i = 0; i < source.length; i += 2) {
                pair[0] = source[i];
                pair[1] = source[i + 1];
                PairCipher.decipher(pair, KEY_1, KEY_2, KEY_3, KEY_4);
                result[i] = pair[0];
                result[i + 1] = pair[1];
            }
            // The first decoded char is the length of the result; for example, if result[0] is 5,
            // chars 1 to 5 form the string and the rest is dropped.
            return new String(result, 1, result[0]);
        }
    }

    /**
     * ScriptBridge wrapper for HyprMX's web view client listener
     */
    class WebViewClientAdapter implements HyprMXWebViewClient.HyprMXWebViewClientListener, Supplier {
        /**
         * Used both by LongKeyCipher.apply and in the per-character XOR of decodeWebView.
         */
        private static final long KEY = -1398384505999779070L;
        private HyprMXBridge outerBridge = HyprMXBridge.this;
        private HyprMXWebViewClient.HyprMXWebViewClientListener listener;
        private EventCallback callContext;

        WebViewClientAdapter(HyprMXWebViewClient.HyprMXWebViewClientListener listener, EventCallback callContext) {
            this.listener = listener;
            this.callContext = callContext;
        }

        /**
         * Reports the page-finished event with the same WebView and url that are then forwarded to
         * the wrapped listener.
         */
        @Override
        public void onWebViewClientPageFinished(WebView webView, String url) {
            outerBridge.invokeCallback2(this, callContext, decodeWebView("").intern(), webView, url);
            if (this.listener != null) {
                this.listener.onWebViewClientPageFinished(webView, url);
            }
        }

        /**
         * All four error arguments go to the bridge and then to the wrapped listener in the same
         * order.
         */
        @Override
        public void onWebViewClientReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            outerBridge.invokeCallback2(this, callContext, decodeWebView("").intern(), view, errorCode, description, failingUrl);
            if (this.listener != null) {
                this.listener.onWebViewClientReceivedError(view, errorCode, description, failingUrl);
            }
        }

        /**
         * The bridge is notified, but its result is not used; the return value comes only from the
         * wrapped listener, or is false when there is none.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            outerBridge.invokeCallback2(this, callContext, decodeWebView("").intern(), webView, url);
            if (this.listener != null) {
                return this.listener.shouldOverrideUrlLoading(webView, url);
            }
            return false;
        }

        /**
         * Passes the favicon Bitmap through to both the bridge and the wrapped listener.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            outerBridge.invokeCallback2(this, callContext, decodeWebView("").intern(), view, url, favicon);
            if (this.listener != null) {
                this.listener.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public final Object getWrapped() {
            return this.listener;
        }

        /**
         * Decodes a string constant; the first four decoded characters are the per-string key.
         */
        private static String decodeWebView(String encoded) {
            // A null or empty input returns an empty string before the cipher runs.
            if (encoded == null || encoded.isEmpty()) return "";
            char[] source = encoded != null ? encoded.toCharArray() : null;
            // After LongKeyCipher.apply, the first four chars act as this string's own key.
            char[] chars = LongKeyCipher.apply(KEY, source);
            for (int i = 4; i < chars.length; i++) {
                // Indices 0 to 3 are never changed because the loop starts at 4, so chars[i % 4]
                // always reads the key chars; for i = 6 the char is XORed with chars[2] and 2 *
                // KEY, and only the low 16 bits remain.
                chars[i] = (char) (int) (chars[i] ^ chars[i % 4] ^ (i - 4) * KEY);
            }
            // Drops the four key chars, so the result is four chars shorter than the input.
            return new String(chars, 4, chars.length - 4);
        }
    }

    /**
     * ScriptBridge wrapper for HyprMX's offer viewer handler listener
     */
    class OfferViewerAdapter implements OfferViewerHandler.OfferViewerHandlerListener, Supplier {
        /**
         * Both extra keys are zero, so XORing them into each char in decodeOfferViewer leaves it
         * unchanged.
         */
        private static final char EXTRA_CHAR_KEY = 0;
        private static final int EXTRA_INT_KEY = 0;
        /**
         * Only the low 16 bits of this long affect each decoded char, because the XOR result is
         * cast through int to char.
         */
        private static final long KEY = -1746668512183894347L;
        private HyprMXBridge outerBridge = HyprMXBridge.this;
        private OfferViewerHandler.OfferViewerHandlerListener listener;
        private EventCallback callContext;

        OfferViewerAdapter(OfferViewerHandler.OfferViewerHandlerListener listener, EventCallback callContext) {
            this.listener = listener;
            this.callContext = callContext;
        }

        /**
         * Reports the timeout to the bridge first, then forwards it to the wrapped listener if
         * there is one.
         */
        @Override
        public void onHandleMessageTimeOut() {
            outerBridge.invokeCallback2(this, callContext, decodeOfferViewer("",
                    "", '\0', -1822331181, "").intern());
            if (this.listener != null) {
                this.listener.onHandleMessageTimeOut();
            }
        }

        @Override
        public final Object getWrapped() {
            return this.listener;
        }

        /**
         * Decodes a string constant with a key stream derived from the given key and seed.
         */
        private static String decodeOfferViewer(String data, String seed, char mask, int shift, String key) {
            // A null or empty data string returns an empty string before the key and seed are
            // read.
            if (data == null || data.isEmpty()) return "";
            char[] keyChars = key != null ? key.toCharArray() : null;
            char[] seedChars = seed != null ? seed.toCharArray() : null;
            char[] dataChars = data != null ? data.toCharArray() : null;
            // The key must be at least four chars because state[(i + 3) % 4] reads indices 0 to 3,
            // and the seed must be at least three chars for counter[2].
            char[] state = keyChars.clone();
            char[] counter = seedChars.clone();
            // mask is folded into state[0] and shift is added to counter[2], truncated to a char,
            // before any data char is processed.
            state[0] = (char) (mask ^ state[0]);
            counter[2] += (char) shift;
            int length = dataChars.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                // KeyScheduler.advance receives the state, the counter and the index before each
                // char is produced; what it does to them is defined in KeyScheduler.
                KeyScheduler.advance(state, counter, i);
                // The state slot cycles with the index: i = 0 reads state[3], i = 1 reads state[0]
                // and i = 5 also reads state[0].
                result[i] = (char) (int) (dataChars[i] ^ state[(i + 3) % 4] ^ KEY ^ EXTRA_INT_KEY ^ EXTRA_CHAR_KEY);
            }
            return new String(result);
        }
    }

}
