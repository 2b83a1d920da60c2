/*
 * Connects a script bridge to the Presage ad SDK. findClass turns a string key into an SDK class
 * or into one of the two listener classes defined here. createHandlers builds named handlers that
 * fetch the Presage instance, attach callbacks to ad objects and wrap callbacks in listeners.
 * getPlacement and computePlacement read a string from the SDK by reflection. The listeners report
 * each ad event to their owning bridge through invokeCallback2 before passing it on to the
 * callback they wrap, and static mod-128 counters shared across calls are advanced by many
 * methods, with their parity picking branches.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

import io.presage.Presage;
import io.presage.common.AdConfig;
import io.presage.common.PresageSdk;
import io.presage.common.network.models.RewardItem;
import io.presage.interstitial.InterstitialActivity;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;
import io.presage.interstitial.optinvideo.PresageOptinVideo;
import io.presage.interstitial.optinvideo.PresageOptinVideoCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares no instance fields, so apart from what ScriptBridge keeps, all state here is static and
 * shared by every bridge.
 */
public final class PresageBridge extends ScriptBridge {

    /**
     * Counter pair read and overwritten by the static and instance methods of this class: a method
     * adds a constant to one counter, stores the sum modulo 128 in the other, and may branch on
     * the sum's parity. The inner listener classes declare their own pair with these names, which
     * shadows this pair inside them.
     */
    static int sequenceSeed;
    static int sequence = 1;
    /**
     * Character table read by decodeString2; a request whose offset plus length passes its end
     * gets an empty string instead of an exception.
     */
    private static char[] keyChars = {};
    /**
     * Multiplied by each character's index in decodeString2; only the low 16 bits of the final XOR
     * survive the char cast.
     */
    private static long keyLong = -2186720728151911959L;

    /**
     * Passes placement and agent straight to ScriptBridge and adds nothing per instance.
     */
    public PresageBridge(String placement, IAgent agent) {
        super(placement, agent);
    }

    // Maps encoded class keys to the Presage SDK classes and the wrapping listeners.
    @Override
    final Class<?> findClass(String what) {
        // -1 stays when no key matches, and the second switch maps it, like any number it does not
        // list, to null.
        int choice = -1;
        // Switching on the hash narrows to one candidate key, and the equals test after it is
        // still needed because distinct strings can share a hash code.
        int hashCode = what.hashCode();
        int noMatch = 0;
        switch (hashCode) {
            case -2101347995:
                if (what.equals(decodeString2('\0', 8, 304).intern())) {
                    choice = 13;
                }
                break;
            case -1907784110:
                // A match yields 1, which fails the != 1 test, so a match sets choice 9 and a
                // mismatch breaks out.
                if ((what.equals(decodeString2('\u7a9b', 17, 225).intern()) ? 1 : noMatch) != 1) {
                    break;
                }
                choice = 9;
                break;
            case -1704786309:
                if (what.equals(decodeString2('\0', 20, 44).intern())) {
                    choice = 1;
                }
                break;
            case -947485175:
                // The negation and the != 1 test cancel, so choice becomes 11 only when the key
                // equals the decoded string.
                if ((!what.equals(decodeString2('\u35d0', 27, 267).intern()) ? 1 : noMatch) != 1) {
                    choice = 11;
                }
                break;
            case -938422005:
                if (what.equals(decodeString2('\u2247', 10, 140).intern())) {
                    // The counters move only on a match, and choice is 5 whatever the parity.
                    int step = sequenceSeed + 115;
                    sequence = step % 128;
                    int parity = step % 2;
                    choice = 5;
                }
                break;
            case -610604286:
                // A match yields 46, which differs from 22, so only a match sets 12.
                if ((what.equals(decodeString2('\0', 10, 294).intern()) ? 46 : 22) != 22) {
                    choice = 12;
                }
                break;
            case -474093646:
                if (what.equals(decodeString2('\0', 29, 196).intern())) {
                    // Here the parity decides the result: with sequence 1 the step is 124, even,
                    // so choice is 8 and the lookup returns InterstitialListener2; with sequence 0
                    // the step is 123, odd, choice is 116, and the second switch returns null.
                    int step = sequence + 123;
                    sequenceSeed = step % 128;
                    choice = step % 2 != 0 ? 116 : 8;
                }
                break;
            case -126768170:
                if (what.equals(decodeString2('\u689b', 44, 0).intern())) {
                    choice = 0;
                }
                break;
            case 698887547:
                {
                    // A match yields 27, so any mismatch breaks before the counters move.
                    if ((what.equals(decodeString2('\0', 19, 150).intern()) ? 27 : 84) != 27) {
                        break;
                    }
                    int step = sequence + 3;
                    sequenceSeed = step % 128;
                    int parity = step % 2;
                    choice = 6;
                    break;
                }
            case 1067648736:
                if (what.equals(decodeString2('\u7845', 27, 169).intern())) {
                    // Parity picks 68 or 28: with sequenceSeed 0 the step is 119, odd, so 28 is
                    // picked, which differs from 68 and sets choice 7; an even step picks 68 and
                    // choice 108, which maps to null.
                    int step = sequenceSeed + 119;
                    sequence = step % 128;
                    choice = (step % 2 == 0 ? 68 : 28) != 68 ? 7 : 108;
                }
                break;
            case 1346371759:
                if (what.equals(decodeString2('\u2a49', 7, 133).intern())) {
                    int step = sequenceSeed + 3;
                    sequence = step % 128;
                    int parity = step % 2;
                    choice = 4;
                }
                break;
            case 1871097647:
                if (what.equals(decodeString2('\ua975', 22, 111).intern())) {
                    choice = 3;
                }
                break;
            case 2109755994:
                if (what.equals(decodeString2('\ub1d5', 47, 64).intern())) {
                    // With sequenceSeed 0 the step is 85, odd, so choice is 2 and the ui
                    // InterstitialActivity is returned; with sequenceSeed 1 the step is 86, even,
                    // and choice 4 returns the Presage class instead.
                    int step = sequenceSeed + 85;
                    sequence = step % 128;
                    if (step % 2 == 0) {
                        choice = 4;
                        break;
                    }
                    choice = 2;
                }
                break;
            case 2128976055:
                if (what.equals(decodeString2('\0', 25, 242).intern())) {
                    choice = 10;
                }
                break;
            default:
                break;
        }
        // Several keys share one result here: 0 and 1 give one class, 2 and 3 another, and 4 is
        // reached from two different keys.
        switch (choice) {
            case 0:
            case 1:
                return InterstitialActivity.class;
            case 2:
            case 3:
                // Written in full because this InterstitialActivity, in the ui package, shares its
                // simple name with the imported one.
                return io.presage.interstitial.ui.InterstitialActivity.class;
            case 4:
                return Presage.class;
            case 5:
                return PresageSdk.class;
            case 6:
                return PresageInterstitial.class;
            case 7:
                return PresageInterstitialCallback.class;
            case 8:
                return InterstitialListener2.class;
            case 9:
                return PresageOptinVideo.class;
            case 10:
                return PresageOptinVideoCallback.class;
            case 11:
                {
                    int step = sequence + 53;
                    sequenceSeed = step % 128;
                    if (step % 2 != 0) {
                        try {
                            int length = ((Object[]) null).length;
                            return OptinVideoListener.class;
                        } catch (Throwable error) {
                            throw error;
                        }
                    }
                    return OptinVideoListener.class;
                }
            case 12:
                return RewardItem.class;
            case 13:
                return AdConfig.class;
            default:
                return null;
        }
    }

    @Override
    final Map<String, ScriptBridge.Handler2> createHandlers() {
        // A new map and new handler objects are built on each call, so no handler is shared
        // between calls or bridges.
        Map<String, ScriptBridge.Handler2> map = new HashMap<>();
        // HashMap holds one value per key, so if two decoded keys were equal the later put would
        // replace the earlier handler.
        map.put(decodeString2('\ud81a', 18, 312).intern(), new PresageGetHandler());
        map.put(decodeString2('\0', 23, 330).intern(), new InterstitialCallbackHandler());
        map.put(decodeString2('\0', 21, 353).intern(), new OptinVideoCallbackHandler());
        // Captured by the two anonymous handlers so the listeners they build report to this
        // bridge.
        PresageBridge bridge = this;
        map.put(decodeString2('\u7dab', 26, 374).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback context) {
                // Expects the callback to wrap as the first argument; the context given to this
                // handler becomes the listener's context for all later event reports.
                return PresageBridge.wrapInterstitialCallback(bridge, (PresageInterstitialCallback) args.get(0), context);
            }
        });
        map.put(decodeString2('\ued49', 24, 400).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback context) {
                // Same as the interstitial wrapper, but for an opt-in video callback taken from
                // the first argument.
                return PresageBridge.wrapOptinVideoCallback(bridge, (PresageOptinVideoCallback) args.get(0), context);
            }
        });
        int step = sequenceSeed + 41;
        sequence = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            return map;
        }
        try {
            int length = ((Object[]) null).length;
            return map;
        } catch (Throwable error) {
            throw error;
        }
    }

    @Override
    public final String computePlacement() {
        int step = sequenceSeed + 117;
        sequence = step % 128;
        int parity = step % 2;
        int one = 1;
        String placement;
        if (parity == 0) {
            placement = getPlacement();
            try {
                ((PresageBridge) null).baseHashCode();
            } catch (Throwable error) {
                throw error;
            }
            if (placement == null) {
                return null;
            }
        } else {
            placement = getPlacement();
            // When getPlacement gives no string, null is returned before any split.
            if ((placement != null ? 0 : 1) != 0) {
                return null;
            }
        }
        // split reads its argument as a regular expression and [0] keeps the text before the first
        // match, or the whole string when there is none; for "x" + separator + "y" the result is
        // "x", and an empty placement stays empty.
        String prefix = placement.split(decodeString2('\0', 1, 424).intern())[0];
        int nextStep = sequence + 63;
        sequenceSeed = nextStep % 128;
        if ((nextStep % 2 != 0 ? 0 : one) != 0) {
            return prefix;
        }
        try {
            int unused = 23 / 0;
            return prefix;
        } catch (Throwable error) {
            throw error;
        }
    }

    @Override
    public final String getPlacement() {
        int step = sequence + 25;
        sequenceSeed = step % 128;
        int parity = step % 2;
        int zero;
        String placement;
        try {
            // The class and its static no-argument method are looked up by reflection from decoded
            // names, so a missing class or method surfaces as an exception caught below.
            Class<?> sdkClass = Class.forName(decodeString2('\u825b', 47, 425).intern());
            String methodName = decodeString2('\u9aab', 1, 472).intern();
            zero = 0;
            // invoke(null) fits a static method; a result that is not a String throws
            // ClassCastException inside the try and so takes the fallback.
            placement = (String) sdkClass.getMethod(methodName).invoke(null);
        } catch (Exception error) {
            try {
                return PresageSdk.getAdsSdkVersion();
            } catch (Throwable inner) {
                return null;
            }
        }
        int nextStep = sequenceSeed + 87;
        sequence = nextStep % 128;
        if ((nextStep % 2 == 0 ? 1 : zero) != 0) {
            try {
                ((PresageBridge) null).baseHashCode();
                return placement;
            } catch (Throwable error) {
                throw error;
            }
        }
        return placement;
    }

    static Presage getPresage() {
        int step = sequenceSeed + 123;
        sequence = step % 128;
        Presage instance;
        if ((step % 2 == 0 ? 80 : 83) != 80) {
            // The singleton from Presage.getInstance() is what PresageGetHandler hands out.
            instance = Presage.getInstance();
        } else {
            instance = Presage.getInstance();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable error) {
                throw error;
            }
        }
        int nextStep = sequence + 103;
        sequenceSeed = nextStep % 128;
        if ((nextStep % 2 != 0 ? 43 : 79) != 79) {
            try {
                int length = ((Object[]) null).length;
                return instance;
            } catch (Throwable error) {
                throw error;
            }
        }
        return instance;
    }

    static void setInterstitialCallback(PresageInterstitial interstitial, PresageInterstitialCallback callback) {
        int step = sequence + 65;
        sequenceSeed = step % 128;
        int odd = step % 2 != 0 ? 1 : 0;
        // Installs the callback on the SDK object as given; passing a listener from
        // wrapInterstitialCallback makes events reach the bridge as well as the original callback.
        interstitial.setInterstitialCallback(callback);
        if (odd == 1) {
            try {
                int unused = 98 / 0;
            } catch (Throwable error) {
                throw error;
            }
        }
    }

    static void setOptinVideoCallback(PresageOptinVideo video, PresageOptinVideoCallback callback) {
        int step = sequenceSeed + 103;
        sequence = step % 128;
        int parity = step % 2;
        // Installs the callback as given; a listener from wrapOptinVideoCallback reports events to
        // its bridge before forwarding them.
        video.setOptinVideoCallback(callback);
        int nextStep = sequenceSeed + 49;
        sequence = nextStep % 128;
        if ((nextStep % 2 == 0 ? 75 : 32) != 75) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable error) {
            throw error;
        }
    }

    static PresageInterstitialCallback wrapInterstitialCallback(PresageBridge owner, PresageInterstitialCallback callback, EventCallback context) {
        // The method is static, so owner.new binds the listener to the given bridge, and that
        // bridge receives every event the listener reports.
        InterstitialListener2 listener = owner.new InterstitialListener2(callback, context);
        int step = sequenceSeed + 83;
        sequence = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
                return listener;
            } catch (Throwable error) {
                throw error;
            }
        }
        return listener;
    }

    static PresageOptinVideoCallback wrapOptinVideoCallback(PresageBridge owner, PresageOptinVideoCallback callback, EventCallback context) {
        // Bound to owner the same way, so that bridge receives the opt-in video events.
        OptinVideoListener listener = owner.new OptinVideoListener(callback, context);
        int step = sequenceSeed + 89;
        sequence = step % 128;
        int parity = step % 2;
        return listener;
    }

    // Decodes a string from the key table by XOR with the index-scaled key and the mask.
    private static String decodeString2(char mask, int length, int offset) {
        // A request past the end of keyChars returns an empty string instead of throwing.
        if (offset + length > keyChars.length) return "";
        char[] chars = new char[length];
        int index = 0;
        while ((index < length ? 1 : 0) == 1) {
            // The counters advance once per character; the decoded text does not depend on them.
            int step = sequenceSeed + 43;
            sequence = step % 128;
            int parity = step % 2;
            // The product of index and keyLong is computed in long arithmetic and may wrap, and
            // only the low 16 bits of the XOR reach the char; for index 0 the product is 0, so the
            // first char is the table entry XOR mask.
            chars[index] = (char) (int) (keyChars[offset + index] ^ index * keyLong ^ mask);
            index++;
            int nextStep = sequence + 63;
            sequenceSeed = nextStep % 128;
            if (nextStep % 2 != 0) {}
        }
        return new String(chars);
    }

    /**
     * Listener passed to the SDK in place of an opt-in video callback. Each event is first
     * reported to the owning bridge through invokeCallback2 with its name and any event data, then
     * forwarded to the wrapped callback when one was given; getWrapped returns that callback.
     */
    class OptinVideoListener implements Supplier, PresageOptinVideoCallback {
        /**
         * Tables and keys for decodeString: keyInt3 offsets table positions and keyInt4 offsets
         * the first character.
         */
        private static short[] keyShort;
        /**
         * Shadow the outer class's counters, so this class advances its own pair.
         */
        private static int sequence = 1;
        private static int sequenceSeed;
        /**
         * Added to every lengthSeed to give the string length.
         */
        private static int decodeOffset = 82;
        private static byte[] byteKey5 = {};
        private static int keyInt3 = 2070864239;
        private static int keyInt4 = -883936016;
        /**
         * The enclosing bridge, which receives every event report.
         */
        private PresageBridge bridge = PresageBridge.this;
        private PresageOptinVideoCallback callback;
        private EventCallback context;

        /**
         * callback may be null; each event tests it before forwarding, and the bridge is notified
         * either way.
         */
        OptinVideoListener(PresageOptinVideoCallback callback, EventCallback context) {
            this.callback = callback;
            this.context = context;
        }

        @Override
        public void onAdAvailable() {
            int step = sequenceSeed + 15;
            sequence = step % 128;
            int parity = step % 2;
            // Reported before forwarding, so the bridge sees the event even with no wrapped
            // callback, and before that callback runs.
            bridge.invokeCallback2(this, context, decodeString(-2070864239, 883936096, (short) 24, (byte) 58, -83).intern());
            if ((callback == null ? 1 : 0) == 0) {
                callback.onAdAvailable();
                int nextStep = sequence + 67;
                sequenceSeed = nextStep % 128;
                int nextParity = nextStep % 2;
            }
        }

        @Override
        public void onAdNotAvailable() {
            int step = sequence + 105;
            sequenceSeed = step % 128;
            int parity = step % 2;
            int zero = 0;
            if ((parity != 0 ? 1 : 0) != 0) {
                // The parity picks which decode arguments name the event, and in this branch an
                // extra one-element array holding null is passed along.
                bridge.invokeCallback2(this, context, decodeString(-2070864200, 883936096, (short) 49, (byte) 100, 76).intern(), new Object[1]);
                if ((callback == null ? 1 : zero) != 1) {
                    callback.onAdNotAvailable();
                }
            } else {
                bridge.invokeCallback2(this, context, decodeString(-2070864200, 883936096, (short) -65, (byte) 48, -83).intern());
                if ((callback == null ? 1 : zero) == 0) {
                    callback.onAdNotAvailable();
                }
            }
            int nextStep = sequence + 77;
            sequenceSeed = nextStep % 128;
            int nextParity = nextStep % 2;
        }

        @Override
        public void onAdLoaded() {
            int step = sequence + 121;
            sequenceSeed = step % 128;
            int parity = step % 2;
            // Reported first; forwarding follows only with a non-null callback.
            bridge.invokeCallback2(this, context, decodeString(-2070864158, 883936096, (short) 16, (byte) 102, -83).intern());
            if ((callback != null ? 94 : 60) == 94) {
                int nextStep = sequenceSeed + 3;
                sequence = nextStep % 128;
                int nextParity = nextStep % 2;
                callback.onAdLoaded();
            }
        }

        @Override
        public void onAdNotLoaded() {
            int step = sequence + 93;
            sequenceSeed = step % 128;
            int parity = step % 2;
            // The bridge is told the load failed before the wrapped callback is.
            bridge.invokeCallback2(this, context, decodeString(-2070864122, 883936096, (short) 9, (byte) 3, -83).intern());
            if ((callback != null ? 0 : 1) == 0) {
                int nextStep = sequence + 89;
                sequenceSeed = nextStep % 128;
                if ((nextStep % 2 != 0 ? 0 : 1) != 1) {
                    callback.onAdNotLoaded();
                    try {
                        int unused = 95 / 0;
                    } catch (Throwable error) {
                        throw error;
                    }
                } else {
                    callback.onAdNotLoaded();
                }
            }
        }

        @Override
        public void onAdDisplayed() {
            int step = sequenceSeed + 109;
            sequence = step % 128;
            int parity = step % 2;
            bridge.invokeCallback2(this, context, decodeString(-2070864083, 883936096, (short) 89, (byte) 31, -83).intern());
            if ((callback != null ? 1 : 0) != 0) {
                callback.onAdDisplayed();
                int nextStep = sequence + 9;
                sequenceSeed = nextStep % 128;
                int nextParity = nextStep % 2;
            }
        }

        @Override
        public void onAdClosed() {
            int step = sequence + 5;
            sequenceSeed = step % 128;
            int parity = step % 2;
            int one = 1;
            if (parity != 0) {
                // As in onAdNotAvailable, this branch also passes a one-element array holding
                // null.
                bridge.invokeCallback2(this, context, decodeString(-2070864044, 883936096, (short) 98, (byte) 68, 99).intern(), new Object[1]);
                if ((callback != null ? 0 : one) != 0) {
                    return;
                }
            } else {
                bridge.invokeCallback2(this, context, decodeString(-2070864044, 883936096, (short) 96, (byte) 63, -83).intern());
                // The test is inverted here: a null callback yields 0, which equals 0, so the
                // method returns without forwarding.
                if ((callback == null ? 0 : one) == 0) {
                    return;
                }
            }
            int nextStep = sequence + 99;
            sequenceSeed = nextStep % 128;
            int nextParity = nextStep % 2;
            callback.onAdClosed();
        }

        @Override
        public void onAdError(int code) {
            int step = sequence + 87;
            sequenceSeed = step % 128;
            int parity = step % 2;
            // The error code is boxed and passed with the event name, and the same code is then
            // forwarded unchanged.
            bridge.invokeCallback2(this, context, decodeString(-2070864008, 883936096, (short) -7, (byte) -55, -83).intern(), Integer.valueOf(code));
            if ((callback == null ? 1 : 0) != 1) {
                int nextStep = sequenceSeed + 39;
                sequence = nextStep % 128;
                int nextParity = nextStep % 2;
                callback.onAdError(code);
            }
        }

        @Override
        public void onAdRewarded(RewardItem item) {
            // The reward item goes to the bridge as is, null or not, and is then forwarded.
            bridge.invokeCallback2(this, context, decodeString(-2070863973, 883936096, (short) -46, (byte) 121, -83).intern(), item);
            if ((callback != null ? 41 : 11) != 11) {
                callback.onAdRewarded(item);
                int step = sequence + 59;
                sequenceSeed = step % 128;
                int parity = step % 2;
            }
            int finalStep = sequence + 89;
            sequenceSeed = finalStep % 128;
            int finalParity = finalStep % 2;
        }

        /**
         * Returns the callback given to the constructor, or null when none was given.
         */
        @Override
        public final Object getWrapped() {
            int step = sequenceSeed + 37;
            sequence = step % 128;
            PresageOptinVideoCallback original;
            if ((step % 2 == 0 ? 0 : 1) != 0) {
                original = callback;
            } else {
                original = callback;
                try {
                    int unused = 72 / 0;
                } catch (Throwable error) {
                    throw error;
                }
            }
            return original;
        }

        // Decodes a string by walking the key table backwards and accumulating masked deltas.
        private static String decodeString(int index, int firstChar, short delta, byte mask, int lengthSeed) {
            // An empty byte table yields an empty string before any arithmetic runs.
            if (byteKey5.length == 0) return "";
            StringBuilder builder = new StringBuilder();
            // lengthSeed plus decodeOffset gives the length: lengthSeed -83 gives -1, which means
            // the length is read from the table, while lengthSeed 24 gives 106.
            int length = lengthSeed + decodeOffset;
            int fromTable;
            if (length == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            // A table-read length is narrowed to a byte, so it lies between -128 and 127; the
            // parity picks which table expression supplies it.
            if (fromTable != 0) {
                if (byteKey5 != null) {
                    int step = sequence + 119;
                    sequenceSeed = step % 128;
                    length = (byte) ((step % 2 != 0 ? 13 : 88) != 88 ? byteKey5[index >> keyInt3] >>> decodeOffset : byteKey5[keyInt3 + index] + decodeOffset);
                } else {
                    length = (short) (keyShort[keyInt3 + index] + decodeOffset);
                    int step = sequenceSeed + 119;
                    sequence = step % 128;
                    int parity = step % 2;
                }
            }
            // A length of zero or less skips all appends and returns an empty string.
            if ((length > 0 ? 87 : 81) != 81) {
                // keyInt3 cancels the large negative index: -2070864239 + 2070864239 = 0 and
                // -2070864200 + 2070864239 = 39, to which length minus 2 is added.
                int position = index + length - 2 + keyInt3;
                int adjust;
                if ((fromTable != 0 ? 0 : 1) != 0) {
                    adjust = 0;
                } else {
                    int adjustStep = sequenceSeed + 33;
                    sequence = adjustStep % 128;
                    int adjustParity = adjustStep % 2;
                    // A length read from the table moves the starting cursor one slot higher.
                    adjust = 1;
                }
                int cursor = position + adjust;
                // The first character comes from firstChar and keyInt4 alone, without reading the
                // table.
                char current = (char) (firstChar + keyInt4);
                builder.append(current);
                int appendStep = sequence + 61;
                sequenceSeed = appendStep % 128;
                int appendParity = appendStep % 2;
                // Walks the table backwards from cursor, reading length minus one entries, so the
                // last one read lies length minus 2 below the start.
                for (int offset = 1; offset < length; offset++) {
                    int next;
                    short value;
                    if ((byteKey5 != null ? 1 : 0) != 1) {
                        short[] shorts = keyShort;
                        next = cursor - 1;
                        value = (short) (shorts[cursor] + delta);
                    } else {
                        byte[] bytes = byteKey5;
                        next = cursor - 1;
                        // The entry plus delta is narrowed to a byte before the mask applies.
                        value = (byte) (bytes[cursor] + delta);
                    }
                    // Each character is the previous one plus the masked value, and the compound
                    // assignment wraps the sum to 16 bits.
                    current += value ^ mask;
                    cursor = next;
                    builder.append(current);
                }
            }
            return builder.toString();
        }
    }

    /**
     * Interstitial counterpart of OptinVideoListener: each event is reported to the owning bridge
     * through invokeCallback2 with its name and any data, then passed on to the wrapped callback
     * if that is not null.
     */
    class InterstitialListener2 implements Supplier, PresageInterstitialCallback {
        private static int sequence = 1;
        private static int sequenceSeed;
        /**
         * Static keys XORed into every character that decodeString produces.
         */
        private static char keyChar1 = '\uac85';
        private static int keyInt2;
        private static long keyLong2;
        /**
         * The enclosing bridge, target of all event reports.
         */
        private PresageBridge bridge = PresageBridge.this;
        private PresageInterstitialCallback callback;
        private EventCallback context;

        /**
         * A null callback is allowed; events are then only reported to the bridge.
         */
        InterstitialListener2(PresageInterstitialCallback callback, EventCallback context) {
            this.callback = callback;
            this.context = context;
        }

        @Override
        public void onAdAvailable() {
            int step = sequence + 125;
            sequenceSeed = step % 128;
            int parity = step % 2;
            int one = 1;
            int zero = 0;
            if ((parity != 0 ? 1 : 0) != 1) {
                // Both parity branches report the same event name and differ only in how the null
                // test on callback is written.
                bridge.invokeCallback2(this, context,
                        decodeString("",
                        "\0\0\0\0", '\u461c', -656941012, "").intern());
                // With a null callback the expression gives 1, so the method returns without
                // forwarding.
                if ((callback == null ? 1 : zero) == 1) {
                    return;
                }
            } else {
                bridge.invokeCallback2(this, context,
                        decodeString("",
                        "\0\0\0\0", '\u461c', -656941012, "").intern());
                if ((callback != null ? 0 : one) != 0) {
                    return;
                }
            }
            int nextStep = sequence + 99;
            sequenceSeed = nextStep % 128;
            if ((nextStep % 2 != 0 ? 62 : 72) != 62) {
                callback.onAdAvailable();
            } else {
                callback.onAdAvailable();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable error) {
                    throw error;
                }
            }
        }

        @Override
        public void onAdNotAvailable() {
            int step = sequenceSeed + 107;
            sequence = step % 128;
            int parity = step % 2;
            bridge.invokeCallback2(this, context,
                    decodeString("",
                    "\0\0\0\0", '\u5719', 0, "").intern());
            if ((callback != null ? 17 : 61) == 17) {
                int nextStep = sequenceSeed + 125;
                sequence = nextStep % 128;
                if ((nextStep % 2 == 0 ? 13 : 44) != 44) {
                    callback.onAdNotAvailable();
                    try {
                        int unused = 86 / 0;
                    } catch (Throwable error) {
                        throw error;
                    }
                } else {
                    callback.onAdNotAvailable();
                }
            }
        }

        @Override
        public void onAdLoaded() {
            PresageBridge owner = bridge;
            EventCallback eventContext = context;
            int zero = 0;
            // Local copies of bridge and context are used for the report; the callback is
            // forwarded to only when set.
            owner.invokeCallback2(this, eventContext,
                    decodeString("",
                    "\0\0\0\0", '\0', 0, "").intern());
            if ((callback != null ? 0 : 1) == 0) {
                int step = sequenceSeed + 57;
                sequence = step % 128;
                int parity = step % 2;
                callback.onAdLoaded();
            }
            int nextStep = sequenceSeed + 105;
            sequence = nextStep % 128;
            if ((nextStep % 2 != 0 ? 1 : zero) != 1) {
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable error) {
                    throw error;
                }
            }
        }

        @Override
        public void onAdNotLoaded() {
            int step = sequenceSeed + 39;
            sequence = step % 128;
            int parity = step % 2;
            bridge.invokeCallback2(this, context,
                    decodeString("",
                    "\0\0\0\0", '\u8bca', 257690472, "").intern());
            if ((callback != null ? 1 : 0) != 0) {
                int nextStep = sequenceSeed + 9;
                sequence = nextStep % 128;
                int nextParity = nextStep % 2;
                callback.onAdNotLoaded();
                int lastStep = sequenceSeed + 29;
                sequence = lastStep % 128;
                int lastParity = lastStep % 2;
            }
        }

        @Override
        public void onAdDisplayed() {
            int step = sequence + 59;
            sequenceSeed = step % 128;
            if ((step % 2 != 0 ? 0 : 1) != 0) {
                bridge.invokeCallback2(this, context,
                        decodeString("",
                        "\0\0\0\0", '\u8064', -263607190, "").intern());
                // 46 marks a present callback, so 69 means null and returns without forwarding.
                if ((callback != null ? 46 : 69) == 69) {
                    return;
                }
            } else {
                bridge.invokeCallback2(this, context,
                        decodeString("",
                        "\0\0\0\0", '\u8064', -263607190, "").intern());
                if (callback == null) {
                    return;
                }
            }
            // Reached only with a non-null callback, after the report in either branch.
            callback.onAdDisplayed();
            int nextStep = sequence + 107;
            sequenceSeed = nextStep % 128;
            int nextParity = nextStep % 2;
        }

        @Override
        public void onAdClosed() {
            PresageBridge owner = bridge;
            EventCallback eventContext = context;
            int zero = 0;
            owner.invokeCallback2(this, eventContext,
                    decodeString("",
                    "\0\0\0\0", '\0', 0, "").intern());
            // 84 marks a present callback; 13 means null and skips forwarding.
            if ((callback != null ? 84 : 13) != 13) {
                int step = sequenceSeed + 101;
                sequence = step % 128;
                if (step % 2 == 0) {
                    callback.onAdClosed();
                    try {
                        int unused = 26 / 0;
                    } catch (Throwable error) {
                        throw error;
                    }
                } else {
                    callback.onAdClosed();
                }
            }
            int nextStep = sequenceSeed + 99;
            sequence = nextStep % 128;
            if ((nextStep % 2 != 0 ? 1 : zero) != 1) {
                try {
                    ((InterstitialListener2) null).baseHashCode();
                    return;
                } catch (Throwable error) {
                    throw error;
                }
            }
        }

        @Override
        public void onAdError(int code) {
            // The boxed error code travels with the event name, and the same code is forwarded.
            bridge.invokeCallback2(this, context,
                    decodeString("",
                    "\0\0\0\0", '\0', 1004529905, "").intern(), Integer.valueOf(code));
            // 80 marks a present callback; otherwise only the bridge learns of the error.
            if ((callback != null ? 80 : 87) == 80) {
                int step = sequence + 123;
                sequenceSeed = step % 128;
                int parity = step % 2;
                callback.onAdError(code);
                int nextStep = sequenceSeed + 91;
                sequence = nextStep % 128;
                if (nextStep % 2 == 0) {}
            }
        }

        /**
         * Returns the callback given to the constructor, or null when none was given.
         */
        @Override
        public final Object getWrapped() {
            int step = sequenceSeed + 125;
            sequence = step % 128;
            PresageInterstitialCallback original;
            if ((step % 2 == 0 ? 0 : 1) != 1) {
                original = callback;
                try {
                    ((InterstitialListener2) null).baseHashCode();
                } catch (Throwable error) {
                    throw error;
                }
            } else {
                original = callback;
            }
            return original;
        }

        // Decodes a string with a four-char state that CharMixer advances per character.
        private static String decodeString(String input, String counterText, char stateMask, int counterShift, String stateText) {
            // A null or empty input returns an empty string at once, so the other arguments are
            // not read for it.
            if (input == null || input.isEmpty()) return "";
            Object stateSource = stateText;
            Object counterSource = counterText;
            Object inputSource = input;
            // stateText and counterText become arrays here; either one being null leaves a null
            // that fails at the clone below.
            if (stateText != null) {
                int step = sequence + 5;
                sequenceSeed = step % 128;
                int parity = step % 2;
                stateSource = stateText.toCharArray();
            }
            char[] stateChars = (char[]) stateSource;
            if ((counterText != null ? 56 : 17) == 56) {
                counterSource = counterText.toCharArray();
                int step = sequenceSeed + 51;
                sequence = step % 128;
                int parity = step % 2;
            }
            char[] counterChars = (char[]) counterSource;
            int index = 0;
            if (input != null) {
                int step = sequenceSeed + 59;
                sequence = step % 128;
                if ((step % 2 == 0 ? 0 : 1) != 1) {
                    inputSource = input.toCharArray();
                    try {
                        ((InterstitialListener2) null).baseHashCode();
                    } catch (Throwable error) {
                        throw error;
                    }
                } else {
                    inputSource = input.toCharArray();
                }
            }
            char[] inputChars = (char[]) inputSource;
            // Working copies: the mask and shift below change only these, so each call starts from
            // the given texts.
            char[] state = (char[]) stateChars.clone();
            char[] counter = (char[]) counterChars.clone();
            // state needs at least four characters, since the loop reads state[(index + 3) % 4],
            // and counter at least three for counter[2].
            state[0] = (char) (stateMask ^ state[0]);
            // counterShift is added to counter[2], and the compound assignment truncates the sum
            // to 16 bits.
            counter[2] += (char) counterShift;
            int length = inputChars.length;
            char[] output = new char[length];
            while (index < length) {
                // CharMixer.mixStep runs before each character, so every output character uses the
                // state as advanced for its own index.
                CharMixer.mixStep(state, counter, index);
                // The state slot cycles with the index: index 0 uses state[3], 1 uses state[0], 2
                // uses state[1], 3 uses state[2], then it repeats; the three static keys are
                // folded in and the result cut to 16 bits.
                output[index] = (char) (int) (inputChars[index] ^ state[(index + 3) % 4] ^ keyLong2 ^ keyInt2 ^ keyChar1);
                index++;
                int step = sequence + 55;
                sequenceSeed = step % 128;
                int parity = step % 2;
            }
            return new String(output);
        }

        /**
         * Object's own hashCode for this listener, bypassing any override.
         */
        private int baseHashCode() {
            return super.hashCode();
        }
    }

    /**
     * ScriptBridge's hashCode for this bridge, bypassing any override in this class.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
