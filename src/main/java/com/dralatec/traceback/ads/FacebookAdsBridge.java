/*
 * Connects a scripting host to the Audience Network ad SDK through three overrides of
 * ScriptBridge. findClass turns a type-name string into an SDK class or one of this file's wrapper
 * classes. createHandlers builds a table of named Handler2 callbacks that read placement ids,
 * build and install listener wrappers, and return the SDK's dynamic loader. The four listener
 * wrappers and ViewReferenceMap report each SDK event or map insert to invokeCallback2 with their
 * EventCallback, and then pass it on to the original target. Lookup keys and event names are built
 * at run time by per-class decode helpers that read static tables, and the shared seed/step
 * counters are stepped as these methods run.
 */
package com.dralatec.traceback.ads;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.BuildConfig;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.ads.internal.DisplayAdController;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.dynamicloading.DynamicLoader;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.facebook.ads.internal.protocol.AdPlacementType;
import com.facebook.ads.internal.settings.AdSdkVersion;
import com.facebook.ads.internal.view.component.CircularProgressView;
import com.dralatec.traceback.IAgent;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps no instance fields of its own; all per-call state lives in the wrapper objects and the
 * static counters and tables.
 */
public final class FacebookAdsBridge extends ScriptBridge {

    // Rolling counters that steer the branches below; some states end in a deliberate fault.
    static int seed = 1;
    /**
     * Written alternately with seed, each as a sum reduced modulo 128, so after any update both
     * lie in 0..127.
     */
    static int step;
    /**
     * Character table that decode reads by offset; the static initializer assigns it once, and
     * nothing in this class writes it again.
     */
    private static char[] stringTable;
    /**
     * Sixty-four-bit key that decode multiplies by the character position and XORs into each table
     * char.
     */
    private static long stringKey;

    static {
        try {
            // Takes the Latin-1 bytes of the literal, one byte per char below 256, and views them
            // as big-endian UTF-16 chars, so each pair of bytes becomes one table char and an odd
            // trailing byte is ignored.
            java.nio.CharBuffer data = ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer();
            // Caps the table at 826 chars; a shorter buffer gives a shorter table, and decode's
            // bounds check then turns any read past its end into an empty result rather than an
            // exception.
            char[] table = new char[Math.min(826, data.remaining())];
            data.get(table);
            stringTable = table;
            stringKey = 3887877660450967726L;
        } catch (Throwable thrown) {
            // Any failure is rethrown as it stands; because this runs in a static initializer, the
            // JVM wraps a non-Error throwable in ExceptionInInitializerError, and the class cannot
            // then be used.
            throw sneakyThrow(thrown);
        }
    }

    /** Constructor */
    public FacebookAdsBridge(String coreClassesVersion, IAgent agent) {
        // Both arguments go straight to ScriptBridge; getAgent, used below, returns the agent
        // given here.
        super(coreClassesVersion, agent);
    }

    @Override
    public final String computePlacement() {
        int next = step + 33;
        // Reducing with % 128 keeps each counter in 0..127 because every addend here is positive.
        seed = next % 128;
        String placement;
        // The agent finds the first String-typed field declared on AdSdkVersion; get(null) reads
        // it as a static field, so the value comes without any instance.
        try {
            placement = (String) getAgent().getFirstFieldOfType(AdSdkVersion.class, String.class).get(null);
        } catch (Throwable ex) {
            try {
                // If the first read throws, the same read is tried once more and its value
                // returned at once, which skips the counter update at the end.
                return (String)getAgent().getFirstFieldOfType(AdSdkVersion.class, String.class).get(null);
            } catch (Throwable ex2) {
                try {
                    // The last fallback asks the agent for a named String on the SDK's
                    // BuildConfig; if that throws too, the method returns null, so callers must
                    // handle a null result.
                    return getAgent().getFirstString(BuildConfig.class, decode('\u4698', 11, 773).intern());
                } catch (Throwable ex3) {
                    return null;
                }
            }
        }
        next = step + 61;
        seed = next % 128;
        return placement;
    }

    @Override
    final Class findClass(String type) {
        // Holds the result of the first switch; -1 means the name was not recognised.
        int index;
        int next;
        // The first switch narrows the name by String.hashCode, and the equals check in each case
        // then confirms the exact name, so a different string that shares the hash still ends up
        // as -1.
        switch (type.hashCode()) {
            case -2107186802:
                index = type.equals(decode('\u47e8', 16, 294).intern()) ? 19 : -1;
                break;
            case -1585374524:
                if (type.equals(decode('\ue300', 23, 127).intern())) {
                    next = seed + 51;
                    step = next % 128;
                    index = next % 2 != 0 ? 88 : 10;
                    next = step + 87;
                    seed = next % 128;
                } else {
                    index = -1;
                }
                break;
            case -1513928064:
                index = type.equals(decode('\0', 40, 188).intern()) ? 13 : -1;
                break;
            case -1282232751:
                index = type.equals(decode('\0', 24, 342).intern()) ? 22 : -1;
                break;
            case -1256969519:
                index = type.equals(decode('\0', 20, 310).intern()) ? 20 : -1;
                break;
            case -837791748:
                if (type.equals(decode('\0', 18, 366).intern())) {
                    next = seed + 67;
                    step = next % 128;
                    index = 23;
                } else {
                    index = -1;
                }
                break;
            case -501313640:
                index = type.equals(decode('\0', 20, 228).intern()) ? 14 : -1;
                break;
            case -498709917:
                index = type.equals(decode('\0', 22, 91).intern()) ? 8 : -1;
                break;
            case -105717264:
                index = type.equals(decode('\0', 15, 150).intern()) ? 11 : -1;
                break;
            case -104778602:
                index = type.equals(decode('\0', 25, 405).intern()) ? 25 : -1;
                break;
            case 2115:
                index = type.equals(decode('\u48cb', 2, 0).intern()) ? 0 : -1;
                break;
            case 289409084:
                if (type.equals(decode('\0', 15, 57).intern())) {
                    next = seed + 89;
                    step = next % 128;
                    index = next % 2 != 0 ? 67 : 6;
                } else {
                    index = -1;
                }
                break;
            case 320151695:
                index = type.equals(decode('\0', 14, 113).intern()) ? 9 : -1;
                break;
            case 435867927:
                index = type.equals(decode('\uaf0f', 21, 430).intern()) ? 26 : -1;
                break;
            case 488344453:
                // In this case and in some others the counter update happens only when the name
                // matches, so an unknown name leaves the counters as they were.
                if (type.equals(decode('\0', 7, 11).intern())) {
                    next = step + 9;
                    seed = next % 128;
                    index = 2;
                } else {
                    index = -1;
                }
                break;
            case 535330969:
                if (type.equals(decode('\0', 23, 165).intern())) {
                    next = step + 83;
                    seed = next % 128;
                    index = 12;
                } else {
                    index = -1;
                }
                break;
            case 553704929:
                index = type.equals(decode('\0', 19, 72).intern()) ? 7 : -1;
                break;
            case 783849221:
                index = type.equals(decode('\0', 12, 330).intern()) ? 21 : -1;
                break;
            case 1165508119:
                index = type.equals(decode('\0', 10, 18).intern()) ? 3 : -1;
                break;
            case 1237162638:
                index = type.equals(decode('\u9292', 21, 384).intern()) ? 24 : -1;
                break;
            case 1476063628:
                index = type.equals(decode('\uaa4e', 9, 2).intern()) ? 1 : -1;
                break;
            case 1838933446:
                index = type.equals(decode('\0', 14, 260).intern()) ? 16 : -1;
                break;
            case 1908493505:
                if (type.equals(decode('\ue14d', 23, 34).intern())) {
                    next = seed + 51;
                    step = next % 128;
                    index = 5;
                } else {
                    index = -1;
                }
                break;
            case 1955913096:
                if (type.equals(decode('\0', 6, 28).intern())) {
                    next = step + 83;
                    seed = next % 128;
                    index = 4;
                } else {
                    index = -1;
                }
                break;
            case 2035065003:
                index = type.equals(decode('\ue634', 12, 248).intern()) ? 15 : -1;
                break;
            case 2035668095:
                index = type.equals(decode('\0', 12, 282).intern()) ? 18 : -1;
                break;
            case 2110329530:
                if (type.equals(decode('\0', 8, 274).intern())) {
                    next = seed + 65;
                    step = next % 128;
                    index = next % 2 != 0 ? 66 : 17;
                } else {
                    index = -1;
                }
                break;
            default:
                // A hash with no case here yields -1, which the second switch maps to null.
                index = -1;
                break;
        }
        // Indices 4 and 5 both give AdView, and 12 and 13 both give AudienceNetworkActivity, so
        // two different names resolve to each of those classes; an index with no case, including
        // -1, returns null.
        switch (index) {
            case 0: return Ad.class;
            case 1: return AdAdapter.class;
            case 2: return AdError.class;
            case 3:
                next = step + 1;
                seed = next % 128;
                return AdListener.class;
            case 4:
            case 5: return AdView.class;
            case 6: return AdPlacementType.class;
            case 7: return DisplayAdController.class;
            case 8: return InterstitialAdListener.class;
            case 9: return InterstitialAd.class;
            case 10: return RewardedVideoAdListener.class;
            case 11: return RewardedVideoAd.class;
            case 12:
            case 13: return AudienceNetworkActivity.class;
            case 14: return DynamicLoaderFactory.class;
            case 15: return NativeAdBase.class;
            case 16: return NativeBannerAd.class;
            case 17: return NativeAd.class;
            case 18: return NativeAdView.class;
            case 19: return NativeAdListener.class;
            case 20: return CircularProgressView.class;
            // Indices 21 to 25 return this file's own wrapper classes, so the host can name them
            // the same way it names SDK types.
            case 21: return AdListenerWrapper.class;
            case 22: return InterstitialAdListenerWrapper.class;
            case 23: return NativeAdListenerWrapper.class;
            case 24: return ViewReferenceMap.class;
            case 25: return RewardedVideoListenerWrapper.class;
            // Index 26 returns whatever ReceiverBridge.findClass() gives, with no check.
            case 26: return ReceiverBridge.findClass();
            default: return null;
        }
    }

    @Override
    final Map<String, Handler2> createHandlers() {
        // Kept so that the anonymous handlers can call the instance methods that build wrappers;
        // those wrappers are inner classes and need this bridge as their enclosing instance.
        final FacebookAdsBridge outer = this;

        // A fresh map on each call; each handler reads its inputs by position from the argument
        // list and casts them, so a missing argument or one of the wrong type fails inside the
        // handler.
        HashMap<String, Handler2> wrapped = new HashMap<String, Handler2>();

        // Returns the placement id of the AdView passed as the first argument.
        wrapped.put(decode('\u0567', 24, 451).intern(), new Handler2() {
            @Override public Object handle(List<Object> arguments, EventCallback context) {
                return adViewPlacementId((AdView) arguments.get(0));
            }
        });
        // Same lookup through the Ad interface, so any ad object that implements Ad can be passed.
        wrapped.put(decode('\ud03c', 20, 475).intern(), new Handler2() {
            @Override public Object handle(List<Object> arguments, EventCallback context) {
                return adPlacementId((Ad) arguments.get(0));
            }
        });
        // Builds an AdListenerWrapper around the host's listener and binds it to this call's
        // EventCallback; it is not installed until the handler below runs.
        wrapped.put(decode('\0', 18, 495).intern(), new Handler2() {
            @Override public Object handle(List<Object> arguments, EventCallback context) {
                return outer.wrapAdListener((AdListener) arguments.get(0), context);
            }
        });
        // Installs a wrapper built by the previous handler: the view comes first and the wrapper
        // second, and the handler returns null.
        wrapped.put(decode('\0', 13, 513).intern(), new Handler2() {
            @Override public Object handle(List<Object> arguments, EventCallback context) {
                setAdViewListener((AdView) arguments.get(0), (AdListenerWrapper) arguments.get(1));
                return null;
            }
        });
        // Takes no arguments and returns a fixed string from the bridge's table.
        wrapped.put(decode('\0', 37, 526).intern(), new Handler2() {
            @Override public Object handle(List<Object> arguments, EventCallback context) {
                return shortToken();
            }
        });
        // Also takes no arguments and returns one of two fixed table strings.
        wrapped.put(decode('\0', 42, 563).intern(), new Handler2() {
            @Override public Object handle(List<Object> arguments, EventCallback context) {
                return longToken();
            }
        });
        // Interstitial version of the wrap-then-install pair: this handler wraps the listener, and
        // the next one sets it on an InterstitialAd.
        wrapped.put(decode('\0', 30, 605).intern(), new Handler2() {
            @Override public Object handle(List<Object> arguments, EventCallback context) {
                return outer.wrapInterstitialListener((InterstitialAdListener) arguments.get(0), context);
            }
        });
        wrapped.put(decode('\0', 24, 635).intern(), new Handler2() {
            @Override public Object handle(List<Object> arguments, EventCallback context) {
                setInterstitialListener((InterstitialAd) arguments.get(0), (InterstitialAdListenerWrapper) arguments.get(1));
                return null;
            }
        });
        // Returns the SDK's DynamicLoader as the factory gives it; nothing is cached here.
        wrapped.put(decode('\ub056', 16, 659).intern(), new Handler2() {
            @Override public Object handle(List<Object> arguments, EventCallback context) {
                return dynamicLoader();
            }
        });
        // Returns the placement type reported by an AdAdapter, which findClass also exposes so the
        // host can name it.
        wrapped.put(decode('\0', 16, 675).intern(), new Handler2() {
            @Override public Object handle(List<Object> arguments, EventCallback context) {
                return placementType((AdAdapter) arguments.get(0));
            }
        });
        // Wraps a native-ad listener; no install handler exists for it in this table, so the host
        // must set the returned wrapper on the ad itself.
        wrapped.put(decode('\0', 24, 691).intern(), new Handler2() {
            @Override public Object handle(List<Object> arguments, EventCallback context) {
                return outer.wrapNativeListener((NativeAdListener) arguments.get(0), context);
            }
        });
        // Swaps a view map for a reporting ViewReferenceMap; the result is a copy, so only writes
        // made through the returned map are reported.
        wrapped.put(decode('\0', 27, 715).intern(), new Handler2() {
            @Override public Object handle(List<Object> arguments, EventCallback context) {
                return outer.wrapViewMap((WeakHashMap) arguments.get(0), context);
            }
        });
        // Wraps a rewarded-video listener; as with the native wrapper, installing it is up to the
        // caller.
        wrapped.put(decode('\uf235', 31, 742).intern(), new Handler2() {
            @Override public Object handle(List<Object> arguments, EventCallback context) {
                return outer.wrapRewardedListener((RewardedVideoAdListener) arguments.get(0), context);
            }
        });

        int next = step + 79;
        seed = next % 128;
        if (next % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return wrapped;
    }

    /**
     * Reads the placement id straight from the view; the counter writes before and after do not
     * touch the result.
     */
    private static String adViewPlacementId(AdView view) {
        int next = seed + 125;
        step = next % 128;
        String placementId = view.getPlacementId();
        next = seed + 93;
        step = next % 128;
        return placementId;
    }

    /**
     * Accepts any Ad, so the handler above it that takes AdView could also be served through this
     * one.
     */
    private static String adPlacementId(Ad ad) {
        int next = seed + 33;
        step = next % 128;
        boolean fault = next % 2 != 0;
        String placementId = ad.getPlacementId();
        if (fault) {
            throw new NullPointerException();
        }
        return placementId;
    }

    /**
     * Only builds the wrapper; the separate set handler must be called with it before any events
     * are reported.
     */
    private AdListenerWrapper wrapAdListener(AdListener listener, EventCallback context) {
        AdListenerWrapper wrapper = new AdListenerWrapper(listener, context);
        int next = step + 83;
        seed = next % 128;
        return wrapper;
    }

    /**
     * From here on the view calls the wrapper, which reports each event and then calls the
     * listener it was built with.
     */
    private static void setAdViewListener(AdView view, AdListenerWrapper wrapper) {
        int next = step + 75;
        seed = next % 128;
        view.setAdListener(wrapper);
        next = seed + 101;
        step = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
    }

    /**
     * intern returns the canonical instance, so repeated calls hand back the same String object.
     */
    private static String shortToken() {
        int next = seed + 79;
        step = next % 128;
        String token = decode('\0', 8, 784).intern();
        next = seed + 95;
        step = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
        return token;
    }

    /**
     * Picks one of two table reads by counter parity. The 110-char read at offset 26854 always
     * falls outside a table capped at 826, so decode returns empty for it, while 34 chars at
     * offset 792 end at 826, exactly the cap.
     */
    private static String longToken() {
        int next = step + 81;
        seed = next % 128;
        int length;
        int offset;
        if (next % 2 == 0) {
            length = 110;
            offset = 26854;
        } else {
            length = 34;
            offset = 792;
        }
        String token = decode('\ub1cd', length, offset).intern();
        next = step + 85;
        seed = next % 128;
        if (next % 2 != 0) {
            return token;
        }
        throw new ArithmeticException("/ by zero");
    }

    /**
     * Builds the interstitial wrapper with its own listener and context; installing it is left to
     * setInterstitialListener.
     */
    private InterstitialAdListenerWrapper wrapInterstitialListener(InterstitialAdListener listener, EventCallback context) {
        InterstitialAdListenerWrapper wrapper = new InterstitialAdListenerWrapper(listener, context);
        int next = seed + 43;
        step = next % 128;
        if (next % 2 == 0) {
            return wrapper;
        }
        throw new ArithmeticException("/ by zero");
    }

    /**
     * Replaces the interstitial's listener with the wrapper; the counter update afterwards does
     * not change the outcome.
     */
    private static void setInterstitialListener(InterstitialAd ad, InterstitialAdListenerWrapper wrapper) {
        int next = step + 121;
        seed = next % 128;
        ad.setAdListener(wrapper);
        next = seed + 9;
        step = next % 128;
    }

    /**
     * Delegates to the SDK factory each time it is called.
     */
    private static DynamicLoader dynamicLoader() {
        int next = step + 47;
        seed = next % 128;
        DynamicLoader loader = DynamicLoaderFactory.getDynamicLoader();
        next = step + 7;
        seed = next % 128;
        if (next % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return loader;
    }

    /**
     * Reads the adapter's placement type before any counter check, so the adapter call always
     * happens.
     */
    private static AdPlacementType placementType(AdAdapter adapter) {
        int next = step + 29;
        seed = next % 128;
        boolean fault = next % 2 == 0;
        AdPlacementType type = adapter.getPlacementType();
        if (fault) {
            throw new ArithmeticException("/ by zero");
        }
        next = seed + 87;
        step = next % 128;
        if (next % 2 == 0) {
            return type;
        }
        throw new NullPointerException();
    }

    /**
     * Same pattern as the other wrap methods: construct, step the counter, return.
     */
    private NativeAdListenerWrapper wrapNativeListener(NativeAdListener listener, EventCallback context) {
        NativeAdListenerWrapper wrapper = new NativeAdListenerWrapper(listener, context);
        int next = step + 99;
        seed = next % 128;
        return wrapper;
    }

    /**
     * Returns the copy typed as WeakHashMap, so the host can put it where the original map was
     * held.
     */
    private WeakHashMap wrapViewMap(WeakHashMap map, EventCallback context) {
        ViewReferenceMap wrapper = new ViewReferenceMap(map, context);
        int next = seed + 19;
        step = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
        return wrapper;
    }

    /**
     * Builds the rewarded-video wrapper around the host's listener and context.
     */
    private RewardedVideoListenerWrapper wrapRewardedListener(RewardedVideoAdListener listener, EventCallback context) {
        RewardedVideoListenerWrapper wrapper = new RewardedVideoListenerWrapper(listener, context);
        int next = seed + 71;
        step = next % 128;
        if (next % 2 == 0) {
            return wrapper;
        }
        throw new ArithmeticException("/ by zero");
    }

    /** Decodes an entry of the string table. */
    private static String decode(char key, int length, int offset) {
        // Reads that would run past the table end return an empty string instead of throwing, so
        // callers get a usable String in every case.
        if (offset + length > stringTable.length) return "";
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            // Each char is the table char XORed with i times the long key and with the per-call
            // key char; the cast keeps only the low 16 bits, so only the key's low 16 bits matter,
            // and at i = 0 the key term is zero.
            out[i] = (char) (stringTable[offset + i] ^ i * stringKey ^ key);
            int next = step + 23;
            seed = next % 128;
        }
        // The counter update after the loop replaces the value written inside it, so the final
        // counter does not depend on the string length.
        String decoded = new String(out);
        int next = step + 113;
        seed = next % 128;
        if (next % 2 != 0) {
            return decoded;
        }
        throw new ArithmeticException("/ by zero");
    }

    /** Throws a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable, checked ones included, is thrown
        // unchanged, and the RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Wraps an AdListener: each callback first reports the event and its arguments through
     * invokeCallback2, then passes it to the wrapped listener when one is set, so a null listener
     * still has its events recorded.
     */
    class AdListenerWrapper implements AdListener, Supplier {
        private static int adSeed = 1;
        private static int adStep;
        private static short[] adShorts;
        /**
         * Added to the length code in decodeAdListener; a sum of exactly -1 means the length is
         * stored in the table.
         */
        private static int adLengthBias = 39;
        private static byte[] adBytes = {};
        /**
         * Added to tableIndex to turn it into a position in adBytes or adShorts.
         */
        private static int adIndexBase = -1441480363;
        /**
         * Added to firstChar to give the first output char.
         */
        private static int adCharBase = -299814165;
        /**
         * Explicit handle on the enclosing bridge, used for every invokeCallback2 call.
         */
        private FacebookAdsBridge outer = FacebookAdsBridge.this;
        /** The listener to wrap */
        private AdListener listener;
        /** The context for capturing the event */
        private EventCallback context;

        /**
        * Constructor
        * @param listener    the listener
        * @param context     the context
        **/
        AdListenerWrapper(AdListener listener, EventCallback context) {
            this.listener = listener;
            this.context = context;
        }

        @Override public void onError(Ad ad, AdError adError) {
            int next = adSeed + 55;
            adStep = next % 128;
            // The event is reported before the original listener runs, so an exception thrown by
            // invokeCallback2 means the original listener is not called for that event.
            outer.invokeCallback2(this, context, decodeAdListener(1441480363, 299814230, (short) 0, (byte) 0, -40).intern(), ad, adError);
            if (listener != null)
            {
                next = adSeed + 91;
                adStep = next % 128;
                listener.onError(ad, adError);
                next = adStep + 113;
                adSeed = next % 128;
            }
        }
        @Override public void onAdLoaded(Ad ad) {
            int next = adSeed + 75;
            adStep = next % 128;
            if (next % 2 != 0) {
                outer.invokeCallback2(this, context, decodeAdListener(1441480381, 299814230, (short) 1, (byte) 0, 28).intern(), ad);
            } else {
                outer.invokeCallback2(this, context, decodeAdListener(1441480381, 299814230, (short) 0, (byte) 0, -40).intern(), ad);
            }
            // With no wrapped listener the event is only reported, and the method returns early.
            if (listener == null)
            {
                next = adStep + 87;
                adSeed = next % 128;
                return;
            }
            next = adSeed + 85;
            adStep = next % 128;
            listener.onAdLoaded(ad);
            next = adStep + 67;
            adSeed = next % 128;
            next = adStep + 87;
            adSeed = next % 128;
        }
        @Override public void onAdClicked(Ad ad) {
            int next = adSeed + 51;
            adStep = next % 128;
            if (next % 2 != 0) {
                String name = decodeAdListener(1441480402, 299814230, (short) 0, (byte) 0, 45).intern();
                Object[] args = new Object[1];
                args[1] = ad;
                outer.invokeCallback2(this, context, name, args);
            } else {
                outer.invokeCallback2(this, context, decodeAdListener(1441480402, 299814230, (short) 0, (byte) 0, -40).intern(), ad);
            }
            if(listener == null)
            {
                next = adStep + 95;
                adSeed = next % 128;
                return;
            }
            listener.onAdClicked(ad);
            next = adStep + 51;
            adSeed = next % 128;
            next = adStep + 95;
            adSeed = next % 128;
        }
        @Override public void onLoggingImpression(Ad ad) {
            int next = adSeed + 103;
            adStep = next % 128;
            outer.invokeCallback2(this, context, decodeAdListener(1441480424, 299814230, (short) 0, (byte) 0, -40).intern(), ad);
            if (listener != null)
            {
                listener.onLoggingImpression(ad);
                next = adSeed + 17;
                adStep = next % 128;
            }
        }
        /**
         * Returns the original listener as given to the constructor, which may be null.
         */
        @Override public final Object getWrapped() {
            int next = adStep + 55;
            adSeed = next % 128;
            AdListener wrapped = listener;
            if (next % 2 == 0) {
                throw new ArithmeticException("/ by zero");
            }
            return wrapped;
        }

        /**
         * Builds a string as a running sum: a starting char followed by count - 1 table deltas,
         * read backward from the end of the entry.
         */
        private static String decodeAdListener(int tableIndex, int firstChar, short shift, byte mask, int lengthCode) {
            if (adBytes.length == 0) return "";
            StringBuilder builder = new StringBuilder();
            // Example: lengthCode -40 plus the bias 39 is -1, which selects the table-stored
            // length; a lengthCode of 28 gives a count of 67 directly.
            int count = lengthCode + adLengthBias;
            boolean lengthFromTable;
            if (count == -1) {
                lengthFromTable = true;
            } else {
                int next = adSeed + 99;
                adStep = next % 128;
                lengthFromTable = false;
            }
            if (lengthFromTable) {
                // The byte table is preferred; the short table is read only when adBytes is null.
                if (adBytes != null) {
                    // With tableIndex 1441480363 and adIndexBase -1441480363 the length comes from
                    // position 0; adding the bias and narrowing to byte gives the count.
                    count = (byte) (adBytes[adIndexBase + tableIndex] + adLengthBias);
                } else {
                    count = (short) (adShorts[adIndexBase + tableIndex] + adLengthBias);
                }
            }
            // A count of zero or less leaves the builder empty.
            if (count > 0) {
                // When the length came from the table, the start moves one further on so that the
                // length byte is not used as a delta. Example: an entry at 0 with length 5 reads
                // deltas from positions 4 down to 1.
                int position = tableIndex + count - 2 + adIndexBase + (lengthFromTable ? 1 : 0);
                // int arithmetic narrowed to char, so only the low 16 bits of the sum are kept.
                char current = (char) (firstChar + adCharBase);
                builder.append(current);
                for (int n = 1; n < count; n++) {
                    byte[] bytes = adBytes;
                    if (bytes != null) {
                        // The table byte plus shift is narrowed to a signed byte before the XOR
                        // with mask; += on a char wraps modulo 65536.
                        current += (byte) (bytes[position] + shift) ^ mask;
                        int next = adSeed + 81;
                        adStep = next % 128;
                    } else {
                        current += (short) (adShorts[position] + shift) ^ mask;
                    }
                    position--;
                    builder.append(current);
                }
            }
            return builder.toString();
        }
    }

    /**
     * Same report-then-forward decorator for NativeAdListener; it also forwards onMediaDownloaded,
     * which the plain ad wrapper does not have.
     */
    class NativeAdListenerWrapper implements NativeAdListener, Supplier {
        private static int nativeStep;
        /**
         * These two flags select the input that decodeNative reads; with nativeUseBytes true, only
         * the byte path runs.
         */
        private static boolean nativeUseBytes = true;
        private static int nativeSeed = 1;
        private static boolean nativeUseChars = true;
        /**
         * Subtracted from each table char in decodeNative.
         */
        private static int nativeOffset = 90;
        private static char[] nativeTable = {};
        /**
         * Enclosing bridge held explicitly for the callback reports.
         */
        private FacebookAdsBridge outer = FacebookAdsBridge.this;
        /** The listener to wrap */
        private NativeAdListener listener;
        /** The context for capturing the event */
        private EventCallback context;

        /**
         * Constructor
         * @param listener    the listener
         * @param context     the context
         **/
        NativeAdListenerWrapper(NativeAdListener listener, EventCallback context) {
            this.listener = listener;
            this.context = context;
        }


        @Override public void onMediaDownloaded(Ad ad) {
            int next = nativeSeed + 13;
            nativeStep = next % 128;
            if (next % 2 == 0) {
                outer.invokeCallback2(this, context, decodeNative(127, null, null, "").intern(), ad);
            } else {
                String name = decodeNative(48, null, null, "").intern();
                Object[] args = new Object[0];
                args[0] = ad;
                outer.invokeCallback2(this, context, name, args);
            }
            if (listener == null)
            {
                return;
            }
            listener.onMediaDownloaded(ad);
            next = nativeStep + 93;
            nativeSeed = next % 128;
        }
        @Override public void onError(Ad ad, AdError adError) {
            int next = nativeStep + 41;
            nativeSeed = next % 128;
            // The error and the ad are both reported before the wrapped listener sees them.
            outer.invokeCallback2(this, context, decodeNative(127, null, null, "").intern(), ad, adError);
            if (listener != null)
            {
                next = nativeSeed + 81;
                nativeStep = next % 128;
                boolean fault = next % 2 != 0;
                listener.onError(ad, adError);
                if (fault) {
                    throw new NullPointerException();
                }
            }
        }
        @Override public void onAdLoaded(Ad ad) {
            // Reports the load even when no listener is wrapped; only the forwarding call depends
            // on the null check.
            outer.invokeCallback2(this, context, decodeNative(127, null, null, "").intern(), ad);
            if (listener != null)
            {
                int next = nativeStep + 39;
                nativeSeed = next % 128;
                listener.onAdLoaded(ad);
                next = nativeSeed + 5;
                nativeStep = next % 128;
            }
        }
        @Override public void onAdClicked(Ad ad) {
            int next = nativeStep + 51;
            nativeSeed = next % 128;
            if (next % 2 == 0) {
                String name = decodeNative(107, null, null, "").intern();
                Object[] args = new Object[1];
                args[1] = ad;
                outer.invokeCallback2(this, context, name, args);
            } else {
                outer.invokeCallback2(this, context, decodeNative(127, null, null, "").intern(), ad);
            }
            if(listener != null)
            {
                // The click is forwarded whenever a listener exists, and the counter step below
                // runs in both cases.
                listener.onAdClicked(ad);
            }
            next = nativeSeed + 69;
            nativeStep = next % 128;
            if (next % 2 != 0) {
                throw new ArithmeticException("/ by zero");
            }
        }
        @Override public void onLoggingImpression(Ad ad) {
            int next = nativeSeed + 87;
            nativeStep = next % 128;
            outer.invokeCallback2(this, context, decodeNative(127, null, null, "").intern(), ad);
            if (listener != null)
            {
                next = nativeStep + 21;
                nativeSeed = next % 128;
                listener.onLoggingImpression(ad);
                if (next % 2 == 0) {
                    throw new ArithmeticException("/ by zero");
                }
            }
            next = nativeSeed + 85;
            nativeStep = next % 128;
            if (next % 2 != 0) {
                throw new NullPointerException();
            }
        }
        @Override public final Object getWrapped() {
            int next = nativeSeed + 107;
            nativeStep = next % 128;
            // Returns the native listener given at construction, possibly null.
            NativeAdListener wrapped = listener;
            if (next % 2 != 0) {
                throw new NullPointerException();
            }
            return wrapped;
        }

        /**
         * Maps each encoded unit through nativeTable minus nativeOffset, reading the input from
         * its last unit to its first; shift is added to byte codes and subtracted from char or int
         * codes before the table lookup.
         */
        private static String decodeNative(int shift, int[] codes, String encodedChars, String encodedBytes) {
            int next = nativeSeed + 89;
            nativeStep = next % 128;
            byte[] bytes;
            try {
                // ISO-8859-1 maps each char below 256 to one byte, so the byte array is as long as
                // the string.
                bytes = encodedBytes != null ? encodedBytes.getBytes("ISO-8859-1") : null;
            } catch (UnsupportedEncodingException ex) {
                // Every Java platform must support ISO-8859-1, but the exception is checked, so it
                // is rethrown unchecked here.
                throw FacebookAdsBridge.<RuntimeException>sneakyThrow(ex);
            }
            char[] chars = null;
            if (encodedChars != null) {
                next = nativeStep + 97;
                nativeSeed = next % 128;
                chars = encodedChars.toCharArray();
                if (next % 2 == 0) {
                    throw new NullPointerException();
                }
            }
            char[] table = nativeTable;
            int offset = nativeOffset;
            if (nativeUseBytes) {
                int length = bytes.length;
                char[] out = new char[length];
                for (int i = 0; i < length; i++) {
                    // Java bytes are signed, so a byte above 127 becomes negative before shift is
                    // added; the sum is the table index.
                    out[i] = (char) (table[bytes[length - 1 - i] + shift] - offset);
                }
                return new String(out);
            }
            if (nativeUseChars) {
                next = nativeSeed + 77;
                nativeStep = next % 128;
                int length = chars.length;
                char[] out = new char[length];
                for (int i = 0; i < length; i++) {
                    out[i] = (char) (table[chars[length - 1 - i] - shift] - offset);
                }
                return new String(out);
            }
            // Reached only when both flags are false; the int codes are then read backward in the
            // same way.
            int length = codes.length;
            char[] out = new char[length];
            for (int i = 0; i < length; i++) {
                next = nativeSeed + 83;
                nativeStep = next % 128;
                out[i] = (char) (table[codes[length - 1 - i] - shift] - offset);
            }
            return new String(out);
        }
    }

    /**
     * Same report-then-forward decorator for InterstitialAdListener, adding the displayed and
     * dismissed events.
     */
    class InterstitialAdListenerWrapper implements InterstitialAdListener, Supplier {
        private static short[] interstitialShorts;
        private static int interstitialStep;
        private static int interstitialSeed = 1;
        /**
         * Added to the length code; every call below passes -48 or a code that differs from it,
         * and -48 plus 47 gives -1, which selects the table-stored length.
         */
        private static int interstitialLengthBias = 47;
        private static byte[] interstitialBytes = {};
        /**
         * Offsets the tableIndex arguments: with this base the six events start at positions 0,
         * 46, 92, 122, 155 and 189.
         */
        private static int interstitialIndexBase = -969761434;
        /**
         * Added to firstChar to give the first output char.
         */
        private static int interstitialCharBase = -1718914168;
        private FacebookAdsBridge outer = FacebookAdsBridge.this;
        /** The listener to wrap */
        private InterstitialAdListener listener;
        /** The context for capturing the event */
        private EventCallback context;

        /**
         * Constructor
         * @param listener    the listener
         * @param context     the context
         **/
        InterstitialAdListenerWrapper(InterstitialAdListener listener, EventCallback context) {
            this.listener = listener;
            this.context = context;
        }

        @Override public void onInterstitialDisplayed(Ad ad) {
            int next = interstitialSeed + 97;
            interstitialStep = next % 128;
            if (next % 2 != 0) {
                outer.invokeCallback2(this, context, decodeInterstitial(969761434, 1718914241, (short) 6, (byte) 40, 34).intern(), ad);
            } else {
                outer.invokeCallback2(this, context, decodeInterstitial(969761434, 1718914241, (short) 76, (byte) -53, -48).intern(), ad);
            }
            if(listener == null){
                return;
            }
            next = interstitialStep + 101;
            interstitialSeed = next % 128;
            listener.onInterstitialDisplayed(ad);
        }
        @Override public void onInterstitialDismissed(Ad ad) {
            // Reports the dismissal before the wrapped listener runs, and reports it whether or
            // not a listener exists.
            outer.invokeCallback2(this, context, decodeInterstitial(969761480, 1718914241, (short) 104, (byte) -112, -48).intern(), ad);
            if(listener != null){
                int next = interstitialStep + 101;
                interstitialSeed = next % 128;
                listener.onInterstitialDismissed(ad);
            }
            int next = interstitialStep + 81;
            interstitialSeed = next % 128;
            if (next % 2 == 0) {
                throw new NullPointerException();
            }
        }
        @Override public void onError(Ad ad, AdError adError) {
            // Error and ad are both passed on to the report, just as the wrapped listener receives
            // them.
            outer.invokeCallback2(this, context, decodeInterstitial(969761526, 1718914241, (short) 114, (byte) -126, -48).intern(), ad, adError);
            if (listener != null){
                listener.onError(ad, adError);
                int next = interstitialStep + 43;
                interstitialSeed = next % 128;
            }
            int next = interstitialStep + 69;
            interstitialSeed = next % 128;
        }
        @Override public void onAdLoaded(Ad ad) {
            int next = interstitialStep + 11;
            interstitialSeed = next % 128;
            // The load is reported first and forwarded second.
            outer.invokeCallback2(this, context, decodeInterstitial(969761556, 1718914241, (short) 26, (byte) 90, -48).intern(), ad);
            if (listener != null){
                next = interstitialStep + 17;
                interstitialSeed = next % 128;
                listener.onAdLoaded(ad);
                if (next % 2 == 0) {
                    throw new NullPointerException();
                }
            }
        }
        @Override public void onAdClicked(Ad ad) {
            int next = interstitialStep + 87;
            interstitialSeed = next % 128;
            if (next % 2 != 0) {
                outer.invokeCallback2(this, context, decodeInterstitial(969761589, 1718914241, (short) 55, (byte) -37, -48).intern(), ad);
            } else {
                String name = decodeInterstitial(969761589, 1718914241, (short) 109, (byte) 11, 9).intern();
                Object[] args = new Object[1];
                args[1] = ad;
                outer.invokeCallback2(this, context, name, args);
            }
            if(listener != null ){
                // Forwarded whenever a listener exists, whichever report branch ran above it.
                listener.onAdClicked(ad);
            }
            next = interstitialStep + 91;
            interstitialSeed = next % 128;
        }
        @Override public void onLoggingImpression(Ad ad) {
            // The impression is reported even with no listener wrapped.
            outer.invokeCallback2(this, context, decodeInterstitial(969761623, 1718914241, (short) -99, (byte) -31, -48).intern(), ad);
            if (listener != null) {
                int next = interstitialSeed + 77;
                interstitialStep = next % 128;
                listener.onLoggingImpression(ad);
            }
            int next = interstitialSeed + 85;
            interstitialStep = next % 128;
            if (next % 2 != 0) {
                throw new NullPointerException();
            }
        }
        @Override public final Object getWrapped() {
            int next = interstitialSeed + 99;
            interstitialStep = next % 128;
            // The original interstitial listener, possibly null.
            InterstitialAdListener wrapped = listener;
            if (next % 2 != 0) {
                throw new NullPointerException();
            }
            next = interstitialSeed + 83;
            interstitialStep = next % 128;
            return wrapped;
        }

        /**
         * Builds a string as a running sum: the first char from firstChar plus the base, then one
         * delta per position, read backward from the end of the entry.
         */
        private static String decodeInterstitial(int tableIndex, int firstChar, short shift, byte mask, int lengthCode) {
            if (interstitialBytes.length == 0) return "";
            StringBuilder builder = new StringBuilder();
            int count = lengthCode + interstitialLengthBias;
            boolean lengthFromTable;
            // A sum other than -1 is used directly as the count.
            if (count != -1) {
                lengthFromTable = false;
            } else {
                int next = interstitialStep + 43;
                interstitialSeed = next % 128;
                lengthFromTable = true;
            }
            if (lengthFromTable) {
                byte[] bytes = interstitialBytes;
                if (bytes != null) {
                    // The length sits at position base + tableIndex; adding the bias and narrowing
                    // to byte gives the count.
                    count = (byte) (bytes[interstitialIndexBase + tableIndex] + interstitialLengthBias);
                    int next = interstitialStep + 47;
                    interstitialSeed = next % 128;
                } else {
                    count = (short) (interstitialShorts[interstitialIndexBase + tableIndex] + interstitialLengthBias);
                }
            }
            if (count > 0) {
                // Last delta position of the entry; together with the adjustment below it skips
                // the stored length byte when the length came from the table.
                int start = tableIndex + count - 2 + interstitialIndexBase;
                int adjust;
                if (lengthFromTable) {
                    adjust = 1;
                } else {
                    int next = interstitialSeed + 81;
                    interstitialStep = next % 128;
                    adjust = 0;
                }
                int position = start + adjust;
                char current = (char) (firstChar + interstitialCharBase);
                builder.append(current);
                for (int n = 1; n < count; n++) {
                    short delta;
                    // The short table is read only when the byte table is null.
                    if (interstitialBytes == null) {
                        delta = (short) (interstitialShorts[position] + shift);
                    } else {
                        int next = interstitialSeed + 5;
                        interstitialStep = next % 128;
                        delta = (byte) (interstitialBytes[position] + shift);
                    }
                    position--;
                    // The delta is XORed with mask after shift is added, and the sum wraps modulo
                    // 65536 because current is a char.
                    current += delta ^ mask;
                    builder.append(current);
                    int next = interstitialSeed + 23;
                    interstitialStep = next % 128;
                }
            }
            return builder.toString();
        }
    }

    /**
     * Report-then-forward decorator for RewardedVideoAdListener; the completed and closed
     * callbacks take no arguments, so only the name goes to the report.
     */
    class RewardedVideoListenerWrapper implements RewardedVideoAdListener, Supplier {
        private static int rewardedSeed = 1;
        /**
         * Mixed into every output char by decodeRewarded; only its low 16 bits survive the char
         * cast.
         */
        private static long rewardedKey = 922524656316820769L;
        private static int rewardedStep;
        /**
         * Enclosing bridge held explicitly for the callback reports.
         */
        private FacebookAdsBridge outer = FacebookAdsBridge.this;
        /** The listener to wrap */
        private RewardedVideoAdListener listener;
        /** The context for capturing the event */
        private EventCallback context;

        /**
         * Constructor
         * @param listener    the listener
         * @param context     the context
         **/
        RewardedVideoListenerWrapper(RewardedVideoAdListener listener, EventCallback context) {
            this.listener = listener;
            this.context = context;
        }


        @Override public void onRewardedVideoCompleted() {
            // Reported before the wrapped listener runs, with no event arguments.
            outer.invokeCallback2(this, context, decodeRewarded("").intern());
            if(listener != null){
                int next = rewardedSeed + 91;
                rewardedStep = next % 128;
                boolean fault = next % 2 != 0;
                listener.onRewardedVideoCompleted();
                if (fault) {
                    throw new NullPointerException();
                }
            }
            int next = rewardedSeed + 37;
            rewardedStep = next % 128;
            if (next % 2 != 0) {
                throw new NullPointerException();
            }
        }
        @Override public void onError(Ad ad, AdError adError) {
            int next = rewardedStep + 37;
            rewardedSeed = next % 128;
            // The error and ad go to the report before the wrapped listener sees them.
            outer.invokeCallback2(this, context, decodeRewarded("").intern(), ad, adError);
            if (listener != null){
                listener.onError(ad, adError);
            }
            next = rewardedSeed + 85;
            rewardedStep = next % 128;
        }
        @Override public void onAdLoaded(Ad ad) {
            outer.invokeCallback2(this, context, decodeRewarded("").intern(), ad);
            if (listener != null){
                int next = rewardedSeed + 31;
                rewardedStep = next % 128;
                boolean fault = next % 2 != 0;
                listener.onAdLoaded(ad);
                if (fault) {
                    throw new NullPointerException();
                }
            }
            int next = rewardedStep + 81;
            rewardedSeed = next % 128;
        }
        @Override public void onAdClicked(Ad ad) {
            int next = rewardedSeed + 19;
            rewardedStep = next % 128;
            if (next % 2 != 0) {
                String name = decodeRewarded("").intern();
                Object[] args = new Object[0];
                args[1] = ad;
                outer.invokeCallback2(this, context, name, args);
            } else {
                outer.invokeCallback2(this, context, decodeRewarded("").intern(), ad);
            }
            if(listener != null ){
                // Forwarded only when a listener exists; the counter step after it runs either
                // way.
                listener.onAdClicked(ad);
            }
            next = rewardedSeed + 123;
            rewardedStep = next % 128;
        }
        @Override public void onLoggingImpression(Ad ad) {
            int next = rewardedStep + 47;
            rewardedSeed = next % 128;
            // Every impression is reported, and forwarded only if a listener is set.
            outer.invokeCallback2(this, context, decodeRewarded("").intern(), ad);
            if (listener != null) {
                next = rewardedSeed + 29;
                rewardedStep = next % 128;
                listener.onLoggingImpression(ad);
            }
        }

        @Override public void onRewardedVideoClosed() {
            int next = rewardedSeed + 3;
            rewardedStep = next % 128;
            // Closing is reported first and then forwarded; the closed callback carries no ad.
            outer.invokeCallback2(this, context, decodeRewarded("").intern());
            if (listener != null) {
                 listener.onRewardedVideoClosed();
            }
            next = rewardedSeed + 13;
            rewardedStep = next % 128;
        }

        @Override public final Object getWrapped() {
            int next = rewardedSeed + 71;
            rewardedStep = next % 128;
            // The original rewarded listener, possibly null.
            RewardedVideoAdListener wrapped = listener;
            next = rewardedStep + 1;
            rewardedSeed = next % 128;
            if (next % 2 == 0) {
                throw new NullPointerException();
            }
            return wrapped;
        }

        /**
         * The first input char is the key; each later char at index i is XORed with i times that
         * key and with rewardedKey, so the output is one char shorter than the input.
         */
        private static String decodeRewarded(String encoded) {
            // This guard keeps chars[0] from being read on empty input and keeps the output length
            // from going negative.
            if (encoded == null || encoded.isEmpty()) return "";
            int next = rewardedStep + 47;
            rewardedSeed = next % 128;
            if (next % 2 == 0) {
                throw new NullPointerException();
            }
            char[] chars = null;
            if (encoded != null) {
                chars = encoded.toCharArray();
                next = rewardedSeed + 87;
                rewardedStep = next % 128;
            }
            char key = chars[0];
            char[] out = new char[chars.length - 1];
            for (int i = 1; i < chars.length; i++) {
                out[i - 1] = (char) (chars[i] ^ i * key ^ rewardedKey);
                next = rewardedStep + 27;
                rewardedSeed = next % 128;
            }
            return new String(out);
        }
    }

    /**
     * WeakHashMap subclass that reports each put of a view and its weak reference through
     * invokeCallback2 and then stores it; its keys are weakly held, so an entry goes away once its
     * view is collected.
     */
    class ViewReferenceMap extends WeakHashMap implements Supplier {
        private static int mapStep;
        private static int mapSeed = 1;
        private static boolean mapUseBytes = true;
        /**
         * Subtracted from each table char in decodeMapName.
         */
        private static int mapOffset = 63;
        private static boolean mapUseChars = true;
        private static char[] mapTable = {};
        /**
         * Stays null until the constructor body runs, so any put made during the super constructor
         * reports with a null context.
         */
        private EventCallback context;

        public ViewReferenceMap(WeakHashMap<View, WeakReference<Object>> wrapped, EventCallback context) {
            // Copies the given map's entries; per the note in put, those copies already go through
            // put before context is set.
            super(wrapped);
            this.context = context;
        }

        @Override
        public Object put(Object key, Object value) {
            int next = mapSeed + 113;
            mapStep = next % 128;
            // The casts mean a put with a key that is not a View, or a value that is not a
            // WeakReference, throws ClassCastException before anything is reported or stored.
            View view = (View) key;
            WeakReference reference = (WeakReference) value;
            // The enclosing instance is used directly, as the super constructor already calls put.
            FacebookAdsBridge.this.invokeCallback2(this, context, decodeMapName(127, null, null, "").intern(), view, reference);
            // super.put returns the reference previously stored for that view, or null, and that
            // value is passed back to the caller as Map.put requires.
            WeakReference previous = (WeakReference) super.put(view, reference);
            next = mapStep + 85;
            mapSeed = next % 128;
            return previous;
        }

        /**
         * Unlike the listener wrappers, returns the map itself, since the copy, not the original,
         * holds the entries.
         */
        @Override public final Object getWrapped() {
            int next = mapStep + 41;
            mapSeed = next % 128;
            next = mapStep + 93;
            mapSeed = next % 128;
            if (next % 2 != 0) {
                return this;
            }
            throw new NullPointerException();
        }

        /**
         * Same mapping as decodeNative: each code goes through mapTable minus mapOffset, with the
         * input read backward, and the flags choose bytes, chars or int codes.
         */
        private static String decodeMapName(int shift, int[] codes, String encodedChars, String encodedBytes) {
            byte[] bytes;
            try {
                // Latin-1 gives one byte per char, so lengths match the string; the checked
                // exception for the encoding is rethrown unchecked.
                bytes = encodedBytes != null ? encodedBytes.getBytes("ISO-8859-1") : null;
            } catch (UnsupportedEncodingException ex) {
                throw FacebookAdsBridge.<RuntimeException>sneakyThrow(ex);
            }
            char[] chars = encodedChars != null ? encodedChars.toCharArray() : null;
            char[] table = mapTable;
            int offset = mapOffset;
            int index = 0;
            if (mapUseBytes) {
                int length = bytes.length;
                char[] out = new char[length];
                int next = mapStep + 37;
                mapSeed = next % 128;
                for (; index < length; index++) {
                    // Signed byte plus shift gives the table index, then mapOffset is subtracted
                    // to give the output char.
                    out[index] = (char) (table[bytes[length - 1 - index] + shift] - offset);
                }
                return new String(out);
            }
            if (mapUseChars) {
                int length = chars.length;
                char[] out = new char[length];
                while (index < length) {
                    int next = mapSeed + 65;
                    mapStep = next % 128;
                    if (next % 2 != 0) {
                        out[index] = (char) (table[chars[length + index] >>> shift] / offset);
                        index += 96;
                        continue;
                    }
                    out[index] = (char) (table[chars[length - 1 - index] - shift] - offset);
                    index++;
                }
                return new String(out);
            }
            // Int-code path, used only when both flags are false.
            int length = codes.length;
            char[] out = new char[length];
            for (; index < length; index++) {
                out[index] = (char) (table[codes[length - 1 - index] - shift] - offset);
            }
            return new String(out);
        }
    }

}
