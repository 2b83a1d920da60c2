/*
 * Connects a script-driven bridge to the Unity Ads SDK so that Unity Ads listener callbacks and
 * the calls made on the SDK's WebViewApp can be observed. The abstract base registers named
 * handlers in createHandlers. A script calls them to read, wrap and install the SDK's current
 * web-view app, and to read, wrap, set, add or remove Unity Ads listeners. The wrappers,
 * ListenerWrapper and the two WebViewApp subclasses, pass the calls they override to
 * invokeCallback2 together with the EventCallback they were built with, then forward them to the
 * object they wrap. ServicesBridge supplies the com.unity3d.services types and AdsBridge the
 * com.unity3d.ads ones, and findClass resolves class names for both. Handler names, event names
 * and class names are decoded at run time by small static decoders, each with its own table and
 * counters.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.api.AdUnit;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.ads.placement.Placement;
import com.unity3d.ads.video.VideoPlayerView;
import com.unity3d.services.ads.adunit.AdUnitActivity;
import com.unity3d.services.core.configuration.Configuration;
import com.unity3d.services.core.properties.ClientProperties;
import com.unity3d.services.core.request.WebRequest;
import com.unity3d.services.core.request.WebRequestEvent;
import com.unity3d.services.core.webview.WebView;
import com.unity3d.services.core.webview.WebViewApp;
import com.unity3d.services.core.webview.WebViewEventCategory;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.NativeCallback;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdListenerAdapter;
import com.unity3d.services.monetization.placementcontent.core.CustomEvent;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base for the two SDK-specific bridges. It holds the work that goes only through the UnityAds
 * facade: listener handling, the handler map, version splitting and the base class lookup. The six
 * abstract hooks that touch package-specific types are left to the subclasses. The decode method
 * and the counters below are static on this class, so every instance of either subclass shares
 * them.
 */
public abstract class UnityAdsBridge extends ScriptBridge {
    /**
     * Multiplier used by the outer decode. The character at offset k is XORed with k times this
     * value, and the low 16 bits are kept, so the mask changes from one position to the next even
     * when the table entry and c stay the same.
     */
    private static long keyValue = -3259454135023693939L;
    /**
     * Rolling counters updated all through the outer class. Each step adds a positive constant to
     * one counter and stores the sum modulo 128 in the other, so both stay in 0 to 127. The parity
     * of that sum then chooses between the branches that follow it.
     */
    static int stateCounter6 = 1;
    /**
     * Holds the latest value written by a counter step. Several steps read it back as the base of
     * the next step, so the two counters feed each other as they alternate.
     */
    static int lastState;
    /**
     * Encoded character table read by the outer decode. The entries from offset i2 through i2 + i
     * - 1 together form one decoded string.
     */
    private static char[] keyChars6 = new char[0];

    /**
     * Passes the service name and agent straight to ScriptBridge. This class declares no instance
     * fields, so all per-instance state lives in ScriptBridge and in the subclasses.
     */
    public UnityAdsBridge(String serviceName, IAgent agent) {
        super(serviceName, agent);
    }

    // Decodes an entry of the string table.
    private static String decode(char c, int i, int i2) {
        // Returns an empty string instead of reading past the table when the requested range does
        // not fit. For example, with a 100-char table, 20 chars at offset 90 would need indexes 90
        // to 109, so the request is refused. The same 20 chars at offset 80 are accepted.
        if (i2 + i > keyChars6.length) return "";
        char[] cArr = new char[i];
        // The counter steps here and inside the loop only update lastState and stateCounter6. The
        // decoded characters do not depend on them.
        int i3 = stateCounter6 + 119;
        lastState = i3 % 128;
        if (i3 % 2 != 0) {
        }
        int i4 = 0;
        while ((i4 < i ? 0 : 1) != 1) {
            // Each output character is table[i2 + k] XOR (k * keyValue) XOR c, and the long result
            // is narrowed to its low 16 bits. For k = 0 the product term is zero, so the first
            // character depends only on its table entry and c.
            cArr[i4] = (char) (keyChars6[i2 + i4] ^ i4 * keyValue ^ c);
            i4++;
            int i5 = stateCounter6 + 35;
            lastState = i5 % 128;
            int i6 = i5 % 2;
        }
        return new String(cArr);
    }

    // Reports Unity Ads listener callbacks to the bridge, then forwards them to the wrapped listener.
    public class ListenerWrapper implements Supplier, IUnityAdsListener {
        /**
         * Key table of the digraph decoder at the end of this class. CharCipher turns a row and a
         * column into an index into this table.
         */
        private static char[] keyChars = new char[0];
        private static int lastState = 0;
        /**
         * Key passed to every CharCipher call in the decoder, so within one string the same
         * character always maps to the same row and column.
         */
        private static char xorKey = 5;
        /**
         * These counters are static, so every ListenerWrapper and ExtendedListenerWrapper instance
         * shares them. The inherited callbacks advance them and use their parity to choose a
         * branch.
         */
        private static int stateCounter = 1;
        /**
         * Callback given at creation. It is passed unchanged to each invokeCallback2 call this
         * wrapper makes. It is package-private so ExtendedListenerWrapper can pass it too.
         */
        EventCallback context;
        /**
         * Listener being wrapped, possibly null. With null, callbacks are still reported but
         * nothing is forwarded. It is package-private so the extended subclass can test and cast
         * it.
         */
        IUnityAdsListener listener;
        /**
         * Enclosing bridge, captured from the outer instance. Callbacks call invokeCallback2 on
         * it, so reports go to the bridge that created the wrapper.
         */
        private UnityAdsBridge owner = UnityAdsBridge.this;

        /**
         * Package-private. wrapListener makes instances through bridge.new, which binds them to
         * that bridge as the enclosing instance. Neither argument is checked, so a null listener
         * or null callback is stored as it is.
         */
        ListenerWrapper(IUnityAdsListener iUnityAdsListener, EventCallback eventCallback) {
            this.listener = iUnityAdsListener;
            this.context = eventCallback;
        }

        /**
         * Reports the ready event first and forwards it only afterwards. The report is therefore
         * made even when no listener is wrapped, or when the listener throws. The counter parity
         * picks which of two reporting forms runs.
         */
        @Override
        public void onUnityAdsReady(String str) {
            int i = lastState + 117;
            stateCounter = i % 128;
            int i1 = i % 2;
            int i2 = 1;
            if (i1 == 0) {
                UnityAdsBridge unityAdsBridge = owner;
                EventCallback eventCallback = this.context;
                String intern = decode(68, (byte) 124, "").intern();
                Object[] objArr = new Object[0];
                objArr[1] = str;
                unityAdsBridge.invokeCallback2(this, eventCallback, intern, objArr);
                if ((this.listener != null ? 1 : 0) != 1) {
                    return;
                }
            } else {
                owner.invokeCallback2(this, this.context, decode(33, (byte) 27, "").intern(), str);
                if ((this.listener == null ? 0 : i2) == 0) {
                    return;
                }
            }
            // Reached only when a listener is present. Both branches then hand the same placement
            // id to it.
            int i3 = lastState + 3;
            stateCounter = i3 % 128;
            if (i3 % 2 == 0) {
                this.listener.onUnityAdsReady(str);
                try {
                    int i4 = 43 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                this.listener.onUnityAdsReady(str);
            }
        }

        /**
         * Same order as the ready callback: the start of the placement is reported first, then
         * forwarded to the listener if one is wrapped.
         */
        @Override
        public void onUnityAdsStart(String str) {
            int i = lastState + 67;
            stateCounter = i % 128;
            if (i % 2 == 0) {
                UnityAdsBridge unityAdsBridge = owner;
                EventCallback eventCallback = this.context;
                String intern = decode(7, (byte) 68, "").intern();
                Object[] objArr = new Object[1];
                objArr[1] = str;
                unityAdsBridge.invokeCallback2(this, eventCallback, intern, objArr);
                if (this.listener == null) {
                    return;
                }
            } else {
                owner.invokeCallback2(this, this.context, decode(33, (byte) 33, "").intern(), str);
                if ((this.listener != null ? 61 : 14) != 61) {
                    return;
                }
            }
            // Both reporting branches fall through to here only when the listener is non-null, so
            // this call never sees a null listener.
            this.listener.onUnityAdsStart(str);
            int i1 = lastState + 93;
            stateCounter = i1 % 128;
            if (i1 % 2 == 0) {
            }
        }

        /**
         * Finish is reported with the placement id and the finish state, in the order of the
         * listener signature. Both values are then forwarded to the listener unchanged.
         */
        @Override
        public void onUnityAdsFinish(String str, UnityAds.FinishState finishState) {
            int i = stateCounter + 67;
            lastState = i % 128;
            int i1 = i % 2;
            int i2 = 1;
            if ((i1 != 0 ? 34 : 1) != 34) {
                owner.invokeCallback2(this, this.context, decode(34, (byte) 121, "").intern(), str, finishState);
                if (this.listener == null) {
                    return;
                }
            } else {
                UnityAdsBridge unityAdsBridge = owner;
                EventCallback eventCallback = this.context;
                String intern = decode(32, (byte) 116, "").intern();
                Object[] objArr = new Object[4];
                objArr[0] = str;
                objArr[1] = finishState;
                unityAdsBridge.invokeCallback2(this, eventCallback, intern, objArr);
                if (this.listener == null) {
                    return;
                }
            }
            // A null listener has already returned, so the listener exists here. The parity only
            // selects between two forwarding forms.
            int i3 = stateCounter + 77;
            lastState = i3 % 128;
            if ((i3 % 2 == 0 ? 0 : i2) != 0) {
                this.listener.onUnityAdsFinish(str, finishState);
                try {
                    int i4 = 80 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                this.listener.onUnityAdsFinish(str, finishState);
            }
        }

        /**
         * Error reports carry the error enum and the message in the same order as the listener
         * signature. A handler reading the reported arguments must therefore expect the enum
         * before the text.
         */
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String str) {
            int i = stateCounter + 115;
            lastState = i % 128;
            int i1 = i % 2;
            owner.invokeCallback2(this, this.context, decode(33, (byte) 14, "").intern(), unityAdsError, str);
            // When no listener is wrapped, the error is still reported above and forwarding is
            // skipped.
            if ((this.listener != null ? 59 : 32) != 32) {
                this.listener.onUnityAdsError(unityAdsError, str);
                int i2 = lastState + 113;
                stateCounter = i2 % 128;
                int i3 = i2 % 2;
            }
        }

        /**
         * Returns the wrapped listener, which may be null. Code that holds this object as a
         * Supplier can reach the original listener behind the wrapper this way.
         */
        @Override
        public final Object getWrapped() {
            int i = lastState + 119;
            stateCounter = i % 128;
            IUnityAdsListener wrapped;
            if ((i % 2 == 0 ? 1 : 0) != 1) {
                wrapped = this.listener;
            } else {
                wrapped = this.listener;
                try {
                    int i1 = 12 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return wrapped;
        }

        // Decodes a string with a digraph substitution over the key table.
        private static String decode(int i, byte b, String str) {
            // Returns an empty string for null or empty input, before any table access. The output
            // length is i, not the length of the input, so the input must hold at least i
            // characters or the reads below fail.
            if (str == null || str.isEmpty()) return "";
            char[] charArray = str != null ? str.toCharArray() : null;
            char[] cArr2 = keyChars;
            char c = xorKey;
            char[] cArr3 = new char[i];
            // With an odd length, the last character is decoded on its own by subtracting b, and i
            // is reduced by one so the pair loop covers an even count. For i = 5, position 4 is
            // handled here and the loop takes pairs (0,1) and (2,3).
            if ((i % 2 != 0 ? 49 : 55) == 49) {
                i--;
                cArr3[i] = (char) (charArray[i] - b);
            }
            if (i > 1) {
                // Pairs are decoded from left to right. Because i is now even, i3 = i2 + 1 always
                // stays inside the range.
                for (int i2 = 0; i2 < i; i2 += 2) {
                    char c3 = charArray[i2];
                    int i3 = i2 + 1;
                    char c4 = charArray[i3];
                    // Two equal characters have no distinct cells to combine, so each is decoded
                    // by subtracting b, just like a lone final character.
                    if (c3 == c4) {
                        cArr3[i2] = (char) (c3 - b);
                        cArr3[i3] = (char) (c4 - b);
                    } else {
                        // Each character of the pair is located in the key grid by row and column.
                        // Which of the three cases below applies depends on how the two cells lie
                        // relative to each other.
                        int row = CharCipher.rowOf(c3, c);
                        int column = CharCipher.columnOf(c3, c);
                        int row2 = CharCipher.rowOf(c4, c);
                        int column2 = CharCipher.columnOf(c4, c);
                        // Both cells are in the same column. Each row is moved by
                        // CharCipher.shift, the column is kept, and the table entries at the new
                        // cells become the output.
                        if (column == column2) {
                            int i4 = stateCounter + 93;
                            lastState = i4 % 128;
                            int i5 = i4 % 2;
                            int shifted = CharCipher.shift(row, c);
                            int shifted2 = CharCipher.shift(row2, c);
                            int index = CharCipher.cellIndex(shifted, column, c);
                            int index2 = CharCipher.cellIndex(shifted2, column2, c);
                            cArr3[i2] = cArr2[index];
                            cArr3[i3] = cArr2[index2];
                        } else if (row == row2) {
                            int i4 = lastState + 49;
                            stateCounter = i4 % 128;
                            int i5 = i4 % 2;
                            int shifted = CharCipher.shift(column, c);
                            int shifted2 = CharCipher.shift(column2, c);
                            int index = CharCipher.cellIndex(row, shifted, c);
                            int index2 = CharCipher.cellIndex(row2, shifted2, c);
                            cArr3[i2] = cArr2[index];
                            cArr3[i3] = cArr2[index2];
                        } else {
                            // The cells are in different rows and columns. Each character takes
                            // the cell in its own row and the other character's column, which
                            // swaps the corners of the rectangle the pair spans. For cells at
                            // (1,3) and (4,0), the output comes from (1,0) and (4,3).
                            int index = CharCipher.cellIndex(row, column2, c);
                            int index2 = CharCipher.cellIndex(row2, column, c);
                            cArr3[i2] = cArr2[index];
                            cArr3[i3] = cArr2[index2];
                            int i4 = lastState + 25;
                            stateCounter = i4 % 128;
                            if (i4 % 2 == 0) {
                            }
                        }
                    }
                }
            }
            return new String(cArr3);
        }
    }

    // Adds the extended Unity Ads callbacks to the listener wrapper.
    public class ExtendedListenerWrapper extends ListenerWrapper implements IUnityAdsExtendedListener {
        /**
         * Added to the length the caller passes to get the real length. When the length is stored
         * in the table instead, it is added to that stored entry.
         */
        private static int baseOffset = 61;
        private static int lastState;
        private static int stateCounter = 1;
        /**
         * Table read only when byteTable is null. Otherwise the decoder reads byteTable.
         */
        private static short[] shortTable;
        private static byte[] byteTable = new byte[0];
        /**
         * Large offsets that cancel the large constants callers pass. Adding indexOffset to the
         * caller's i gives a table index, and adding charOffset to the caller's i2 gives the first
         * character. For the click callback, the caller's -1293021590 plus this 1293021590 gives a
         * base index of 0.
         */
        private static int indexOffset = 1293021590;
        private static int charOffset = 1126264297;
        /**
         * Private to this subclass and separate from ListenerWrapper's own owner field. Both
         * fields hold the same enclosing bridge.
         */
        private UnityAdsBridge owner = UnityAdsBridge.this;

        /**
         * Made by wrapExtendedListener. All of its state is in the ListenerWrapper fields that the
         * super constructor sets.
         */
        ExtendedListenerWrapper(IUnityAdsListener iUnityAdsListener, EventCallback eventCallback) {
            super(iUnityAdsListener, eventCallback);
        }

        // Decodes an entry of the byte or short table.
        private static String decode(int i, int i2, short s, byte b, int i3) {
            // An empty byte table yields an empty string before any length or index arithmetic is
            // done.
            if (byteTable.length == 0) return "";
            StringBuilder sb = new StringBuilder();
            // The result length is i3 + baseOffset. A sum of -1 is reserved to mean that the
            // length is stored in the table instead.
            int i4 = i3 + baseOffset;
            int i5;
            if ((i4 == -1 ? 35 : 96) != 35) {
                i5 = 0;
            } else {
                int i6 = stateCounter + 83;
                lastState = i6 % 128;
                int i7 = i6 % 2;
                i5 = 1;
            }
            // When the length comes from the table, that table slot is used up. This is why the
            // start index below adds one in that case.
            if (i5 != 0) {
                if (byteTable != null) {
                    int i6 = stateCounter + 113;
                    lastState = i6 % 128;
                    i4 = (byte) ((i6 % 2 != 0 ? 20 : 31) != 20 ? byteTable[indexOffset + i] + baseOffset : byteTable[i << indexOffset] >> baseOffset);
                } else {
                    i4 = (short) (shortTable[indexOffset + i] + baseOffset);
                }
            }
            // A zero or negative length returns an empty builder, which gives an empty string.
            if ((i4 > 0 ? 0 : 1) == 0) {
                // Start index into the table: i + length - 2 + indexOffset, plus one when the
                // length was read from the table. Taking a length of 5 that was passed by the
                // caller, the walk starts at i + 3 + indexOffset and moves downward.
                int i6 = i + i4 - 2 + indexOffset + ((i5 != 0 ? 1 : 0) != 0 ? 1 : 0);
                // The first character comes directly from i2 + charOffset, with no table read.
                char c = (char) (i2 + charOffset);
                sb.append(c);
                for (int i7 = 1; (i7 < i4 ? 1 : 0) != 0; i7++) {
                    int i8 = stateCounter + 49;
                    lastState = i8 % 128;
                    byte[] bytes;
                    int i9;
                    short delta;
                    short[] shorts;
                    if ((i8 % 2 != 0 ? 16 : 99) != 16) {
                        if (byteTable == null) {
                            shorts = shortTable;
                            i9 = i6 - 1;
                            delta = (short) (shorts[i6] + s);
                        } else {
                            bytes = byteTable;
                            i9 = i6 - 1;
                            delta = (byte) (bytes[i6] + s);
                        }
                    } else {
                        byte[] table = byteTable;
                        try {
                            int length = ((Object[]) null).length;
                        } catch (Throwable th) {
                            throw th;
                        }
                        if (table == null) {
                            shorts = shortTable;
                            i9 = i6 - 1;
                            delta = (short) (shorts[i6] + s);
                        } else {
                            bytes = byteTable;
                            i9 = i6 - 1;
                            delta = (byte) (bytes[i6] + s);
                        }
                    }
                    // Each further character adds (table entry + s) XOR b to the previous
                    // character. Characters are therefore chained deltas, and a wrong entry shifts
                    // every character after it. The narrowed delta is sign-extended before the
                    // XOR.
                    c += delta ^ b;
                    // The index moves down by one per character, so the table stores the deltas in
                    // the reverse of the order they are used.
                    i6 = i9;
                    sb.append(c);
                }
            }
            return sb.toString();
        }

        /**
         * Reports the placement id and both states in listener order. Forwarding happens only when
         * the wrapped listener also implements the extended interface, so a plain listener just
         * gets the report.
         */
        @Override
        public void onUnityAdsPlacementStateChanged(String str, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState2) {
            int i = lastState + 7;
            stateCounter = i % 128;
            int i1 = i % 2;
            this.owner.invokeCallback2(this, this.context, decode(-1293021550, -1126264224, (short) 0, (byte) 0, -4).intern(), str, placementState, placementState2);
            if ((this.listener instanceof IUnityAdsExtendedListener ? 19 : 99) != 99) {
                ((IUnityAdsExtendedListener) this.listener).onUnityAdsPlacementStateChanged(str, placementState, placementState2);
            }
            int i2 = stateCounter + 31;
            lastState = i2 % 128;
            if ((i2 % 2 != 0 ? 64 : 54) != 64) {
                return;
            }
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable th) {
                throw th;
            }
        }

        /**
         * Click reports carry only the placement id. As with the state change, forwarding needs
         * the extended interface, so a wrapper around a plain IUnityAdsListener reports clicks
         * without passing them on.
         */
        @Override
        public void onUnityAdsClick(String str) {
            this.owner.invokeCallback2(this, this.context, decode(-1293021590, -1126264224, (short) 0, (byte) 0, -20).intern(), str);
            if ((this.listener instanceof IUnityAdsExtendedListener ? 45 : 13) == 45) {
                int i = lastState + 25;
                stateCounter = i % 128;
                int i1 = i % 2;
                ((IUnityAdsExtendedListener) this.listener).onUnityAdsClick(str);
            }
            int i = lastState + 23;
            stateCounter = i % 128;
            int i1 = i % 2;
        }
    }

    // Builds the handlers the script side calls by name.
    @Override
    final Map<String, Handler2> createHandlers() {
        // A new HashMap is built on every call, so each caller gets its own map and its own
        // handler objects. Names are decoded and interned at run time. If two decoded names were
        // equal, the later put would replace the earlier handler.
        Map<String, Handler2> hashMap = new HashMap<>();
        // Held as a final local so the anonymous handlers can call the abstract hooks on this
        // bridge.
        final UnityAdsBridge unityAdsBridge = this;
        // Every handler reads its arguments by position, and only index 0 is used. An empty list
        // makes list.get(0) throw IndexOutOfBoundsException, and a value of the wrong type makes
        // the casts throw ClassCastException. This first handler returns the subclass's current
        // app and ignores both arguments.
        hashMap.put(decode('\ua4fc', 20, 119).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, EventCallback eventCallback) {
                return unityAdsBridge.getCurrentApp();
            }
        });
        // Wraps the app at index 0 and ties the wrapper to the caller's callback. Together with
        // the current-app getter and setter, this lets a script read the current app, wrap it, and
        // install the wrapper.
        hashMap.put(decode('\0', 18, 139).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, EventCallback eventCallback) {
                return unityAdsBridge.wrapApp(list.get(0), eventCallback);
            }
        });
        // Installs argument 0 as the current app. The subclasses cast it to their own wrapper
        // type, so an unwrapped app fails with ClassCastException. The handler returns null
        // because there is no result.
        hashMap.put(decode('\0', 20, 157).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, EventCallback eventCallback) {
                unityAdsBridge.setCurrentApp(list.get(0));
                return null;
            }
        });
        // Game id read from the SDK's client properties through the subclass hook.
        hashMap.put(decode('n', 9, 177).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, EventCallback eventCallback) {
                return unityAdsBridge.getGameId();
            }
        });
        // Returns the listener currently set on UnityAds, with no wrapping.
        hashMap.put(decode('\0', 19, 186).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, EventCallback eventCallback) {
                return UnityAdsBridge.getAdsListener();
            }
        });
        // Wraps argument 0 in a plain ListenerWrapper that reports through this call's callback. A
        // null argument passes the cast and is wrapped as a null listener.
        hashMap.put(decode('\0', 24, 205).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, EventCallback eventCallback) {
                return UnityAdsBridge.wrapListener(unityAdsBridge, (IUnityAdsListener) list.get(0), eventCallback);
            }
        });
        // Like the plain wrapper, but builds an ExtendedListenerWrapper, which also reports
        // placement state changes and clicks.
        hashMap.put(decode('\u792b', 32, 229).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, EventCallback eventCallback) {
                return UnityAdsBridge.wrapExtendedListener(unityAdsBridge, (IUnityAdsListener) list.get(0), eventCallback);
            }
        });
        // The set, add and remove handlers pass argument 0 straight to UnityAds without wrapping
        // it. A script that wants reports must first wrap the listener with one of the two
        // handlers above.
        hashMap.put(decode('\0', 19, 261).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, EventCallback eventCallback) {
                UnityAdsBridge.setAdsListener((IUnityAdsListener) list.get(0));
                return null;
            }
        });
        hashMap.put(decode('\u996f', 19, 280).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, EventCallback eventCallback) {
                UnityAdsBridge.addAdsListener((IUnityAdsListener) list.get(0));
                return null;
            }
        });
        hashMap.put(decode('\0', 22, 299).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, EventCallback eventCallback) {
                UnityAdsBridge.removeAdsListener((IUnityAdsListener) list.get(0));
                return null;
            }
        });
        // Maps a category name to the subclass's category enum, or to null when the name is
        // unknown. Argument 0 must be a String.
        hashMap.put(decode('\u8ba7', 23, 321).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, EventCallback eventCallback) {
                return unityAdsBridge.parseCategory((String) list.get(0));
            }
        });
        // Maps a request-event name to COMPLETE, FAILED or null, in the same way.
        hashMap.put(decode('\0', 18, 344).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, EventCallback eventCallback) {
                return unityAdsBridge.parseRequestEvent((String) list.get(0));
            }
        });
        int i = stateCounter6 + 111;
        lastState = i % 128;
        if ((i % 2 != 0 ? 8 : 35) != 35) {
            try {
                int i1 = 68 / 0;
                return hashMap;
            } catch (Throwable th) {
                throw th;
            }
        }
        return hashMap;
    }

    /**
     * Static, so the handler can call it without a bridge instance. Returns whatever
     * UnityAds.getListener gives, possibly null.
     */
    static Object getAdsListener() {
        int i = stateCounter6 + 51;
        lastState = i % 128;
        int i1 = i % 2;
        IUnityAdsListener listener = UnityAds.getListener();
        int i2 = lastState + 79;
        stateCounter6 = i2 % 128;
        if ((i2 % 2 == 0 ? 1 : 0) != 0) {
            try {
                int i3 = 6 / 0;
                return listener;
            } catch (Throwable th) {
                throw th;
            }
        }
        return listener;
    }

    /**
     * Static and given the bridge explicitly, because an inner ListenerWrapper needs an enclosing
     * instance. The call unityAdsBridge.new binds the wrapper so that its reports go through that
     * bridge.
     */
    static Object wrapListener(UnityAdsBridge unityAdsBridge, IUnityAdsListener listener, EventCallback eventCallback) {
        ListenerWrapper wrapper = unityAdsBridge.new ListenerWrapper(listener, eventCallback);
        int i = lastState + 107;
        stateCounter6 = i % 128;
        if ((i % 2 == 0 ? 25 : 88) != 25) {
            return wrapper;
        }
        try {
            ((UnityAdsBridge) null).superHashCode();
            return wrapper;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Same binding as wrapListener, but the extended wrapper also accepts placement-state and
     * click callbacks. It is returned as Object to fit the handler signature.
     */
    static Object wrapExtendedListener(UnityAdsBridge unityAdsBridge, IUnityAdsListener listener, EventCallback eventCallback) {
        ExtendedListenerWrapper wrapper = unityAdsBridge.new ExtendedListenerWrapper(listener, eventCallback);
        int i = stateCounter6 + 53;
        lastState = i % 128;
        if ((i % 2 != 0 ? 27 : 25) != 25) {
            try {
                int i1 = 74 / 0;
                return wrapper;
            } catch (Throwable th) {
                throw th;
            }
        }
        return wrapper;
    }

    /**
     * Replaces the UnityAds listener with the given one, which may be a plain listener or a
     * wrapper made earlier.
     */
    static void setAdsListener(IUnityAdsListener listener) {
        int i = lastState + 79;
        stateCounter6 = i % 128;
        int i1 = i % 2;
        UnityAds.setListener(listener);
        int i2 = lastState + 105;
        stateCounter6 = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Registers a further listener with UnityAds.addListener.
     */
    static void addAdsListener(IUnityAdsListener listener) {
        int i = stateCounter6 + 95;
        lastState = i % 128;
        int i1 = i % 2;
        UnityAds.addListener(listener);
        int i2 = lastState + 125;
        stateCounter6 = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Unregisters the given listener through UnityAds.removeListener.
     */
    static void removeAdsListener(IUnityAdsListener listener) {
        int i = stateCounter6 + 65;
        lastState = i % 128;
        int i1 = i % 2 != 0 ? 1 : 0;
        UnityAds.removeListener(listener);
        if (i1 == 1) {
            try {
                ((UnityAdsBridge) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int i2 = lastState + 121;
        stateCounter6 = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Each abstract hook is implemented by both ServicesBridge and AdsBridge against their own SDK
     * package. The handlers in createHandlers are the callers.
     */
    public abstract Object getCurrentApp();

    public abstract String getGameId();

    /**
     * Both implementations return null for a name they do not recognise.
     */
    public abstract Enum parseCategory(String str);

    public abstract Enum parseRequestEvent(String str);

    /**
     * Both implementations cast the argument to their own web-view wrapper before installing it.
     */
    public abstract void setCurrentApp(Object obj);

    /**
     * Both implementations cast obj to their package's WebViewApp and return a reporting wrapper
     * around it.
     */
    public abstract Object wrapApp(Object obj, EventCallback eventCallback);

    @Override
    public final String computePlacement() {
        // When the SDK version is non-null, the result is one element of that version split on a
        // decoded separator. String.split treats the separator as a regular expression. Asking for
        // element 1 of a version that contains no separator throws ArrayIndexOutOfBoundsException.
        String version = UnityAds.getVersion();
        int i = 1;
        if (version != null) {
            int i1 = stateCounter6 + 27;
            lastState = i1 % 128;
            return (i1 % 2 != 0 ? 70 : 65) != 65 ? version.split(decode('\uf633', 0, 15).intern())[1]
                    : version.split(decode('\uf633', 1, 118).intern())[0];
        }
        int i1 = stateCounter6 + 25;
        lastState = i1 % 128;
        if ((i1 % 2 == 0 ? 0 : i) != 0) {
            try {
                int length = ((Object[]) null).length;
                return null;
            } catch (Throwable th) {
                throw th;
            }
        }
        // A null version gives a null result.
        return null;
    }

    @Override
    public Class findClass(String str) {
        int i = -1;
        // Switches on the string's hash and then confirms with equals, because different strings
        // can share a hash code. A hash match with different text leaves i at -1. A null str
        // throws NullPointerException at hashCode.
        int hashCode = str.hashCode();
        int i1 = 0;
        switch (hashCode) {
            case -1543737546:
                if ((str.equals(decode('\u4d00', 16, 0).intern()) ? 87 : 68) != 87) {
                    break;
                }
                i = 0;
                break;
            case -30759555:
                if (str.equals(decode('\ud0ee', 25, 16).intern())) {
                    i = 1;
                }
                break;
            case 1302263990:
                if ((str.equals(decode('\0', 26, 92).intern()) ? 94 : 13) != 13) {
                    int i2 = stateCounter6 + 83;
                    lastState = i2 % 128;
                    if (i2 % 2 != 0) {
                        i = 5;
                        break;
                    }
                    i = 4;
                }
                break;
            case 1363421533: {
                if ((str.equals(decode('\ue42b', 18, 74).intern()) ? 81 : 31) != 81) {
                    break;
                }
                int i2 = stateCounter6 + 31;
                lastState = i2 % 128;
                int i3 = i2 % 2;
                i = 3;
                break;
            }
            case 1658279126:
                if ((!str.equals(decode('\ubc0c', 33, 41).intern()) ? 1 : i1) != 1) {
                    i = 2;
                }
                break;
            default:
                break;
        }
        // The matched index selects the class, and -1 or an index with no class gives null. The
        // subclasses call this method as their fallback, so names handled here resolve in both
        // bridges.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            return null;
                        }
                        int i2 = stateCounter6 + 79;
                        lastState = i2 % 128;
                        int i3 = i2 % 2;
                        return ExtendedListenerWrapper.class;
                    }
                    return ListenerWrapper.class;
                }
                return IUnityAdsExtendedListener.class;
            }
            return IUnityAdsListener.class;
        }
        // Index 0 resolves to the UnityAds facade class itself.
        return UnityAds.class;
    }

    // Bridge for the com.unity3d.services SDK.
    public static final class ServicesBridge extends UnityAdsBridge {
        /**
         * Encoded table for decode3, the string decoder of this subclass.
         */
        private static char[] keyChars8 = new char[0];
        /**
         * Per-position multiplier for decode3, with the same role as keyValue in the outer decode.
         */
        private static long keyValue3 = -2188378911367143389L;
        private static int lastState3 = 0;
        /**
         * Counters of this subclass, kept apart from the outer class's counters.
         */
        private static int stateCounter8 = 1;

        /**
         * Passes both arguments up to UnityAdsBridge and on to ScriptBridge.
         */
        public ServicesBridge(String str, IAgent iAgent) {
            super(str, iAgent);
        }

        private static String decode3(char c, int i, int i2) {
            // Same bounds rule and XOR scheme as the outer decode, but over keyChars8 and
            // keyValue3. For i = 4 and i2 = 20, it reads entries 20 to 23.
            if (i2 + i > keyChars8.length) return "";
            int i3 = stateCounter8 + 125;
            lastState3 = i3 % 128;
            int i4 = i3 % 2;
            char[] cArr = new char[i];
            int i5 = stateCounter8 + 85;
            lastState3 = i5 % 128;
            if (i5 % 2 != 0) {
            }
            for (int i6 = 0; (i6 < i ? 0 : 1) != 1; i6++) {
                int i7 = lastState3 + 21;
                stateCounter8 = i7 % 128;
                int i8 = i7 % 2;
                cArr[i6] = (char) (keyChars8[i2 + i6] ^ i6 * keyValue3 ^ c);
            }
            return new String(cArr);
        }

        @Override
        public final Class findClass(String str) {
            int i = -1;
            int hashCode = str.hashCode();
            int i1 = 5;
            int i2 = 1;
            int i3 = 0;
            // Names are matched by hash and then equals, as in the base class. Any name not listed
            // here, including those the base class knows, falls through to super.findClass.
            switch (hashCode) {
                case -1797664962:
                    if ((!str.equals(decode3('\0', 17, 65).intern()) ? 72 : i1) != 72) {
                        int i4 = stateCounter8 + 25;
                        lastState3 = i4 % 128;
                        int i5 = i4 % 2;
                        i = 4;
                        int i6 = lastState3 + 113;
                        stateCounter8 = i6 % 128;
                        int i7 = i6 % 2;
                    }
                    break;
                case -1406842887:
                    if ((str.equals(decode3('\0', 7, 114).intern()) ? 1 : i3) != 1) {
                        break;
                    }
                    i = 7;
                    break;
                case -1347165098:
                    if (str.equals(decode3('\ub81e', 12, 18).intern())) {
                        i = 1;
                    }
                    break;
                case -598903877:
                    if ((!str.equals(decode3('\0', 21, 82).intern()) ? 1 : i3) != 1) {
                        int i4 = lastState3 + 47;
                        stateCounter8 = i4 % 128;
                        if (i4 % 2 == 0) {
                        }
                        i = 5;
                    }
                    break;
                case -327500225:
                    if (str.equals(decode3('\ud54a', 20, 45).intern())) {
                        int i4 = stateCounter8 + 3;
                        lastState3 = i4 % 128;
                        int i5 = i4 % 2;
                        i = 3;
                    }
                    break;
                case -324012869:
                    if ((str.equals(decode3('\0', 10, 121).intern()) ? 0 : i2) != 0) {
                        break;
                    }
                    i = 8;
                    break;
                case -133620343:
                    if (str.equals(decode3('\u4cd7', 11, 103).intern())) {
                        i = 6;
                    }
                    break;
                case 252148886:
                    if (str.equals(decode3('\0', 14, 131).intern())) {
                        i = 9;
                    }
                    break;
                case 626721475:
                    if (str.equals(decode3('\0', 18, 0).intern())) {
                        i = 0;
                    }
                    break;
                case 1246120607:
                    if (str.equals(decode3('\0', 15, 30).intern())) {
                        i = 2;
                    }
                    break;
                default:
                    break;
            }
            // Indexes 0 to 9 map to com.unity3d.services classes and to this class's own wrapper
            // type.
            switch (i) {
                case 0:
                    return WebViewApp.class;
                case 1:
                    return ServicesWebViewApp.class;
                case 2:
                    return WebRequestEvent.class;
                case 3:
                    return WebViewEventCategory.class;
                case 4:
                    return UnityMonetization.class;
                case 5:
                    return ShowAdListenerAdapter.class;
                case 6:
                    return CustomEvent.class;
                case 7:
                    return WebView.class;
                case 8:
                    return WebRequest.class;
                case 9:
                    return AdUnitActivity.class;
                default:
                    return super.findClass(str);
            }
        }

        /**
         * Reads the game id held by the services ClientProperties.
         */
        @Override
        public final String getGameId() {
            int i = lastState3 + 49;
            stateCounter8 = i % 128;
            int i1 = i % 2;
            String gameId = ClientProperties.getGameId();
            int i2 = stateCounter8 + 125;
            lastState3 = i2 % 128;
            if ((i2 % 2 != 0 ? 1 : 0) != 1) {
                return gameId;
            }
            try {
                int length = ((Object[]) null).length;
                return gameId;
            } catch (Throwable th) {
                throw th;
            }
        }

        /**
         * Returns the services SDK's current WebViewApp. After setCurrentApp has run, this is the
         * ServicesWebViewApp installed there.
         */
        @Override
        public final Object getCurrentApp() {
            int i = stateCounter8 + 105;
            lastState3 = i % 128;
            int i1 = i % 2;
            WebViewApp currentApp = WebViewApp.getCurrentApp();
            int i2 = lastState3 + 111;
            stateCounter8 = i2 % 128;
            int i3 = i2 % 2;
            return currentApp;
        }

        /**
         * Wraps the given app with the caller's callback. obj must be a services WebViewApp, or
         * the cast throws ClassCastException. A null obj gives a wrapper whose calls are reported
         * but return defaults.
         */
        @Override
        public final Object wrapApp(Object obj, EventCallback eventCallback) {
            ServicesWebViewApp servicesWebViewApp = new ServicesWebViewApp((WebViewApp) obj, eventCallback);
            int i = stateCounter8 + 57;
            lastState3 = i % 128;
            int i1 = i % 2;
            return servicesWebViewApp;
        }

        /**
         * Only a ServicesWebViewApp passes the cast, so the app installed through this method is a
         * reporting wrapper. A null argument passes the cast and is installed as null.
         */
        @Override
        public final void setCurrentApp(Object obj) {
            int i = lastState3 + 33;
            stateCounter8 = i % 128;
            int i1 = i % 2 == 0 ? 48 : 51;
            WebViewApp.setCurrentApp((ServicesWebViewApp) obj);
            if (i1 != 51) {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            }
            int i2 = lastState3 + 109;
            stateCounter8 = i2 % 128;
            int i3 = i2 % 2;
        }

        @Override
        public final Enum parseRequestEvent(String str) {
            // Two request-event names are recognised by hash and then equals. Anything else,
            // including a hash match with different text, returns null.
            int hashCode = str.hashCode();
            int i = 0;
            if (hashCode != 183181625) {
                if (hashCode == 2066319421 && (str.equals(decode3('\uf704', 6, 226).intern()) ? 92 : 98) == 92) {
                    int i1 = stateCounter8 + 87;
                    lastState3 = i1 % 128;
                    if (i1 % 2 == 0) {
                        i = 1;
                    }
                } else {
                    i = -1;
                }
            } else if ((str.equals(decode3('\u6f37', 8, 218).intern()) ? 1 : 0) != 1) {
                i = -1;
            }
            // Index 0 gives COMPLETE and index 1 gives FAILED.
            if (i != 0) {
                if (i != 1) {
                    return null;
                }
                WebRequestEvent webRequestEvent = WebRequestEvent.FAILED;
                int i1 = stateCounter8 + 3;
                lastState3 = i1 % 128;
                int i2 = i1 % 2;
                return webRequestEvent;
            }
            WebRequestEvent webRequestEvent = WebRequestEvent.COMPLETE;
            int i1 = stateCounter8 + 83;
            lastState3 = i1 % 128;
            int i2 = i1 % 2;
            return webRequestEvent;
        }

        @Override
        public final Enum parseCategory(String str) {
            int i = -1;
            int hashCode = str.hashCode();
            int i1 = 1;
            int i2 = 0;
            // Nine category names are recognised in the same way. A null str throws
            // NullPointerException at hashCode, and an unknown name returns null.
            switch (hashCode) {
                case -1810696374:
                    if (str.equals(decode3('\0', 9, 209).intern())) {
                        i = 8;
                    }
                    break;
                case -1166291365:
                    if (str.equals(decode3('\0', 7, 193).intern())) {
                        i = 6;
                    }
                    break;
                case -276710660:
                    if (str.equals(decode3('\0', 11, 151).intern())) {
                        i = 1;
                    }
                    break;
                case -54373961:
                    if (str.equals(decode3('\u3e78', 12, 181).intern())) {
                        i = 5;
                    }
                    break;
                case 63879010:
                    if (str.equals(decode3('\0', 5, 176).intern())) {
                        i = 4;
                    }
                    break;
                case 1167718561:
                    if ((str.equals(decode3('\0', 9, 200).intern()) ? 44 : 22) != 22) {
                        int i3 = stateCounter8 + 67;
                        lastState3 = i3 % 128;
                        int i4 = i3 % 2;
                        int i5 = lastState3 + 77;
                        stateCounter8 = i5 % 128;
                        int i6 = i5 % 2;
                        i = 7;
                    }
                    break;
                case 1813675631:
                    if ((!str.equals(decode3('\uecc0', 7, 162).intern()) ? 1 : i2) != 1) {
                        i = 2;
                    }
                    break;
                case 1815350732: {
                    if ((str.equals(decode3('\u5289', 7, 169).intern()) ? 0 : i1) != 0) {
                        break;
                    }
                    int i3 = stateCounter8 + 45;
                    lastState3 = i3 % 128;
                    int i4 = i3 % 2;
                    i = 3;
                    break;
                }
                case 1926303783:
                    if ((str.equals(decode3('\0', 6, 145).intern()) ? 0 : 1) != 1) {
                        i = 0;
                    }
                    break;
                default:
                    break;
            }
            // Indexes 0 to 8 map to the services WebViewEventCategory constants in the order
            // listed.
            switch (i) {
                case 0:
                    return WebViewEventCategory.ADUNIT;
                case 1:
                    return WebViewEventCategory.VIDEOPLAYER;
                case 2:
                    return WebViewEventCategory.REQUEST;
                case 3:
                    return WebViewEventCategory.RESOLVE;
                case 4:
                    return WebViewEventCategory.CACHE;
                case 5:
                    return WebViewEventCategory.CONNECTIVITY;
                case 6:
                    return WebViewEventCategory.STORAGE;
                case 7:
                    return WebViewEventCategory.BROADCAST;
                case 8:
                    return WebViewEventCategory.LIFECYCLE;
                default:
                    return null;
            }
        }

        // Reports each call to the bridge, then delegates it to the original app.
        class ServicesWebViewApp extends WebViewApp implements Supplier {
            /**
             * Encoded table, filled by the static initializer below.
             */
            private static char[] keyChars;
            /**
             * Multiplier for this class's decode, also set in the static initializer.
             */
            private static long keyValue;
            private static int lastState = 0;
            private static int stateCounter = 1;
            /**
             * Callback passed unchanged with every report this wrapper makes.
             */
            private EventCallback context;
            /**
             * App that receives the forwarded calls. When it is null, calls are reported and then
             * return false, null or 0.
             */
            private WebViewApp delegate;
            /**
             * Enclosing ServicesBridge, which receives every invokeCallback2 call.
             */
            private ServicesBridge owner = ServicesBridge.this;

            static {
                char[] cArr;
                try {
                    // The string's ISO-8859-1 bytes are read back as chars, two bytes per char
                    // with the high byte first, because a new ByteBuffer is big-endian. ISO-8859-1
                    // encodes each char up to U+00FF as one byte.
                    java.nio.CharBuffer data = ByteBuffer.wrap(""
                            .getBytes("ISO-8859-1")).asCharBuffer();
                    // At most 515 chars are kept. A shorter source gives a shorter table, and
                    // decode guards against that by checking the requested range.
                    cArr = new char[Math.min(515, data.remaining())];
                    data.get(cArr);
                } catch (UnsupportedEncodingException e) {
                    // Every Java platform must support ISO-8859-1. This exception is rethrown as
                    // an initializer error, which leaves the class unusable.
                    throw new ExceptionInInitializerError(e);
                }
                keyChars = cArr;
                keyValue = 1983019779943286201L;
            }

            /**
             * Package-private; ServicesBridge.wrapApp makes the instances. The methods overridden
             * below read and write the delegate, not the state inherited from super().
             */
            ServicesWebViewApp(WebViewApp webViewApp, EventCallback eventCallback) {
                super();
                this.delegate = webViewApp;
                this.context = eventCallback;
            }

            /**
             * Returns the delegate, so code holding this object as a Supplier can reach the
             * original app behind the wrapper.
             */
            @Override
            public final Object getWrapped() {
                int i = stateCounter + 63;
                lastState = i % 128;
                WebViewApp webViewApp;
                if ((i % 2 != 0 ? 23 : 41) != 23) {
                    webViewApp = this.delegate;
                } else {
                    webViewApp = this.delegate;
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                int i1 = stateCounter + 87;
                lastState = i1 % 128;
                int i2 = i1 % 2;
                return webViewApp;
            }

            @Override
            public WebView getWebView() {
                ServicesBridge servicesBridge = this.owner;
                EventCallback eventCallback = this.context;
                int i = 0;
                // The call is reported before the delegate is asked. The report is therefore made
                // even when there is no delegate and null is returned.
                servicesBridge.invokeCallback2(this, eventCallback, decode('\0', 21, 282).intern());
                if (this.delegate != null) {
                    int i1 = stateCounter + 85;
                    lastState = i1 % 128;
                    WebView webView;
                    if ((i1 % 2 != 0 ? 1 : 0) != 1) {
                        webView = this.delegate.getWebView();
                    } else {
                        webView = this.delegate.getWebView();
                        try {
                            ((ServicesWebViewApp) null).superHashCode();
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    int i2 = lastState + 51;
                    stateCounter = i2 % 128;
                    if ((i2 % 2 != 0 ? 1 : i) != 1) {
                        try {
                            int length = ((Object[]) null).length;
                            return webView;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    return webView;
                }
                return null;
            }

            /**
             * Reports the new web view together with the call, then sets it on the delegate. With
             * no delegate, the value is dropped after reporting.
             */
            @Override
            public void setWebView(WebView webView) {
                int i = lastState + 91;
                stateCounter = i % 128;
                int i1 = i % 2;
                int i2 = 0;
                if ((i1 == 0 ? 0 : 1) != 1) {
                    ServicesBridge servicesBridge = this.owner;
                    EventCallback eventCallback = this.context;
                    String intern = decode('\0', 90, 18367).intern();
                    Object[] objArr = new Object[0];
                    objArr[0] = webView;
                    servicesBridge.invokeCallback2(this, eventCallback, intern, objArr);
                    if ((this.delegate == null ? 62 : i2) != 62) {
                        this.delegate.setWebView(webView);
                    }
                } else {
                    this.owner.invokeCallback2(this, this.context, decode('\0', 21, 303).intern(), webView);
                    if (this.delegate != null) {
                        this.delegate.setWebView(webView);
                    }
                }
                int i3 = lastState + 123;
                stateCounter = i3 % 128;
                int i4 = i3 % 2;
            }

            /**
             * Configuration reads are reported, then answered by the delegate, or null when there
             * is no delegate.
             */
            @Override
            public Configuration getConfiguration() {
                int i = lastState + 89;
                stateCounter = i % 128;
                int i1 = i % 2 == 0 ? 13 : 29;
                int i2 = 0;
                if (i1 != 13) {
                    this.owner.invokeCallback2(this, this.context, decode('\0', 27, 324).intern());
                    if ((this.delegate != null ? 5 : 81) == 81) {
                        return null;
                    }
                } else {
                    this.owner.invokeCallback2(this, this.context, decode('\0', 55, 31005).intern(), new Object[1]);
                    if ((this.delegate != null ? 1 : i2) == 0) {
                        return null;
                    }
                }
                Configuration configuration = this.delegate.getConfiguration();
                int i3 = lastState + 23;
                stateCounter = i3 % 128;
                int i4 = i3 % 2;
                return configuration;
            }

            /**
             * Reports the configuration object itself, then hands the same object to the delegate.
             */
            @Override
            public void setConfiguration(Configuration configuration) {
                int i = stateCounter + 115;
                lastState = i % 128;
                int i1 = i % 2;
                this.owner.invokeCallback2(this, this.context, decode('\uffc6', 27, 351).intern(), configuration);
                if ((this.delegate != null ? 0 : 1) == 0) {
                    this.delegate.setConfiguration(configuration);
                }
                int i2 = lastState + 67;
                stateCounter = i2 % 128;
                if ((i2 % 2 == 0 ? 84 : 39) != 84) {
                    return;
                }
                try {
                    int i3 = 96 / 0;
                    return;
                } catch (Throwable th) {
                    throw th;
                }
            }

            /**
             * The flag is boxed as a Boolean for the report, and the primitive value is forwarded.
             */
            @Override
            public void setWebAppInitialized(boolean z) {
                int i = lastState + 99;
                stateCounter = i % 128;
                int i1 = i % 2;
                int i2 = 0;
                if ((i1 == 0 ? 0 : 1) != 0) {
                    this.owner.invokeCallback2(this, this.context, decode('\u126b', 31, 181).intern(), Boolean.valueOf(z));
                    if ((this.delegate == null ? 1 : i2) == 0) {
                        this.delegate.setWebAppInitialized(z);
                    }
                } else {
                    ServicesBridge servicesBridge = this.owner;
                    EventCallback eventCallback = this.context;
                    String intern = decode('\u126b', 21, 22823).intern();
                    Object[] objArr = new Object[0];
                    objArr[1] = Boolean.valueOf(z);
                    servicesBridge.invokeCallback2(this, eventCallback, intern, objArr);
                    if (this.delegate != null) {
                        this.delegate.setWebAppInitialized(z);
                    }
                }
                int i3 = lastState + 111;
                stateCounter = i3 % 128;
                int i4 = i3 % 2;
            }

            /**
             * Reports the query, then returns the delegate's answer, or false when there is no
             * delegate.
             */
            @Override
            public boolean isWebAppInitialized() {
                int i = lastState + 119;
                stateCounter = i % 128;
                int i1 = i % 2;
                int i2 = 1;
                if (i1 == 0) {
                    this.owner.invokeCallback2(this, this.context, decode('\u14b0', 57, 23334).intern(), new Object[1]);
                    if ((this.delegate != null ? 1 : 0) != 1) {
                        return false;
                    }
                } else {
                    this.owner.invokeCallback2(this, this.context, decode('\u14b0', 30, 252).intern());
                    if (this.delegate == null) {
                        return false;
                    }
                }
                int i3 = lastState + 117;
                stateCounter = i3 % 128;
                boolean webAppInitialized;
                if ((i3 % 2 == 0 ? 0 : i2) != 0) {
                    webAppInitialized = this.delegate.isWebAppInitialized();
                } else {
                    webAppInitialized = this.delegate.isWebAppInitialized();
                    try {
                        ((ServicesWebViewApp) null).superHashCode();
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return webAppInitialized;
            }

            /**
             * Same pattern as isWebAppInitialized: report first, then return the delegate's value,
             * or false.
             */
            @Override
            public boolean isWebAppLoaded() {
                int i = lastState + 35;
                stateCounter = i % 128;
                int i1 = i % 2;
                int i2 = 1;
                if (i1 == 0) {
                    this.owner.invokeCallback2(this, this.context, decode('\0', 37, 16).intern(), new Object[1]);
                    if ((this.delegate != null ? 0 : 1) != 1) {
                        return this.delegate.isWebAppLoaded();
                    }
                } else {
                    this.owner.invokeCallback2(this, this.context, decode('\0', 25, 26).intern());
                    if ((this.delegate != null ? 18 : 66) != 66) {
                        return this.delegate.isWebAppLoaded();
                    }
                }
                int i3 = lastState + 103;
                stateCounter = i3 % 128;
                if ((i3 % 2 != 0 ? 0 : i2) != 0) {
                    try {
                        int i4 = 20 / 0;
                        return false;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return false;
            }

            /**
             * The loaded flag is reported boxed, then passed to the delegate. Nothing is forwarded
             * when the delegate is null.
             */
            @Override
            public void setWebAppLoaded(boolean z) {
                int i = lastState + 37;
                stateCounter = i % 128;
                if ((i % 2 == 0 ? 0 : 1) != 1) {
                    ServicesBridge servicesBridge = this.owner;
                    EventCallback eventCallback = this.context;
                    String intern = decode('\uaa15', 82, 0).intern();
                    Object[] objArr = new Object[1];
                    objArr[1] = Boolean.valueOf(z);
                    servicesBridge.invokeCallback2(this, eventCallback, intern, objArr);
                    if (this.delegate == null) {
                        return;
                    }
                } else {
                    this.owner.invokeCallback2(this, this.context, decode('\uaa15', 26, 0).intern(), Boolean.valueOf(z));
                    if (this.delegate == null) {
                        return;
                    }
                }
                int i1 = stateCounter + 87;
                lastState = i1 % 128;
                if ((i1 % 2 != 0 ? 9 : 85) != 9) {
                    this.delegate.setWebAppLoaded(z);
                } else {
                    this.delegate.setWebAppLoaded(z);
                    try {
                        int i2 = 35 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            }

            /**
             * The failure message is reported as given, null included, before it is forwarded.
             */
            @Override
            public void setWebAppFailureMessage(String str) {
                this.owner.invokeCallback2(this, this.context, decode('\0', 34, 51).intern(), str);
                if ((this.delegate != null ? 22 : 28) == 22) {
                    int i = stateCounter + 97;
                    lastState = i % 128;
                    int i1 = i % 2;
                    this.delegate.setWebAppFailureMessage(str);
                }
                int i = lastState + 111;
                stateCounter = i % 128;
                int i1 = i % 2;
            }

            /**
             * Reports the read and returns the delegate's message. The result is null both when
             * the delegate holds none and when there is no delegate, so callers cannot tell those
             * two cases apart.
             */
            @Override
            public String getWebAppFailureMessage() {
                int i = lastState + 115;
                stateCounter = i % 128;
                if ((i % 2 == 0 ? 0 : 1) != 1) {
                    this.owner.invokeCallback2(this, this.context, decode('\0', 13, 41).intern(), new Object[1]);
                    if (this.delegate != null) {
                        return this.delegate.getWebAppFailureMessage();
                    }
                } else {
                    this.owner.invokeCallback2(this, this.context, decode('\0', 34, 116).intern());
                    if (this.delegate != null) {
                        return this.delegate.getWebAppFailureMessage();
                    }
                }
                int i1 = lastState + 69;
                stateCounter = i1 % 128;
                if ((i1 % 2 == 0 ? 59 : 10) != 10) {
                    try {
                        int length = ((Object[]) null).length;
                        return null;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return null;
            }

            /**
             * The failure code is boxed with Integer.valueOf for the report and forwarded as an
             * int.
             */
            @Override
            public void setWebAppFailureCode(int i) {
                int i1 = stateCounter + 107;
                lastState = i1 % 128;
                int i2 = i1 % 2 != 0 ? 48 : 86;
                int i3 = 1;
                if (i2 != 48) {
                    this.owner.invokeCallback2(this, this.context, decode('\u5d81', 31, 85).intern(), Integer.valueOf(i));
                    if ((this.delegate != null ? 56 : 75) != 56) {
                        return;
                    }
                } else {
                    ServicesBridge servicesBridge = this.owner;
                    EventCallback eventCallback = this.context;
                    String intern = decode('\u5d81', 118, 86).intern();
                    Object[] objArr = new Object[0];
                    objArr[1] = Integer.valueOf(i);
                    servicesBridge.invokeCallback2(this, eventCallback, intern, objArr);
                    if ((this.delegate != null ? 0 : i3) != 0) {
                        return;
                    }
                }
                int i4 = stateCounter + 49;
                lastState = i4 % 128;
                if ((i4 % 2 != 0 ? 65 : 11) != 65) {
                    this.delegate.setWebAppFailureCode(i);
                } else {
                    this.delegate.setWebAppFailureCode(i);
                    try {
                        int i5 = 71 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            }

            /**
             * Returns the delegate's code, or 0 when there is no delegate, so 0 also means that no
             * delegate exists.
             */
            @Override
            public int getWebAppFailureCode() {
                int i = stateCounter + 81;
                lastState = i % 128;
                int i1 = i % 2;
                this.owner.invokeCallback2(this, this.context, decode('\u2183', 31, 150).intern());
                if ((this.delegate != null ? 0 : 1) != 1) {
                    int webAppFailureCode = this.delegate.getWebAppFailureCode();
                    int i2 = stateCounter + 61;
                    lastState = i2 % 128;
                    if ((i2 % 2 != 0 ? 1 : 0) != 1) {
                        return webAppFailureCode;
                    }
                    try {
                        int i3 = 90 / 0;
                        return webAppFailureCode;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return 0;
            }

            /**
             * Reports the reset, then resets the delegate if one exists.
             */
            @Override
            public void resetWebViewAppInitialization() {
                int i = stateCounter + 17;
                lastState = i % 128;
                int i1 = i % 2 != 0 ? 84 : 42;
                int i2 = 1;
                if (i1 != 42) {
                    this.owner.invokeCallback2(this, this.context, decode('\0', 117, 4968).intern(), new Object[1]);
                    if ((this.delegate != null ? 1 : 0) == 1) {
                        this.delegate.resetWebViewAppInitialization();
                    }
                } else {
                    this.owner.invokeCallback2(this, this.context, decode('\0', 40, 212).intern());
                    if ((this.delegate == null ? 0 : i2) != 0) {
                        this.delegate.resetWebViewAppInitialization();
                    }
                }
                int i3 = lastState + 3;
                stateCounter = i3 % 128;
                if ((i3 % 2 == 0 ? 16 : 24) != 24) {
                    try {
                        int i4 = 31 / 0;
                        return;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            }

            @Override
            public boolean sendEvent(Enum eventCategory, Enum eventType, Object... params) {
                // The params are reported as Arrays.asList(params), a fixed-size list backed by
                // the same array the delegate then receives. A null params array makes
                // Arrays.asList throw NullPointerException before anything is reported.
                this.owner.invokeCallback2(this, this.context, decode('\0', 20, 378).intern(), eventCategory, eventType, Arrays.asList(params));
                if ((this.delegate != null ? 0 : 1) != 1) {
                    int i = stateCounter + 61;
                    lastState = i % 128;
                    boolean sendEvent;
                    if ((i % 2 != 0 ? 37 : 54) != 54) {
                        sendEvent = this.delegate.sendEvent(eventCategory, eventType, params);
                        try {
                            int i1 = 91 / 0;
                        } catch (Throwable th) {
                            throw th;
                        }
                    } else {
                        sendEvent = this.delegate.sendEvent(eventCategory, eventType, params);
                    }
                    int i1 = lastState + 117;
                    stateCounter = i1 % 128;
                    if (i1 % 2 == 0) {
                        try {
                            int length = ((Object[]) null).length;
                            return sendEvent;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    return sendEvent;
                }
                // With no delegate, the event is reported but returns false.
                return false;
            }

            @Override
            public boolean invokeMethod(String className, String methodName, Method method, Object... params) {
                int i = stateCounter + 61;
                lastState = i % 128;
                int i1 = i % 2;
                // Reports the class name, method name, Method object and the parameters as a list,
                // in that order, before the delegate invokes anything.
                this.owner.invokeCallback2(this, this.context, decode('\0', 23, 398).intern(), className, methodName, method, Arrays.asList(params));
                if ((this.delegate != null ? 9 : 34) != 34) {
                    boolean invokeMethod = this.delegate.invokeMethod(className, methodName, method, params);
                    int i2 = stateCounter + 77;
                    lastState = i2 % 128;
                    if ((i2 % 2 != 0 ? 42 : 80) != 80) {
                        try {
                            ((ServicesWebViewApp) null).superHashCode();
                            return invokeMethod;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    return invokeMethod;
                }
                // Returns false when there is no delegate.
                return false;
            }

            @Override
            public boolean invokeCallback(Invocation invocation) {
                // The invocation object is reported as it is. The result is the delegate's result,
                // or false when there is no delegate.
                this.owner.invokeCallback2(this, this.context, decode('\ube7c', 25, 421).intern(), invocation);
                if ((this.delegate != null ? 44 : 34) != 44) {
                    int i = lastState + 53;
                    stateCounter = i % 128;
                    int i1 = i % 2;
                    return false;
                }
                int i = stateCounter + 79;
                lastState = i % 128;
                int i1 = i % 2;
                return this.delegate.invokeCallback(invocation);
            }

            /**
             * Reports the callback being registered, then registers it with the delegate, so
             * registered callbacks are held by the delegate.
             */
            @Override
            public void addCallback(NativeCallback callback) {
                int i = lastState + 7;
                stateCounter = i % 128;
                int i1 = i % 2;
                this.owner.invokeCallback2(this, this.context, decode('\0', 22, 446).intern(), callback);
                if ((this.delegate != null ? 0 : 1) != 1) {
                    int i2 = lastState + 57;
                    stateCounter = i2 % 128;
                    int i3 = i2 % 2;
                    this.delegate.addCallback(callback);
                    int i4 = stateCounter + 107;
                    lastState = i4 % 128;
                    if (i4 % 2 != 0) {
                    }
                }
            }

            /**
             * Removal mirrors addCallback: report first, then remove the callback from the
             * delegate.
             */
            @Override
            public void removeCallback(NativeCallback callback) {
                this.owner.invokeCallback2(this, this.context, decode('\u1531', 25, 468).intern(), callback);
                if ((this.delegate != null ? 0 : 1) == 0) {
                    int i = lastState + 55;
                    stateCounter = i % 128;
                    if ((i % 2 == 0 ? 96 : 8) != 96) {
                        this.delegate.removeCallback(callback);
                    } else {
                        this.delegate.removeCallback(callback);
                        try {
                            ((ServicesWebViewApp) null).superHashCode();
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    int i1 = lastState + 15;
                    stateCounter = i1 % 128;
                    int i2 = i1 % 2;
                }
                int i = stateCounter + 53;
                lastState = i % 128;
                if ((i % 2 != 0 ? 41 : 31) != 41) {
                    return;
                }
                try {
                    int i1 = 39 / 0;
                    return;
                } catch (Throwable th) {
                    throw th;
                }
            }

            @Override
            public NativeCallback getCallback(String str) {
                int i = lastState + 9;
                stateCounter = i % 128;
                int i1 = i % 2;
                ServicesBridge servicesBridge = this.owner;
                EventCallback eventCallback = this.context;
                String intern = decode('\u9503', 22, 493).intern();
                Object[] objArr = new Object[1];
                int i2 = 0;
                objArr[0] = str;
                // Lookups are reported with their id before the delegate resolves them. The result
                // is null when there is no delegate.
                servicesBridge.invokeCallback2(this, eventCallback, intern, objArr);
                if ((this.delegate != null ? 1 : 0) != 1) {
                    return null;
                }
                int i3 = lastState + 97;
                stateCounter = i3 % 128;
                int i4 = i3 % 2 == 0 ? 1 : i2;
                NativeCallback callback = this.delegate.getCallback(str);
                if (i4 == 1) {
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return callback;
            }

            private static String decode(char c, int i, int i2) {
                // Same bounds check and XOR scheme as the other decoders, over the table loaded by
                // the static initializer. A range past the end of the table gives an empty string.
                if (i2 + i > keyChars.length) return "";
                int i3 = lastState + 37;
                stateCounter = i3 % 128;
                if (i3 % 2 == 0) {
                }
                char[] cArr = new char[i];
                int i4 = 0;
                while ((i4 < i ? 0 : 1) != 1) {
                    cArr[i4] = (char) (keyChars[i2 + i4] ^ i4 * keyValue ^ c);
                    i4++;
                    int i5 = lastState + 55;
                    stateCounter = i5 % 128;
                    int i6 = i5 % 2;
                }
                return new String(cArr);
            }

            /**
             * Returns the hash code inherited from WebViewApp, bypassing any override in this
             * class.
             */
            private int superHashCode() {
                return super.hashCode();
            }
        }
    }

    // Bridge for the legacy com.unity3d.ads SDK.
    public static final class AdsBridge extends UnityAdsBridge {
        /**
         * Encoded table for decode2.
         */
        private static char[] keyChars7 = new char[0];
        /**
         * Per-position multiplier for decode2.
         */
        private static long keyValue2 = 4249226463554409657L;
        private static int lastState2 = 0;
        /**
         * Counters of this subclass, kept apart from those of ServicesBridge and of the outer
         * class.
         */
        private static int stateCounter7 = 1;

        /**
         * Built the same way as ServicesBridge; only the SDK package behind the hooks differs.
         */
        public AdsBridge(String str, IAgent iAgent) {
            super(str, iAgent);
        }

        private static String decode2(char c, int i, int i2) {
            // Same bounds check and per-character XOR as the other decoders, over keyChars7 and
            // keyValue2.
            if (i2 + i > keyChars7.length) return "";
            int i3 = lastState2 + 3;
            stateCounter7 = i3 % 128;
            char[] cArr;
            int i4;
            if ((i3 % 2 == 0 ? 65 : 22) != 22) {
                cArr = new char[i];
                i4 = 1;
            } else {
                cArr = new char[i];
                i4 = 0;
            }
            while ((i4 < i ? 11 : 93) == 11) {
                cArr[i4] = (char) (keyChars7[i2 + i4] ^ i4 * keyValue2 ^ c);
                i4++;
                int i5 = lastState2 + 37;
                stateCounter7 = i5 % 128;
                int i6 = i5 % 2;
            }
            return new String(cArr);
        }

        @Override
        public final Class findClass(String str) {
            int i = -1;
            int hashCode = str.hashCode();
            int i1 = 5;
            int i2 = 0;
            // Names are matched by hash and then equals, and unlisted names fall back to the base
            // findClass. Several hashes are the same as in ServicesBridge, but here they resolve
            // to com.unity3d.ads classes.
            switch (hashCode) {
                case -1965392927:
                    if ((str.equals(decode2('\ub158', 15, 90).intern()) ? 48 : 79) != 79) {
                        int i3 = stateCounter7 + 1;
                        lastState2 = i3 % 128;
                        i = i3 % 2 != 0 ? 34 : 7;
                    }
                    break;
                case -1406842887:
                    if ((str.equals(decode2('\0', 7, 105).intern()) ? 95 : 73) != 73) {
                        i = 8;
                    }
                    break;
                case -1347165098:
                    if (str.equals(decode2('\0', 12, 18).intern())) {
                        i = 1;
                    }
                    break;
                case -498060603:
                    if (str.equals(decode2('\0', 9, 71).intern())) {
                        i = 5;
                    }
                    break;
                case -327500225:
                    if (str.equals(decode2('\u7e41', 20, 45).intern())) {
                        i = 3;
                        int i3 = stateCounter7 + 9;
                        lastState2 = i3 % 128;
                        int i4 = i3 % 2;
                    }
                    break;
                case -324012869:
                    if (str.equals(decode2('\ue061', 10, 80).intern())) {
                        int i3 = stateCounter7 + 61;
                        lastState2 = i3 % 128;
                        i = (i3 % 2 == 0 ? 39 : i2) != 0 ? 6 : 124;
                    }
                    break;
                case 252148886:
                    if ((str.equals(decode2('\0', 14, 112).intern()) ? 79 : 43) != 79) {
                        break;
                    }
                    i = 9;
                    break;
                case 626721475:
                    if ((str.equals(decode2('\u8896', 18, 0).intern()) ? 97 : i1) != 97) {
                        break;
                    }
                    i = 0;
                    break;
                case 1246120607:
                    if (str.equals(decode2('\0', 15, 30).intern())) {
                        int i3 = lastState2 + 75;
                        stateCounter7 = i3 % 128;
                        if (i3 % 2 == 0) {
                        }
                        i = 2;
                    }
                    break;
                case 1955888231:
                    if (str.equals(decode2('\u26f4', 6, 65).intern())) {
                        i = 4;
                    }
                    break;
                default:
                    break;
            }
            switch (i) {
                case 0:
                    // The legacy WebViewApp is written with its full name, because the short name
                    // WebViewApp refers to the imported services class.
                    return com.unity3d.ads.webview.WebViewApp.class;
                case 1:
                    return AdsWebViewApp.class;
                case 2:
                    return com.unity3d.ads.request.WebRequestEvent.class;
                case 3:
                    return com.unity3d.ads.webview.WebViewEventCategory.class;
                case 4:
                    return AdUnit.class;
                case 5: {
                    Class<Placement> cls = Placement.class;
                    int i3 = stateCounter7 + 107;
                    lastState2 = i3 % 128;
                    int i4 = i3 % 2;
                    return cls;
                }
                case 6:
                    return com.unity3d.ads.request.WebRequest.class;
                case 7:
                    return VideoPlayerView.class;
                case 8:
                    return com.unity3d.ads.webview.WebView.class;
                case 9:
                    return com.unity3d.ads.adunit.AdUnitActivity.class;
                default:
                    return super.findClass(str);
            }
        }

        /**
         * Returns the legacy SDK's current app. After setCurrentApp has run, this is the
         * AdsWebViewApp installed there.
         */
        @Override
        public final Object getCurrentApp() {
            int i = stateCounter7 + 109;
            lastState2 = i % 128;
            com.unity3d.ads.webview.WebViewApp currentApp;
            if ((i % 2 != 0 ? 18 : 49) != 18) {
                currentApp = com.unity3d.ads.webview.WebViewApp.getCurrentApp();
            } else {
                currentApp = com.unity3d.ads.webview.WebViewApp.getCurrentApp();
                try {
                    ((AdsBridge) null).superHashCode();
                } catch (Throwable th) {
                    throw th;
                }
            }
            return currentApp;
        }

        /**
         * obj must be a legacy WebViewApp. The wrapper reports through the given callback.
         */
        @Override
        public final Object wrapApp(Object obj, EventCallback eventCallback) {
            AdsWebViewApp adsWebViewApp = new AdsWebViewApp((com.unity3d.ads.webview.WebViewApp) obj, eventCallback);
            int i = lastState2 + 67;
            stateCounter7 = i % 128;
            int i1 = i % 2;
            return adsWebViewApp;
        }

        /**
         * Only an AdsWebViewApp passes the cast, so a services wrapper passed here throws
         * ClassCastException.
         */
        @Override
        public final void setCurrentApp(Object obj) {
            int i = lastState2 + 21;
            stateCounter7 = i % 128;
            int i1 = i % 2;
            com.unity3d.ads.webview.WebViewApp.setCurrentApp((AdsWebViewApp) obj);
            int i2 = stateCounter7 + 89;
            lastState2 = i2 % 128;
            if ((i2 % 2 != 0 ? 59 : 43) != 43) {
                try {
                    int i3 = 5 / 0;
                    return;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }

        /**
         * Reads the game id from the legacy ClientProperties.
         */
        @Override
        public final String getGameId() {
            int i = stateCounter7 + 99;
            lastState2 = i % 128;
            String gameId;
            if ((i % 2 != 0 ? 80 : 62) != 80) {
                gameId = com.unity3d.ads.properties.ClientProperties.getGameId();
            } else {
                gameId = com.unity3d.ads.properties.ClientProperties.getGameId();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return gameId;
        }

        @Override
        public final Enum parseCategory(String str) {
            int i = -1;
            int hashCode = str.hashCode();
            int i1 = 1;
            // Same nine category hashes as in ServicesBridge, mapped to the legacy enum. An
            // unknown name gives null.
            switch (hashCode) {
                case -1810696374:
                    if ((str.equals(decode2('\0', 9, 190).intern()) ? 0 : i1) != 0) {
                        break;
                    }
                    i = 8;
                    break;
                case -1166291365:
                    if (str.equals(decode2('\0', 7, 174).intern())) {
                        i = 6;
                    }
                    break;
                case -276710660:
                    if ((str.equals(decode2('\ue790', 11, 132).intern()) ? 43 : 13) != 43) {
                        break;
                    }
                    i = 1;
                    break;
                case -54373961:
                    if ((str.equals(decode2('\0', 12, 162).intern()) ? 72 : 40) != 40) {
                        int i2 = lastState2 + 57;
                        stateCounter7 = i2 % 128;
                        if (i2 % 2 == 0) {
                        }
                        i = 5;
                    }
                    break;
                case 63879010:
                    if (str.equals(decode2('\0', 5, 157).intern())) {
                        i = 4;
                    }
                    break;
                case 1167718561:
                    if (str.equals(decode2('\0', 9, 181).intern())) {
                        int i2 = lastState2 + 45;
                        stateCounter7 = i2 % 128;
                        i = (i2 % 2 == 0 ? 0 : i1) != 0 ? 7 : 19;
                    }
                    break;
                case 1813675631:
                    if (str.equals(decode2('\u9677', 7, 143).intern())) {
                        int i2 = lastState2 + 89;
                        stateCounter7 = i2 % 128;
                        int i3 = i2 % 2;
                        i = 2;
                    }
                    break;
                case 1815350732:
                    if (str.equals(decode2('\0', 7, 150).intern())) {
                        i = 3;
                    }
                    break;
                case 1926303783:
                    if ((str.equals(decode2('\0', 6, 126).intern()) ? 0 : 1) != 1) {
                        int i2 = lastState2 + 29;
                        stateCounter7 = i2 % 128;
                        int i3 = i2 % 2;
                        int i4 = lastState2 + 119;
                        stateCounter7 = i4 % 128;
                        int i5 = i4 % 2;
                        i = 0;
                    }
                    break;
                default:
                    break;
            }
            // Most cases return directly. ADUNIT and the unknown case go through this variable to
            // the single return at the end.
            com.unity3d.ads.webview.WebViewEventCategory category;
            switch (i) {
                case 0:
                    category = com.unity3d.ads.webview.WebViewEventCategory.ADUNIT;
                    break;
                case 1:
                    return com.unity3d.ads.webview.WebViewEventCategory.VIDEOPLAYER;
                case 2:
                    return com.unity3d.ads.webview.WebViewEventCategory.REQUEST;
                case 3:
                    return com.unity3d.ads.webview.WebViewEventCategory.RESOLVE;
                case 4:
                    return com.unity3d.ads.webview.WebViewEventCategory.CACHE;
                case 5: {
                    com.unity3d.ads.webview.WebViewEventCategory connectivity = com.unity3d.ads.webview.WebViewEventCategory.CONNECTIVITY;
                    int i2 = stateCounter7 + 7;
                    lastState2 = i2 % 128;
                    if (i2 % 2 != 0) {
                        try {
                            int i3 = 70 / 0;
                            return connectivity;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    return connectivity;
                }
                case 6:
                    return com.unity3d.ads.webview.WebViewEventCategory.STORAGE;
                case 7:
                    return com.unity3d.ads.webview.WebViewEventCategory.BROADCAST;
                case 8:
                    return com.unity3d.ads.webview.WebViewEventCategory.LIFECYCLE;
                default:
                    category = null;
                    break;
            }
            return category;
        }

        @Override
        public final Enum parseRequestEvent(String str) {
            int i = stateCounter7 + 35;
            lastState2 = i % 128;
            int i1 = i % 2;
            int i2 = -1;
            int hashCode = str.hashCode();
            // Returns COMPLETE or FAILED for the two recognised names and null for any other name,
            // including a hash match with different text.
            if (hashCode != 183181625) {
                if (hashCode == 2066319421 && (str.equals(decode2('\u9d56', 6, 207).intern()) ? 0 : 1) != 1) {
                    int i3 = stateCounter7 + 21;
                    lastState2 = i3 % 128;
                    if (i3 % 2 != 0) {
                    }
                    i2 = 1;
                }
            } else if (str.equals(decode2('\0', 8, 199).intern())) {
                int i3 = stateCounter7 + 49;
                lastState2 = i3 % 128;
                if (i3 % 2 == 0) {
                    i2 = 0;
                } else {
                    i2 = 1;
                }
            }
            if (i2 != 0) {
                if (i2 != 1) {
                    return null;
                }
                return com.unity3d.ads.request.WebRequestEvent.FAILED;
            }
            com.unity3d.ads.request.WebRequestEvent webRequestEvent = com.unity3d.ads.request.WebRequestEvent.COMPLETE;
            int i3 = lastState2 + 3;
            stateCounter7 = i3 % 128;
            if (i3 % 2 == 0) {
                try {
                    int length = ((Object[]) null).length;
                    return webRequestEvent;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return webRequestEvent;
        }

        // Reports each call to the bridge, then delegates it to the original app.
        class AdsWebViewApp extends com.unity3d.ads.webview.WebViewApp implements Supplier {
            /**
             * Table read by this class's decode.
             */
            private static char[] keyChars = new char[0];
            private static long keyValue = 2016034193482281716L;
            private static int lastState = 0;
            private static int stateCounter = 1;
            /**
             * Callback passed unchanged with every report this wrapper makes.
             */
            private EventCallback context;
            /**
             * Legacy app that receives the forwarded calls, possibly null.
             */
            private com.unity3d.ads.webview.WebViewApp delegate;
            /**
             * Enclosing AdsBridge, which receives every invokeCallback2 call.
             */
            private AdsBridge owner = AdsBridge.this;

            /**
             * Package-private; AdsBridge.wrapApp makes the instances. The delegate may be null.
             */
            AdsWebViewApp(com.unity3d.ads.webview.WebViewApp webViewApp, EventCallback eventCallback) {
                super();
                this.delegate = webViewApp;
                this.context = eventCallback;
            }

            /**
             * Exposes the wrapped legacy app through Supplier.
             */
            @Override
            public final Object getWrapped() {
                int i = lastState + 55;
                stateCounter = i % 128;
                int i1 = i % 2;
                com.unity3d.ads.webview.WebViewApp webViewApp = this.delegate;
                int i2 = stateCounter + 83;
                lastState = i2 % 128;
                int i3 = i2 % 2;
                return webViewApp;
            }

            /**
             * Reports the call, then returns the delegate's web view, or null when there is no
             * delegate.
             */
            @Override
            public com.unity3d.ads.webview.WebView getWebView() {
                int i = stateCounter + 119;
                lastState = i % 128;
                int i1 = i % 2;
                this.owner.invokeCallback2(this, this.context, decode('\0', 21, 112).intern());
                if ((this.delegate != null ? 13 : 44) != 44) {
                    int i2 = stateCounter + 81;
                    lastState = i2 % 128;
                    int i3 = i2 % 2;
                    return this.delegate.getWebView();
                }
                return null;
            }

            /**
             * Reports the new view. Only a delegate that is present receives it.
             */
            @Override
            public void setWebView(com.unity3d.ads.webview.WebView webView) {
                int i = lastState + 77;
                stateCounter = i % 128;
                if ((i % 2 == 0 ? 72 : 41) != 41) {
                    this.owner.invokeCallback2(this, this.context, decode('\0', 36, 22879).intern(), webView);
                    if (this.delegate == null) {
                        return;
                    }
                } else {
                    this.owner.invokeCallback2(this, this.context, decode('\0', 21, 133).intern(), webView);
                    if ((this.delegate != null ? 68 : 86) != 68) {
                        return;
                    }
                }
                this.delegate.setWebView(webView);
                int i1 = stateCounter + 9;
                lastState = i1 % 128;
                int i2 = i1 % 2;
            }

            /**
             * Reports the read, then returns the delegate's configuration, or null.
             */
            @Override
            public com.unity3d.ads.configuration.Configuration getConfiguration() {
                int i = lastState + 95;
                stateCounter = i % 128;
                int i1 = i % 2;
                int i2 = 1;
                if (i1 == 0) {
                    this.owner.invokeCallback2(this, this.context, decode('\0', 3, 27460).intern());
                    if ((this.delegate != null ? 1 : 0) == 0) {
                        return null;
                    }
                } else {
                    this.owner.invokeCallback2(this, this.context, decode('\0', 27, 154).intern());
                    if ((this.delegate != null ? 38 : 48) != 38) {
                        return null;
                    }
                }
                int i3 = stateCounter + 19;
                lastState = i3 % 128;
                com.unity3d.ads.configuration.Configuration configuration;
                if ((i3 % 2 == 0 ? 0 : i2) != 0) {
                    configuration = this.delegate.getConfiguration();
                    try {
                        int i4 = 73 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                } else {
                    configuration = this.delegate.getConfiguration();
                }
                return configuration;
            }

            /**
             * Reports the configuration and passes the same object on to the delegate.
             */
            @Override
            public void setConfiguration(com.unity3d.ads.configuration.Configuration configuration) {
                this.owner.invokeCallback2(this, this.context, decode('\0', 27, 181).intern(), configuration);
                if ((this.delegate != null ? 4 : 27) == 4) {
                    int i = lastState + 63;
                    stateCounter = i % 128;
                    int i1 = i % 2;
                    this.delegate.setConfiguration(configuration);
                    int i2 = stateCounter + 47;
                    lastState = i2 % 128;
                    if (i2 % 2 != 0) {
                    }
                }
            }

            /**
             * Reports the boxed flag, then sets the primitive value on the delegate.
             */
            @Override
            public void setWebAppInitialized(boolean z) {
                int i = stateCounter + 31;
                lastState = i % 128;
                int i1 = i % 2;
                this.owner.invokeCallback2(this, this.context, decode('\0', 31, 51).intern(), Boolean.valueOf(z));
                if ((this.delegate != null ? 36 : 93) == 36) {
                    this.delegate.setWebAppInitialized(z);
                }
                int i2 = stateCounter + 17;
                lastState = i2 % 128;
                if ((i2 % 2 != 0 ? 96 : 94) != 96) {
                    return;
                }
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable th) {
                    throw th;
                }
            }

            /**
             * Reports the query, and returns false when there is no delegate.
             */
            @Override
            public boolean isWebAppInitialized() {
                this.owner.invokeCallback2(this, this.context, decode('\0', 30, 82).intern());
                if ((this.delegate != null ? 1 : 0) != 1) {
                    return false;
                }
                int i = lastState + 53;
                stateCounter = i % 128;
                int i1 = i % 2;
                boolean webAppInitialized = this.delegate.isWebAppInitialized();
                int i2 = lastState + 125;
                stateCounter = i2 % 128;
                if ((i2 % 2 == 0 ? 4 : 73) != 73) {
                    try {
                        int length = ((Object[]) null).length;
                        return webAppInitialized;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return webAppInitialized;
            }

            @Override
            public boolean isWebAppLoaded() {
                AdsBridge adsBridge = this.owner;
                EventCallback eventCallback = this.context;
                String intern = decode('\u44b0', 25, 26).intern();
                int i = 0;
                adsBridge.invokeCallback2(this, eventCallback, intern);
                // The delegate is read into a local once, and that local is used for both the null
                // test and the call.
                com.unity3d.ads.webview.WebViewApp webViewApp = this.delegate;
                if (webViewApp != null) {
                    boolean webAppLoaded = webViewApp.isWebAppLoaded();
                    int i1 = stateCounter + 83;
                    lastState = i1 % 128;
                    if ((i1 % 2 == 0 ? 1 : i) != 1) {
                        try {
                            int length = ((Object[]) null).length;
                            return webAppLoaded;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    return webAppLoaded;
                }
                int i1 = lastState + 53;
                stateCounter = i1 % 128;
                if ((i1 % 2 == 0 ? 1 : 0) != 1) {
                    return false;
                }
                try {
                    int length = ((Object[]) null).length;
                    return false;
                } catch (Throwable th) {
                    throw th;
                }
            }

            /**
             * Reports the boxed flag and forwards it if a delegate exists.
             */
            @Override
            public void setWebAppLoaded(boolean z) {
                this.owner.invokeCallback2(this, this.context, decode('\u0c61', 26, 0).intern(), Boolean.valueOf(z));
                if ((this.delegate != null ? 43 : 62) != 62) {
                    int i = lastState + 25;
                    stateCounter = i % 128;
                    int i1 = i % 2;
                    this.delegate.setWebAppLoaded(z);
                    int i2 = lastState + 119;
                    stateCounter = i2 % 128;
                    int i3 = i2 % 2;
                }
            }

            /**
             * Event arguments are reported as a list view of params, and then the same array goes
             * to the delegate.
             */
            @Override
            public boolean sendEvent(Enum eventCategory, Enum eventType, Object... params) {
                int i = lastState + 69;
                stateCounter = i % 128;
                int i1 = i % 2;
                int i2 = 1;
                if (i1 == 0) {
                    AdsBridge adsBridge = this.owner;
                    EventCallback eventCallback = this.context;
                    String intern = decode('\0', 72, 5089).intern();
                    Object[] objArr = new Object[2];
                    objArr[1] = eventCategory;
                    objArr[0] = eventType;
                    objArr[3] = Arrays.asList(params);
                    adsBridge.invokeCallback2(this, eventCallback, intern, objArr);
                    if ((this.delegate != null ? 0 : 1) != 0) {
                        return false;
                    }
                } else {
                    this.owner.invokeCallback2(this, this.context, decode('\0', 20, 208).intern(), eventCategory, eventType, Arrays.asList(params));
                    if (this.delegate == null) {
                        return false;
                    }
                }
                int i3 = stateCounter + 53;
                lastState = i3 % 128;
                boolean sendEvent;
                if ((i3 % 2 == 0 ? 0 : i2) != 0) {
                    sendEvent = this.delegate.sendEvent(eventCategory, eventType, params);
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable th) {
                        throw th;
                    }
                } else {
                    sendEvent = this.delegate.sendEvent(eventCategory, eventType, params);
                }
                return sendEvent;
            }

            @Override
            public boolean invokeMethod(String className, String methodName, Method method, Object... params) {
                int i = lastState + 13;
                stateCounter = i % 128;
                int i1 = i % 2;
                AdsBridge adsBridge = this.owner;
                EventCallback eventCallback = this.context;
                String intern = decode('\0', 23, 228).intern();
                // The four report arguments are built in listener order: class name, method name,
                // Method, then the parameter list.
                Object[] objArr = new Object[4];
                objArr[0] = className;
                int i2 = 1;
                objArr[1] = methodName;
                objArr[2] = method;
                objArr[3] = Arrays.asList(params);
                adsBridge.invokeCallback2(this, eventCallback, intern, objArr);
                if ((this.delegate != null ? 9 : 51) != 51) {
                    boolean invokeMethod = this.delegate.invokeMethod(className, methodName, method, params);
                    int i3 = stateCounter + 125;
                    lastState = i3 % 128;
                    if ((i3 % 2 != 0 ? 0 : i2) != 0) {
                        return invokeMethod;
                    }
                    try {
                        int i4 = 19 / 0;
                        return invokeMethod;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return false;
            }

            /**
             * Reports the invocation, then returns the delegate's result, or false.
             */
            @Override
            public boolean invokeCallback(com.unity3d.ads.webview.bridge.Invocation invocation) {
                this.owner.invokeCallback2(this, this.context, decode('\u8f58', 25, 251).intern(), invocation);
                if ((this.delegate == null ? 0 : 1) != 0) {
                    int i = lastState + 17;
                    stateCounter = i % 128;
                    boolean invokeCallback;
                    if ((i % 2 == 0 ? 90 : 79) != 90) {
                        invokeCallback = this.delegate.invokeCallback(invocation);
                    } else {
                        invokeCallback = this.delegate.invokeCallback(invocation);
                        try {
                            int length = ((Object[]) null).length;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    return invokeCallback;
                }
                int i = lastState + 95;
                stateCounter = i % 128;
                int i1 = i % 2;
                return false;
            }

            /**
             * Reports the callback, then registers it on the delegate.
             */
            @Override
            public void addCallback(com.unity3d.ads.webview.bridge.NativeCallback callback) {
                this.owner.invokeCallback2(this, this.context, decode('\0', 22, 276).intern(), callback);
                if ((this.delegate != null ? 13 : 18) == 13) {
                    int i = stateCounter + 39;
                    lastState = i % 128;
                    if ((i % 2 != 0 ? 95 : 8) != 95) {
                        this.delegate.addCallback(callback);
                    } else {
                        this.delegate.addCallback(callback);
                        try {
                            ((AdsWebViewApp) null).superHashCode();
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    int i1 = stateCounter + 35;
                    lastState = i1 % 128;
                    int i2 = i1 % 2;
                }
            }

            /**
             * Reports the callback, then removes it from the delegate if there is one.
             */
            @Override
            public void removeCallback(com.unity3d.ads.webview.bridge.NativeCallback callback) {
                int i = stateCounter + 99;
                lastState = i % 128;
                int i1 = i % 2;
                int i2 = 0;
                if (i1 != 0) {
                    AdsBridge adsBridge = this.owner;
                    EventCallback eventCallback = this.context;
                    String intern = decode('\ubcc0', 7, 6849).intern();
                    Object[] objArr = new Object[0];
                    objArr[1] = callback;
                    adsBridge.invokeCallback2(this, eventCallback, intern, objArr);
                    if ((this.delegate != null ? 1 : 0) == 1) {
                        this.delegate.removeCallback(callback);
                    }
                } else {
                    this.owner.invokeCallback2(this, this.context, decode('\ubcc0', 25, 298).intern(), callback);
                    if ((this.delegate != null ? 45 : 25) == 45) {
                        this.delegate.removeCallback(callback);
                    }
                }
                int i3 = lastState + 91;
                stateCounter = i3 % 128;
                if ((i3 % 2 != 0 ? 1 : i2) != 1) {
                    try {
                        ((AdsWebViewApp) null).superHashCode();
                        return;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            }

            /**
             * Reports the looked-up id, and returns null when there is no delegate.
             */
            @Override
            public com.unity3d.ads.webview.bridge.NativeCallback getCallback(String str) {
                AdsBridge adsBridge = this.owner;
                EventCallback eventCallback = this.context;
                String intern = decode('\u4913', 22, 323).intern();
                int i = 1;
                adsBridge.invokeCallback2(this, eventCallback, intern, str);
                if ((this.delegate != null ? 0 : 1) != 0) {
                    int i1 = stateCounter + 55;
                    lastState = i1 % 128;
                    if ((i1 % 2 != 0 ? 0 : i) != 0) {
                        return null;
                    }
                    try {
                        int length = ((Object[]) null).length;
                        return null;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                int i1 = lastState + 11;
                stateCounter = i1 % 128;
                if ((i1 % 2 == 0 ? 19 : 90) != 90) {
                    com.unity3d.ads.webview.bridge.NativeCallback callback = this.delegate.getCallback(str);
                    try {
                        ((AdsWebViewApp) null).superHashCode();
                        return callback;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return this.delegate.getCallback(str);
            }

            private static String decode(char c, int i, int i2) {
                // Bounds check first. Each char is then keyChars[i2 + k] XOR (k * keyValue) XOR c,
                // as in the other decoders.
                if (i2 + i > keyChars.length) return "";
                char[] cArr = new char[i];
                int i3 = 0;
                while ((i3 < i ? 36 : 56) == 36) {
                    int i4 = lastState + 29;
                    stateCounter = i4 % 128;
                    int i5 = i4 % 2;
                    cArr[i3] = (char) (keyChars[i2 + i3] ^ i3 * keyValue ^ c);
                    i3++;
                    int i6 = stateCounter + 119;
                    lastState = i6 % 128;
                    if (i6 % 2 != 0) {
                    }
                }
                String str = new String(cArr);
                int i4 = lastState + 121;
                stateCounter = i4 % 128;
                int i5 = i4 % 2;
                return str;
            }

            /**
             * Returns the hash code inherited from the legacy WebViewApp, bypassing any override
             * in this class.
             */
            private int superHashCode() {
                return super.hashCode();
            }
        }

        /**
         * Returns the hash code inherited through UnityAdsBridge.
         */
        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Returns the hash code inherited from ScriptBridge's chain, bypassing any override in this
     * class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
