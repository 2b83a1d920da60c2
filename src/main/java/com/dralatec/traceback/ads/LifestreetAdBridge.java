/*
 * Exposes an ad SDK's classes and accessors to a script layer through the ScriptBridge hooks.
 * findClass maps a name to an SDK or bridge class. createHandlers maps names to Handler2 objects
 * that cast their List arguments and call small static accessors. computePlacement asks the agent
 * for a string tied to SlotController. Every name compared or used as a key is a slice of a char
 * table built in the static initializer and read by decode, so every lookup depends on that table
 * being loaded first. Four inner listener bridges wrap SDK listener interfaces: each event goes
 * first to invokeCallback2 with an event name and the arguments, then to the wrapped delegate if
 * there is one, and getWrapped hands the delegate back.
 */
package com.dralatec.traceback.ads;

import android.view.View;

import com.lifestreet.android.lsmsdk.AdType;
import com.lifestreet.android.lsmsdk.BannerAdapter;
import com.lifestreet.android.lsmsdk.IntegrationType;
import com.lifestreet.android.lsmsdk.InterstitialAdapter;
import com.lifestreet.android.lsmsdk.InterstitialAdapterController;
import com.lifestreet.android.lsmsdk.InterstitialAdapterListener;
import com.lifestreet.android.lsmsdk.InterstitialSlot;
import com.lifestreet.android.lsmsdk.SlotContext;
import com.lifestreet.android.lsmsdk.SlotController;
import com.lifestreet.android.lsmsdk.SlotListener;
import com.lifestreet.android.lsmsdk.SlotResponse;
import com.lifestreet.android.lsmsdk.SlotType;
import com.lifestreet.android.lsmsdk.SlotView;
import com.lifestreet.android.lsmsdk.VideoPlayerActivity;
import com.lifestreet.android.lsmsdk.ads.AbstractAdActivity;
import com.lifestreet.android.lsmsdk.ads.AdListener;
import com.lifestreet.android.lsmsdk.ads.AdView;
import com.lifestreet.android.lsmsdk.ads.AdWebView;
import com.lifestreet.android.lsmsdk.ads.InterstitialAdActivity;
import com.lifestreet.android.lsmsdk.commons.StringUtils;
import com.lifestreet.android.lsmsdk.commons.Utils;
import com.lifestreet.android.lsmsdk.exceptions.AdapterException;
import com.lifestreet.android.lsmsdk.mraid.MRAIDController;
import com.lifestreet.android.lsmsdk.mraid.MRAIDInterstitialActivity;
import com.lifestreet.android.lsmsdk.mraid.MRAIDView;
import com.lifestreet.android.lsmsdk.mraid.MRAIDViewListener;
import com.lifestreet.android.lsmsdk.mraid.MRAIDWebView;
import com.lifestreet.android.lsmsdk.vast.VASTVideoViewController;
import com.lifestreet.android.lsmsdk.vast.representation.VASTAdRepresentation;
import com.dralatec.traceback.IAgent;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Final subclass of ScriptBridge whose constructor only passes its arguments up, so all the state
 * it adds is static: the char table and key that decode reads.
 */
public final class LifestreetAdBridge extends ScriptBridge {
    // Encoded string table and key read by decode(char, int, int)
    private static char[] chars;
    /**
     * Multiplied by the char index inside decode; the long product wraps on overflow, and only its
     * low 16 bits survive the cast to char.
     */
    private static long key;

    static {
        // getBytes with a named charset declares a checked exception, so the block catches
        // Throwable and passes it through rethrow; an exception other than an Error leaving a
        // static initializer is wrapped in ExceptionInInitializerError, and the class cannot be
        // used afterwards.
        try {
            // ISO-8859-1 maps each char of the literal to one byte, and asCharBuffer then pairs
            // consecutive bytes big-endian, since a wrapped ByteBuffer defaults to big-endian
            // order; so two literal chars make one table char.
            java.nio.CharBuffer data = ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer();
            // Math.min caps the table at 1479 chars and also shrinks it to what the buffer holds,
            // so get never underflows; an odd trailing byte is dropped because asCharBuffer only
            // counts whole chars.
            char[] table = new char[Math.min(1479, data.remaining())];
            data.get(table);
            chars = table;
            key = 9179607547148013717L;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Passes packageRoot and agent straight to ScriptBridge; this class keeps no copy of them.
     */
    public LifestreetAdBridge(String packageRoot, IAgent agent) {
        super(packageRoot, agent);
    }

    /**
     * Asks the agent for the first string it associates with SlotController under a key taken from
     * the table at offset 0, length 16, seed zero; with seed zero, the first char is just
     * chars[0], since 0 * key is 0.
     */
    @Override
    public final String computePlacement() {
        return getAgent().getFirstString(SlotController.class, decode('\0', 16, 0).intern());
    }

    /**
     * Resolves a script-side name to a Class by comparing it against table strings in order, so
     * the first match wins and an unmatched name yields null. A null name throws
     * NullPointerException at the first equals call. The candidates are rebuilt by decode on every
     * call, so a late match decodes every earlier candidate first.
     */
    @Override
    final Class findClass(String name) {
        // intern returns a canonical copy, but equals compares contents, so interning does not
        // change which branch is taken.
        if (name.equals(decode('\u1204', 18, 16).intern())
                || name.equals(decode('\u5f37', 52, 34).intern())) {
            return AbstractAdActivity.class;
        }
        if (name.equals(decode('\u66cb', 19, 86).intern())
                || name.equals(decode('\0', 49, 105).intern())) {
            return VideoPlayerActivity.class;
        }
        if (name.equals(decode('\0', 22, 154).intern())
                || name.equals(decode('\0', 56, 176).intern())) {
            return InterstitialAdActivity.class;
        }
        if (name.equals(decode('\u50cf', 23, 232).intern())) {
            return VASTVideoViewController.class;
        }
        if (name.equals(decode('\0', 20, 255).intern())) {
            return VASTAdRepresentation.class;
        }
        if (name.equals(decode('\u0ba8', 31, 275).intern())) {
            return VASTVideoViewController.VASTVideoViewControllerListener.class;
        }
        if (name.equals(decode('\uc31b', 5, 306).intern())) {
            return Utils.class;
        }
        if (name.equals(decode('\u094c', 11, 311).intern())) {
            return StringUtils.class;
        }
        if (name.equals(decode('\uaaeb', 8, 322).intern())
                || name.equals(decode('\u3906', 38, 330).intern())) {
            return SlotView.class;
        }
        if (name.equals(decode('\0', 8, 368).intern())) {
            return SlotType.class;
        }
        if (name.equals(decode('\ufd82', 13, 376).intern())) {
            return BannerAdapter.class;
        }
        if (name.equals(decode('\0', 15, 389).intern())) {
            return IntegrationType.class;
        }
        if (name.equals(decode('\u1d99', 19, 404).intern())) {
            return InterstitialAdapter.class;
        }
        if (name.equals(decode('\0', 16, 423).intern())) {
            return InterstitialSlot.class;
        }
        if (name.equals(decode('\udefc', 12, 439).intern())) {
            return SlotListener.class;
        }
        if (name.equals(decode('\u8f2d', 12, 451).intern())) {
            return SlotResponse.class;
        }
        if (name.equals(decode('\0', 11, 463).intern())) {
            return SlotContext.class;
        }
        if (name.equals(decode('\ua3be', 27, 474).intern())) {
            return InterstitialAdapterListener.class;
        }
        if (name.equals(decode('\0', 29, 501).intern())) {
            return InterstitialAdapterController.class;
        }
        if (name.equals(decode('\u337a', 6, 530).intern())) {
            return AdType.class;
        }
        if (name.equals(decode('\0', 17, 536).intern())) {
            return MRAIDViewListener.class;
        }
        // Branches with two tests accept either spelling for one class; the order of checks only
        // matters if two slices decode to the same text.
        if (name.equals(decode('\0', 25, 553).intern())
                || name.equals(decode('\u8a28', 61, 578).intern())) {
            return MRAIDInterstitialActivity.class;
        }
        if (name.equals(decode('\0', 15, 639).intern())) {
            return MRAIDController.class;
        }
        if (name.equals(decode('\0', 9, 654).intern())
                || name.equals(decode('\0', 45, 663).intern())) {
            return MRAIDView.class;
        }
        if (name.equals(decode('\0', 12, 708).intern())
                || name.equals(decode('\0', 48, 720).intern())) {
            return MRAIDWebView.class;
        }
        if (name.equals(decode('\u7b3c', 6, 768).intern())
                || name.equals(decode('\0', 40, 774).intern())) {
            return AdView.class;
        }
        if (name.equals(decode('\0', 9, 814).intern())
                || name.equals(decode('\u55d8', 43, 823).intern())) {
            return AdWebView.class;
        }
        // This slice (seed zero, length 18, offset 866) is the same one toPlacementType tests in
        // its middle case, so one input name matches both.
        if (name.equals(decode('\0', 18, 866).intern())) {
            return MRAIDController.MRAIDPlacementType.class;
        }
        if (name.equals(decode('\0', 14, 884).intern())) {
            return SlotController.class;
        }
        if (name.equals(decode('\u8d8f', 10, 898).intern())) {
            return AdListener.class;
        }
        // The last four names resolve to this class's own listener wrappers rather than SDK types,
        // so scripts can refer to the bridge classes as well.
        if (name.equals(decode('\uf9c0', 33, 908).intern())) {
            return VastListenerBridge.class;
        }
        if (name.equals(decode('\u12d2', 19, 941).intern())) {
            return MraidListenerBridge.class;
        }
        if (name.equals(decode('\0', 29, 960).intern())) {
            return InterstitialListenerBridge.class;
        }
        if (name.equals(decode('\ub80d', 14, 989).intern())) {
            return SlotListenerBridge.class;
        }
        return null;
    }

    /**
     * Builds a fresh HashMap on each call, keyed by table strings, so each caller gets its own
     * map. Each Handler2 reads fixed positions of args and casts them: a shorter list throws
     * IndexOutOfBoundsException, and a wrong type throws ClassCastException before any SDK call
     * runs. If two keys decoded to the same text, put would keep only the later handler.
     */
    @Override
    final Map<String, Handler2> createHandlers() {
        Map<String, Handler2> wrapped = new HashMap<>();

        // handle returns Object, so accessors with a primitive result, such as this boolean, hand
        // back an autoboxed wrapper.
        wrapped.put(decode('\uc2ec', 15, 1003).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return isInterstitial((MRAIDController) args.get(0));
            }
        });
        // Argument 0 is the text and argument 1 the part searched for, in the same order as
        // containsIgnoreCase's parameters.
        wrapped.put(decode('\0', 19, 1018).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return containsIgnoreCase((String) args.get(0), (String) args.get(1));
            }
        });
        wrapped.put(decode('\0', 18, 1037).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return getClickThrough((VASTAdRepresentation) args.get(0));
            }
        });
        // Argument 0 must be a byte array; the text comes from the SDK's Utils.decompress.
        wrapped.put(decode('\u2f10', 15, 1055).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return decompress((byte[]) args.get(0));
            }
        });
        // The toX handlers turn a script-side name into an SDK enum constant and return null when
        // the name matches no case, so the script must check for null.
        wrapped.put(decode('\u7a4d', 22, 1070).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return toSlotType((String) args.get(0));
            }
        });
        wrapped.put(decode('\0', 22, 1092).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return toIntegrationType((String) args.get(0));
            }
        });
        wrapped.put(decode('\0', 13, 1114).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return getInterstitialSlotTag((InterstitialSlot) args.get(0));
            }
        });
        wrapped.put(decode('\0', 19, 1127).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return toAdType((String) args.get(0));
            }
        });
        wrapped.put(decode('\0', 31, 1146).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return getPlacementType((MRAIDController) args.get(0));
            }
        });
        wrapped.put(decode('\0', 21, 1177).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return toPlacementType((String) args.get(0));
            }
        });
        wrapped.put(decode('\uc7c4', 17, 1198).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return getListener((AdView) args.get(0));
            }
        });
        // setListener has no result, so the handler returns null to the script.
        wrapped.put(decode('\0', 17, 1215).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                setListener((AdView) args.get(0), (AdListener) args.get(1));
                return null;
            }
        });
        wrapped.put(decode('\u4323', 18, 1232).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return getSlotType((SlotContext) args.get(0));
            }
        });
        wrapped.put(decode('\0', 17, 1250).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return getSlotUrl((SlotContext) args.get(0));
            }
        });
        wrapped.put(decode('\0', 17, 1267).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return getSlotTag((SlotContext) args.get(0));
            }
        });
        wrapped.put(decode('\0', 25, 1284).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return getSlotQueryParams((SlotContext) args.get(0));
            }
        });
        // The four wrap handlers are the only ones that use callback: they pass it into a new
        // listener bridge so that later SDK events can reach the script.
        wrapped.put(decode('\0', 39, 1309).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return wrapVastListener(
                        (VASTVideoViewController.VASTVideoViewControllerListener) args.get(0),
                        callback);
            }
        });
        wrapped.put(decode('\u7860', 25, 1348).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return wrapMraidListener((MRAIDViewListener) args.get(0), callback);
            }
        });
        wrapped.put(decode('\0', 35, 1373).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return wrapInterstitialListener((InterstitialAdapterListener) args.get(0),
                        callback);
            }
        });
        wrapped.put(decode('\0', 20, 1408).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return wrapSlotListener((SlotListener) args.get(0), callback);
            }
        });

        return wrapped;
    }

    /**
     * Package-private, unlike the other accessors, so other classes in this package can call it
     * directly.
     */
    static boolean containsIgnoreCase(String text, String part) {
        return StringUtils.containsIgnoreCase(text, part);
    }

    private static boolean isInterstitial(MRAIDController controller) {
        return controller.isInterstitial();
    }

    private static String getClickThrough(VASTAdRepresentation representation) {
        return representation.getClickThrough();
    }

    private static String decompress(byte[] data) {
        return Utils.decompress(data);
    }

    /**
     * Matches the name against two table strings. The second slice (seed 0x4998, length 12, offset
     * 1434) is shared with toAdType and toPlacementType, so one name selects INTERSTITIAL in all
     * three. Any other name, including a case variant, returns null, and a null name throws.
     */
    private static Enum toSlotType(String name) {
        if (name.equals(decode('\udd90', 6, 1428).intern())) {
            return SlotType.NORMAL;
        }
        if (name.equals(decode('\u4998', 12, 1434).intern())) {
            return SlotType.INTERSTITIAL;
        }
        return null;
    }

    /**
     * Returns null for a name that matches neither slice.
     */
    private static Enum toIntegrationType(String name) {
        if (name.equals(decode('\0', 5, 1446).intern())) {
            return IntegrationType.ADMOB;
        }
        if (name.equals(decode('\0', 6, 1451).intern())) {
            return IntegrationType.DIRECT;
        }
        return null;
    }

    private static String getInterstitialSlotTag(InterstitialSlot slot) {
        return slot.getSlotTag();
    }

    /**
     * Checked in order BANNER, INTERSTITIAL, VIDEO, AUDIO; the first equal slice decides, and no
     * match gives null.
     */
    private static Enum toAdType(String name) {
        if (name.equals(decode('\u0e8f', 6, 1457).intern())) {
            return AdType.BANNER;
        }
        if (name.equals(decode('\u4998', 12, 1434).intern())) {
            return AdType.INTERSTITIAL;
        }
        if (name.equals(decode('\ueb4d', 5, 1463).intern())) {
            return AdType.VIDEO;
        }
        if (name.equals(decode('\u349d', 5, 1468).intern())) {
            return AdType.AUDIO;
        }
        return null;
    }

    /**
     * Returns the typed enum, while toPlacementType returns a plain Enum; both give
     * MRAIDPlacementType constants.
     */
    private static MRAIDController.MRAIDPlacementType getPlacementType(MRAIDController controller) {
        return controller.getPlacementType();
    }

    /**
     * The middle case reuses the slice findClass uses for the placement type class, and the last
     * reuses the shared INTERSTITIAL slice at offset 1434.
     */
    private static Enum toPlacementType(String name) {
        if (name.equals(decode('\0', 6, 1473).intern())) {
            return MRAIDController.MRAIDPlacementType.INLINE;
        }
        if (name.equals(decode('\0', 18, 866).intern())) {
            return MRAIDController.MRAIDPlacementType.MRAIDPlacementType;
        }
        if (name.equals(decode('\u4998', 12, 1434).intern())) {
            return MRAIDController.MRAIDPlacementType.INTERSTITIAL;
        }
        return null;
    }

    private static AdListener getListener(AdView view) {
        return view.getListener();
    }

    private static void setListener(AdView view, AdListener listener) {
        view.setListener(listener);
    }

    /**
     * These SlotContext accessors each pass one getter's result straight through, so a null
     * context throws NullPointerException.
     */
    private static SlotType getSlotType(SlotContext context) {
        return context.getSlotType();
    }

    private static String getSlotUrl(SlotContext context) {
        return context.getSlotUrl();
    }

    private static String getSlotTag(SlotContext context) {
        return context.getSlotTag();
    }

    /**
     * Returned as a raw Map, so the script sees whatever key and value types the SDK stores.
     */
    private static Map getSlotQueryParams(SlotContext context) {
        return context.getSlotQueryParams();
    }

    /**
     * Each wrap method creates a new inner bridge bound to this outer instance, so wrapping the
     * same listener twice gives two distinct bridges.
     */
    private VastListenerBridge wrapVastListener(
            VASTVideoViewController.VASTVideoViewControllerListener listener, EventCallback callback) {
        return new VastListenerBridge(listener, callback);
    }

    private MraidListenerBridge wrapMraidListener(MRAIDViewListener listener, EventCallback callback) {
        return new MraidListenerBridge(listener, callback);
    }

    private InterstitialListenerBridge wrapInterstitialListener(InterstitialAdapterListener listener,
                                                                EventCallback callback) {
        return new InterstitialListenerBridge(listener, callback);
    }

    private SlotListenerBridge wrapSlotListener(SlotListener listener, EventCallback callback) {
        return new SlotListenerBridge(listener, callback);
    }

    // Reads length chars of the string table from offset, xor-ed with the key and seed
    private static String decode(char seed, int length, int offset) {
        // Worked example: for index 2 the char is chars[offset + 2] ^ (2 * key) ^ seed, with the
        // long truncated to its low 16 bits by the cast; at index 0 the key term is zero, so only
        // the seed applies. The bound check returns an empty string instead of reading past the
        // table; for example, offset 1470 with length 12 ends at 1482, beyond 1479.
        if (offset + length > chars.length) return "";
        char[] result = new char[length];
        for (int index = 0; index < length; index++) {
            result[index] = (char) (chars[offset + index] ^ index * key ^ seed);
        }
        return new String(result);
    }

    // Throws the given throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is rethrown unchanged while the
        // compiler sees no checked exception; the declared RuntimeException return type lets
        // callers write throw rethrow(e), so the compiler knows control ends there.
        throw (T) thrown;
    }


    /**
     * Wraps an InterstitialAdapterListener: each callback reports an event name and its arguments
     * through invokeCallback2 before forwarding them to the delegate, and a null delegate just
     * skips the forward. Its event names come from its own decode, which builds a key stream with
     * KeySchedule instead of reading a table.
     */
    class InterstitialListenerBridge implements InterstitialAdapterListener, Supplier {
        /**
         * charMask and longMask are not assigned in this class, so they keep Java's default of
         * zero and leave decode's xor unchanged; intMask is the only nonzero mask.
         */
        private static char charMask;
        private static long longMask;
        private static int intMask = 195433015;
        private InterstitialAdapterListener delegate;
        private EventCallback callback;

        InterstitialListenerBridge(InterstitialAdapterListener delegate,
                                           EventCallback callback) {

            this.delegate = delegate;
            this.callback = callback;
        }

        /**
         * Returns the listener given at construction, which may be null, so callers can reach the
         * original through the Supplier interface.
         */
        @Override public final Object getWrapped() {
            return delegate;
        }

        /**
         * The forward to the delegate comes after invokeCallback2, so if that call throws, the
         * delegate is not called.
         */
        @Override public void onReceiveInterstitialAd(Object o) {
            invokeCallback2(InterstitialListenerBridge.this, callback,
                    decode("", "", '\0', 912354034, "").intern(), o);
            if (delegate != null) {
                delegate.onReceiveInterstitialAd(o);
            }
        }

        @Override public void onFailedToReceiveInterstitialAd(Object o) {
            invokeCallback2(InterstitialListenerBridge.this, callback,
                    decode("", "", '\0', 1818351595, "").intern(), o);
            if (delegate != null) {
                delegate.onFailedToReceiveInterstitialAd(o);
            }
        }

        @Override public void onPresentInterstitialScreen(Object o) {
            invokeCallback2(InterstitialListenerBridge.this, callback,
                    decode("", "", '\u8a8d', 1436513874, "").intern(), o);
            if (delegate != null) {
                delegate.onPresentInterstitialScreen(o);
            }
        }

        @Override public void onDismissInterstitialScreen(Object o) {
            invokeCallback2(InterstitialListenerBridge.this, callback,
                    decode("", "", '\u037e', 1312523435, "").intern(), o);
            if (delegate != null) {
                delegate.onDismissInterstitialScreen(o);
            }
        }

        @Override public void onLeaveApplicationInterstitial(Object o) {
            invokeCallback2(InterstitialListenerBridge.this, callback,
                    decode("", "", '\u4c27', 0, "").intern(), o);
            if (delegate != null) {
                delegate.onLeaveApplicationInterstitial(o);
            }
        }

        @Override public void onClickInterstitialAd(Object o) {
            invokeCallback2(InterstitialListenerBridge.this, callback,
                    decode("", "", '\0', -69750800, "").intern(), o);
            if (delegate != null) {
                delegate.onClickInterstitialAd(o);
            }
        }

        /**
         * An AdapterException from the delegate propagates to the SDK caller; by then the script
         * callback has already run with both strings.
         */
        @Override public void onReceiveCustomMethod(String s, String s1)
                throws AdapterException {
            invokeCallback2(InterstitialListenerBridge.this, callback,
                    decode("", "", '\0', 586371613, "").intern(), s, s1);
            if (delegate != null) {
                delegate.onReceiveCustomMethod(s, s1);
            }
        }

        @Override public void onDestroyCustomEventAdapter(String s) {
            invokeCallback2(InterstitialListenerBridge.this, callback,
                    decode("", "", '\udc60', -604612175, "").intern(), s);
            if (delegate != null) {
                delegate.onDestroyCustomEventAdapter(s);
            }
        }

        // Decodes data with a key stream built from the key and state chars
        private static String decode(String data, String state, char seed, int shift, String key) {
            // Precondition for non-empty data: key needs at least four chars, because keyCopy[0]
            // is written and keyCopy[(index + 3) % 4] is read, and state needs at least three,
            // because stateCopy[2] is written. A null key or state throws NullPointerException at
            // clone.
            if (data == null || data.isEmpty()) return "";
            char[] keyChars = key != null ? key.toCharArray() : null;
            char[] stateChars = state != null ? state.toCharArray() : null;
            char[] dataChars = data != null ? data.toCharArray() : null;
            char[] keyCopy = keyChars.clone();
            char[] stateCopy = stateChars.clone();
            // The seed is folded into the first key char and shift is added to the third state
            // char, so one key and state pair yields a different stream for each seed and shift;
            // the += on a char wraps modulo 65536.
            keyCopy[0] = (char) (seed ^ keyCopy[0]);
            stateCopy[2] += (char) shift;
            int length = dataChars.length;
            char[] result = new char[length];
            for (int index = 0; index < length; index++) {
                KeySchedule.advance(keyCopy, stateCopy, index);
                // Worked example: index 0 uses keyCopy[3], index 1 uses keyCopy[0], and index 5
                // uses keyCopy[0] again, cycling through four positions after advance has updated
                // them; the long mask widens the xor to long, and the cast keeps the low 16 bits.
                result[index] = (char) (dataChars[index] ^ keyCopy[(index + 3) % 4] ^ longMask
                        ^ intMask ^ charMask);
            }
            return new String(result);
        }
    }

    /**
     * Same wrapping pattern for SlotListener, covering banner and interstitial events. Its static
     * chars and key shadow the outer fields of the same names, so its decode reads this class's
     * own table of up to 553 chars, loaded with the same ISO-8859-1 and big-endian packing.
     */
    class SlotListenerBridge implements SlotListener, Supplier {
        private static char[] chars;
        private static long key;
        private SlotListener delegate;
        private EventCallback callback;

        static {
            try {
                java.nio.CharBuffer data = ByteBuffer.wrap(""
                        .getBytes("ISO-8859-1")).asCharBuffer();
                char[] table = new char[Math.min(553, data.remaining())];
                data.get(table);
                chars = table;
                key = -2231797943830631622L;
            } catch (Throwable e) {
                // rethrow here resolves to the outer class's static method, since this class
                // declares none.
                throw rethrow(e);
            }
        }

        SlotListenerBridge(SlotListener delegate,
                                   EventCallback callback) {

            this.delegate = delegate;
            this.callback = callback;
        }

        @Override public final Object getWrapped() {
            return delegate;
        }

        @Override public void onFailedToLoadSlotView(SlotView slotView) {
            // The event name and the slot view go to invokeCallback2 first; the forward to the
            // delegate follows only if a delegate was supplied.
            invokeCallback2(SlotListenerBridge.this, callback, decode('\u100a', 35, 0).intern(), slotView);
            if (delegate != null) {
                delegate.onFailedToLoadSlotView(slotView);
            }
        }

        @Override public void onReceiveAd(BannerAdapter<?> bannerAdapter, View view) {
            invokeCallback2(SlotListenerBridge.this, callback, decode('\0', 24, 35).intern(), bannerAdapter, view);
            if (delegate != null) {
                delegate.onReceiveAd(bannerAdapter, view);
            }
        }

        @Override public void onFailedToReceiveAd(BannerAdapter<?> bannerAdapter, View view) {
            invokeCallback2(SlotListenerBridge.this, callback, decode('\u74fd', 32, 59).intern(), bannerAdapter, view);
            if (delegate != null) {
                delegate.onFailedToReceiveAd(bannerAdapter, view);
            }
        }

        @Override public void onPresentScreen(BannerAdapter<?> bannerAdapter, View view) {
            invokeCallback2(SlotListenerBridge.this, callback, decode('\u685e', 28, 91).intern(), bannerAdapter, view);
            if (delegate != null) {
                delegate.onPresentScreen(bannerAdapter, view);
            }
        }

        @Override public void onDismissScreen(BannerAdapter<?> bannerAdapter, View view) {
            invokeCallback2(SlotListenerBridge.this, callback, decode('\0', 28, 119).intern(), bannerAdapter, view);
            if (delegate != null) {
                delegate.onDismissScreen(bannerAdapter, view);
            }
        }

        @Override public void onLeaveApplication(BannerAdapter<?> bannerAdapter, View view) {
            invokeCallback2(SlotListenerBridge.this, callback, decode('\u5dff', 31, 147).intern(), bannerAdapter, view);
            if (delegate != null) {
                delegate.onLeaveApplication(bannerAdapter, view);
            }
        }

        @Override public void onClick(BannerAdapter<?> bannerAdapter, View view) {
            invokeCallback2(SlotListenerBridge.this, callback, decode('\ufd63', 20, 178).intern(), bannerAdapter, view);
            if (delegate != null) {
                delegate.onClick(bannerAdapter, view);
            }
        }

        @Override public void onClose(BannerAdapter<?> bannerAdapter, View view) {
            invokeCallback2(SlotListenerBridge.this, callback, decode('\0', 20, 198).intern(), bannerAdapter, view);
            if (delegate != null) {
                delegate.onClose(bannerAdapter, view);
            }
        }

        @Override public void onDestroyCustomEventBannerAdapter(BannerAdapter<?> bannerAdapter,
                                                                String s) {
            // Passes the adapter and the string to the script in the same order as the method's
            // two parameters.
            invokeCallback2(SlotListenerBridge.this, callback, decode('\0', 46, 218).intern(), bannerAdapter, s);
            if (delegate != null) {
                delegate.onDestroyCustomEventBannerAdapter(bannerAdapter, s);
            }
        }

        @Override public void onReceiveInterstitialAd(InterstitialAdapter<?> interstitialAdapter,
                                                      Object o) {
            invokeCallback2(SlotListenerBridge.this, callback, decode('\u1567', 36, 264).intern(), interstitialAdapter, o);
            if (delegate != null) {
                delegate.onReceiveInterstitialAd(interstitialAdapter, o);
            }
        }

        @Override public void onFailedToReceiveInterstitialAd(
                InterstitialAdapter<?> interstitialAdapter, Object o) {
            invokeCallback2(SlotListenerBridge.this, callback, decode('\0', 44, 300).intern(), interstitialAdapter, o);
            if (delegate != null) {
                delegate.onFailedToReceiveInterstitialAd(interstitialAdapter, o);
            }
        }

        @Override public void onPresentInterstitialScreen(
                InterstitialAdapter<?> interstitialAdapter, Object o) {
            invokeCallback2(SlotListenerBridge.this, callback, decode('\ue734', 40, 344).intern(), interstitialAdapter, o);
            if (delegate != null) {
                delegate.onPresentInterstitialScreen(interstitialAdapter, o);
            }
        }

        @Override public void onDismissInterstitialScreen(
                InterstitialAdapter<?> interstitialAdapter, Object o) {
            invokeCallback2(SlotListenerBridge.this, callback, decode('\u37ab', 40, 384).intern(), interstitialAdapter, o);
            if (delegate != null) {
                delegate.onDismissInterstitialScreen(interstitialAdapter, o);
            }
        }

        @Override public void onLeaveApplicationInterstitial(
                InterstitialAdapter<?> interstitialAdapter, Object o) {
            invokeCallback2(SlotListenerBridge.this, callback, decode('\u57a4', 43, 424).intern(), interstitialAdapter, o);
            if (delegate != null) {
                delegate.onLeaveApplicationInterstitial(interstitialAdapter, o);
            }
        }

        @Override public void onClickInterstitialAd(InterstitialAdapter<?> interstitialAdapter,
                                                    Object o) {
            invokeCallback2(SlotListenerBridge.this, callback, decode('\0', 34, 467).intern(), interstitialAdapter, o);
            if (delegate != null) {
                delegate.onClickInterstitialAd(interstitialAdapter, o);
            }
        }

        @Override
        public void onDestroyCustomEventInterstitialAdapter(InterstitialAdapter<?> interstitialAdapter, String s) {
            invokeCallback2(SlotListenerBridge.this, callback, decode('\ub928', 52, 501).intern(), interstitialAdapter, s);
            if (delegate != null) {
                delegate.onDestroyCustomEventInterstitialAdapter(interstitialAdapter, s);
            }
        }

        // Reads length chars of this class's string table from offset, xor-ed with the key and seed
        private static String decode(char seed, int length, int offset) {
            // Same scheme as the outer decode, but over this class's table and key; the largest
            // call uses offset 501 and length 52, ending exactly at 553, the table's cap.
            if (offset + length > chars.length) return "";
            char[] result = new char[length];
            for (int index = 0; index < length; index++) {
                result[index] = (char) (chars[offset + index] ^ index * key ^ seed);
            }
            return new String(result);
        }
    }

    /**
     * Wraps an MRAIDViewListener with the same callback-then-delegate order; its event names come
     * from a decode that unpacks text with CharDecoder and this class's key.
     */
    class MraidListenerBridge implements MRAIDViewListener, Supplier {
        /**
         * Used both by CharDecoder.unpack and as the multiplier in decode's loop.
         */
        private static long key = 3827999355833750146L;
        private MRAIDViewListener delegate;
        private EventCallback callback;

        MraidListenerBridge(MRAIDViewListener delegate,
                                    EventCallback callback) {

            this.delegate = delegate;
            this.callback = callback;
        }

        @Override public final Object getWrapped() {
            return delegate;
        }

        /**
         * The MRAID view goes to the script before the delegate receives it.
         */
        @Override public void onReceiveAd(MRAIDView mraidView) {
            invokeCallback2(MraidListenerBridge.this, callback, decode("").intern(), mraidView);
            if (delegate != null) {
                delegate.onReceiveAd(mraidView);
            }
        }

        @Override public void onFailedToReceiveAd(MRAIDView mraidView) {
            invokeCallback2(MraidListenerBridge.this, callback, decode("").intern(), mraidView);
            if (delegate != null) {
                delegate.onFailedToReceiveAd(mraidView);
            }
        }

        @Override public void onLeaveApplication(MRAIDView mraidView) {
            invokeCallback2(MraidListenerBridge.this, callback, decode("").intern(), mraidView);
            if (delegate != null) {
                delegate.onLeaveApplication(mraidView);
            }
        }

        @Override public void onClick(MRAIDView mraidView) {
            invokeCallback2(MraidListenerBridge.this, callback, decode("").intern(), mraidView);
            if (delegate != null) {
                delegate.onClick(mraidView);
            }
        }

        @Override public void onExpand(MRAIDView mraidView) {
            invokeCallback2(MraidListenerBridge.this, callback, decode("").intern(), mraidView);
            if (delegate != null) {
                delegate.onExpand(mraidView);
            }
        }

        @Override public void onClose(MRAIDView mraidView) {
            invokeCallback2(MraidListenerBridge.this, callback, decode("").intern(), mraidView);
            if (delegate != null) {
                delegate.onClose(mraidView);
            }
        }

        // The first four decoded chars form the key block; the rest is the text
        private static String decode(String encoded) {
            // Treats the first four unpacked chars as a repeating key block. From index 4 on, each
            // char is xored with decoded[index % 4] and (index - 4) * key: index 6 uses decoded[2]
            // and 2 * key, while index 4 uses decoded[0] and no key term. The result drops the
            // first four chars, so the unpacked array must hold at least four.
            if (encoded == null || encoded.isEmpty()) return "";
            char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
            char[] decoded = CharDecoder.unpack(key, encodedChars);
            for (int index = 4; index < decoded.length; index++) {
                decoded[index] = (char) (decoded[index] ^ decoded[index % 4] ^ (index - 4) * key);
            }
            return new String(decoded, 4, decoded.length - 4);
        }
    }

    /**
     * Wraps the VAST video controller listener; callbacks without parameters send only the event
     * name, while onSetRequestedOrientation and onSetContentView also send their argument.
     */
    class VastListenerBridge implements VASTVideoViewController.VASTVideoViewControllerListener, Supplier {
        /**
         * The two flags pick decode's input. With bytesEncoded true, as set here, the encoded
         * string's bytes are used and codes and text are ignored. Both flags are static and not
         * final, so a change here alters which path runs.
         */
        private static boolean bytesEncoded = true;
        private static boolean charsEncoded = true;
        /**
         * Subtracted from each table entry after lookup; for example, an entry of 127 becomes char
         * 100.
         */
        private static int shift = 27;
        private static char[] table = {};
        private VASTVideoViewController.VASTVideoViewControllerListener delegate;
        private EventCallback callback;

        VastListenerBridge(VASTVideoViewController.VASTVideoViewControllerListener delegate,
                                   EventCallback callback) {

            this.delegate = delegate;
            this.callback = callback;
        }

        /**
         * Passes base 127 with null codes and null text, which works because, while bytesEncoded
         * is true, the bytes path reads only the encoded string.
         */
        @Override public void onStartActivity() {
            invokeCallback2(VastListenerBridge.this, callback, decode(127, null, null, "").intern());
            if (delegate != null) {
                delegate.onStartActivity();
            }
        }

        @Override public void onClick() {
            invokeCallback2(VastListenerBridge.this, callback, decode(127, null, null, "").intern());
            if (delegate != null) {
                delegate.onClick();
            }
        }

        @Override public void onFinish() {
            invokeCallback2(VastListenerBridge.this, callback, decode(127, null, null, "").intern());
            if (delegate != null) {
                delegate.onFinish();
            }
        }

        @Override public void onFail() {
            invokeCallback2(VastListenerBridge.this, callback, decode(127, null, null, "").intern());
            if (delegate != null) {
                delegate.onFail();
            }
        }

        /**
         * The orientation value reaches the script before the delegate sees it.
         */
        @Override public void onSetRequestedOrientation(int i) {
            invokeCallback2(VastListenerBridge.this, callback, decode(127, null, null, "").intern(), i);
            if (delegate != null) {
                delegate.onSetRequestedOrientation(i);
            }
        }

        @Override public void onSetContentView(View view) {
            invokeCallback2(VastListenerBridge.this, callback, decode(127, null, null, "").intern(), view);
            if (delegate != null) {
                delegate.onSetContentView(view);
            }
        }

        @Override public final Object getWrapped() {
            return delegate;
        }

        // Maps the codes, read back to front, through the table
        private static String decode(int base, int[] codes, String text, String encoded) {
            // Reads its input back to front, so result[0] comes from the last byte or code. In the
            // bytes path a byte is signed, from -128 to 127, and base is added before indexing:
            // with base 127, a byte of 1 reads table[128] and a byte of -1 reads table[126]. The
            // other two paths subtract base from a char or code instead.
            byte[] bytes = null;
            if (encoded != null) {
                try {
                    // ISO-8859-1 gives one byte per char of encoded, so byte positions line up
                    // with char positions.
                    bytes = encoded.getBytes("ISO-8859-1");
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }
            char[] textChars = text != null ? text.toCharArray() : null;
            if (!bytesEncoded) {
                if (charsEncoded) {
                    // Text path: textChars must be non-null here, because a null text would throw
                    // NullPointerException at .length.
                    int length = textChars.length;
                    char[] result = new char[length];
                    for (int index = 0; index < length; index++) {
                        result[index] = (char) (table[textChars[length - 1 - index] - base] - shift);
                    }
                    return new String(result);
                }
                // Codes path, reached only when both flags are false; codes must be non-null.
                int length = codes.length;
                char[] result = new char[length];
                for (int index = 0; index < length; index++) {
                    result[index] = (char) (table[codes[length - 1 - index] - base] - shift);
                }
                return new String(result);
            }
            int length = bytes.length;
            char[] result = new char[length];
            for (int index = 0; index < length; index++) {
                result[index] = (char) (table[bytes[length - 1 - index] + base] - shift);
            }
            return new String(result);
        }
    }
}
