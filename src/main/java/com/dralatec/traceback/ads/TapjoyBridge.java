package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJAdUnit;
import com.tapjoy.TJAdUnitActivity;
import com.tapjoy.TJAdUnitJSBridge;
import com.tapjoy.TJAwardCurrencyListener;
import com.tapjoy.TJContentActivity;
import com.tapjoy.TJCurrency;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementData;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.TJSplitWebView;
import com.tapjoy.TJVideoListener;
import com.tapjoy.TJWebView;
import com.tapjoy.Tapjoy;
import com.tapjoy.mraid.view.ActionHandler;
import com.tapjoy.mraid.view.Browser;
import com.tapjoy.mraid.view.MraidView;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TapjoyBridge extends ScriptBridge {
    static int dispatchSlot;
    static int dispatchStep = 1;

    private static char[] charTable;
    private static long cipherKey;

    static {
        try {
            java.nio.CharBuffer data = ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer();
            char[] cs = new char[Math.min(927, data.remaining())];
            data.get(cs);
            charTable = cs;
            cipherKey = -8682380531540376480L;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    public TapjoyBridge(String name, IAgent agent) {
        super(name, agent);
    }

    // Maps a class name to the Tapjoy class or wrapper class it stands for.
    @Override
    final Class findClass(String name) {
        int hashCode = name.hashCode();
        int one = 1;
        int index;
        lookup: {
            switch (hashCode) {
                case -2068051531:
                    if (name.equals(decodeString('\0', 21, 441).intern())) {
                        index = 24;
                        break lookup;
                    }
                    break;
                case -1983375197:
                    if (name.equals(decodeString('\0', 15, 403).intern())) {
                        int next = dispatchSlot + 49;
                        dispatchStep = next % 128;
                        index = (next % 2 == 0 ? 67 : 33) != 67 ? 22 : 56;
                        break lookup;
                    }
                    break;
                case -1982331486:
                    if (name.equals(decodeString('\u1b34', 25, 518).intern())) {
                        index = 28;
                        break lookup;
                    }
                    break;
                case -1687314074:
                    if (name.equals(decodeString('\0', 29, 158).intern())) {
                        int next = dispatchStep + 25;
                        dispatchSlot = next % 128;
                        index = (next % 2 != 0 ? 1 : 0) != 1 ? 8 : 48;
                        break lookup;
                    }
                    break;
                case -1640254126:
                    if ((name.equals(decodeString('\uf26b', 17, 43).intern()) ? 0 : one) != 0) {
                        break;
                    }
                    index = 2;
                    break lookup;
                case -1628534628:
                    if ((!name.equals(decodeString('\u345a', 9, 187).intern()) ? 0 : one) != 0) {
                        index = 9;
                        break lookup;
                    }
                    break;
                case -1429063965:
                    if ((name.equals(decodeString('\0', 19, 264).intern()) ? 79 : 40) != 79) {
                        break;
                    }
                    index = 14;
                    break lookup;
                case -1414965228:
                    if (name.equals(decodeString('\u5f53', 13, 103).intern())) {
                        index = 5;
                        break lookup;
                    }
                    break;
                case -1147119309: {
                    if ((name.equals(decodeString('\ua4bc', 20, 236).intern()) ? 1 : 0) != 1) {
                        break;
                    }
                    index = 12;
                    int next = dispatchStep + 105;
                    dispatchSlot = next % 128;
                    int slotBit = next % 2;
                    break lookup;
                }
                case -1018346002:
                    if (name.equals(decodeString('\ud449', 26, 566).intern())) {
                        index = 30;
                        break lookup;
                    }
                    break;
                case -872754855:
                    if (name.equals(decodeString('\0', 15, 88).intern())) {
                        index = 4;
                        break lookup;
                    }
                    break;
                case -721136035:
                    if (name.equals(decodeString('\0', 8, 256).intern())) {
                        index = 13;
                        break lookup;
                    }
                    break;
                case -714673333:
                    if (name.equals(decodeString('\0', 17, 501).intern())) {
                        index = 27;
                        break lookup;
                    }
                    break;
                case -668579974:
                    if (name.equals(decodeString('\0', 31, 196).intern())) {
                        index = 10;
                        break lookup;
                    }
                    break;
                case -593336436:
                    if (name.equals(decodeString('\u4902', 23, 418).intern())) {
                        index = 23;
                        break lookup;
                    }
                    break;
                case -217417742:
                    if (name.equals(decodeString('\0', 35, 116).intern())) {
                        index = 6;
                        break lookup;
                    }
                    break;
                case 178410181:
                    if (name.equals(decodeString('\uaa7a', 25, 476).intern())) {
                        int next = dispatchSlot + 19;
                        dispatchStep = next % 128;
                        if (next % 2 == 0) {
                            index = 11;
                            break lookup;
                        }
                        index = 26;
                        break lookup;
                    }
                    break;
                case 206635148:
                    if (name.equals(decodeString('\0', 16, 0).intern())) {
                        index = 0;
                        break lookup;
                    }
                    break;
                case 268330895:
                    if (name.equals(decodeString('\0', 16, 366).intern())) {
                        index = 19;
                        break lookup;
                    }
                    break;
                case 327820672:
                    if (name.equals(decodeString('\u3a63', 24, 342).intern())) {
                        index = 18;
                        break lookup;
                    }
                    break;
                case 689972341:
                    if (name.equals(decodeString('\ua237', 17, 592).intern())) {
                        index = 31;
                        break lookup;
                    }
                    break;
                case 705136807:
                    if (name.equals(decodeString('\0', 10, 382).intern())) {
                        index = 20;
                        break lookup;
                    }
                    break;
                case 741045788:
                    if (name.equals(decodeString('\u9a42', 27, 16).intern())) {
                        index = 1;
                        break lookup;
                    }
                    break;
                case 832039888:
                    if ((name.equals(decodeString('\0', 23, 298).intern()) ? 84 : one) != 84) {
                        break;
                    }
                    index = 16;
                    break lookup;
                case 887259486:
                    if ((name.equals(decodeString('\0', 25, 609).intern()) ? 0 : one) != 0) {
                        break;
                    }
                    index = 32;
                    break lookup;
                case 906946425:
                    if (name.equals(decodeString('\0', 15, 283).intern())) {
                        int next = dispatchStep + 115;
                        dispatchSlot = next % 128;
                        int slotBit = next % 2;
                        index = 15;
                        break lookup;
                    }
                    break;
                case 1317517621:
                    if (name.equals(decodeString('\0', 14, 462).intern())) {
                        index = 25;
                        break lookup;
                    }
                    break;
                case 1504750787:
                    if ((name.equals(decodeString('\uf374', 9, 227).intern()) ? 0 : one) != 0) {
                        break;
                    }
                    index = 11;
                    break lookup;
                case 1519750415:
                    if (name.equals(decodeString('\0', 11, 392).intern())) {
                        index = 21;
                        break lookup;
                    }
                    break;
                case 1815593736:
                    if (name.equals(decodeString('\u52dd', 7, 151).intern())) {
                        index = 7;
                        break lookup;
                    }
                    break;
                case 1891461874:
                    if (name.equals(decodeString('\u46a3', 21, 321).intern())) {
                        int next = dispatchSlot + 45;
                        dispatchStep = next % 128;
                        int slotBit = next % 2;
                        index = 17;
                        break lookup;
                    }
                    break;
                case 2004734276:
                    if (name.equals(decodeString('\0', 23, 543).intern())) {
                        int next = dispatchSlot + 69;
                        dispatchStep = next % 128;
                        index = next % 2 == 0 ? 71 : 29;
                        break lookup;
                    }
                    break;
                case 2041573826:
                    if (name.equals(decodeString('\u08de', 28, 60).intern())) {
                        index = 3;
                        break lookup;
                    }
                    break;
                default:
                    break;
            }
            index = -1;
        }
        switch (index) {
            case 0:
            case 1:
                return TJAdUnitActivity.class;
            case 2:
            case 3:
                return TJContentActivity.class;
            case 4:
                return TJPlacementData.class;
            case 5:
            case 6:
                return ActionHandler.class;
            case 7:
            case 8: {
                Class<Browser> browserClass = Browser.class;
                int next = dispatchSlot + 79;
                dispatchStep = next % 128;
                if (next % 2 == 0) {
                    try {
                        int fault = 41 / 0;
                        return browserClass;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return browserClass;
            }
            case 9:
            case 10:
                return MraidView.class;
            case 11:
            case 12:
                return TJWebView.class;
            case 13:
                return TJAdUnit.class;
            case 14:
                return TJPlacementListener.class;
            case 15:
                return TJVideoListener.class;
            case 16:
                return TJAdUnit.TJAdUnitWebViewListener.class;
            case 17:
                return TJAdUnit.TJAdUnitVideoListener.class;
            case 18:
                return TJPlacementVideoListener.class;
            case 19:
                return TJAdUnitJSBridge.class;
            case 20:
                return TJCurrency.class;
            case 21:
                return TJPlacement.class;
            case 22:
                return TJActionRequest.class;
            case 23:
                return TJAwardCurrencyListener.class;
            case 24:
                return PlacementWrapper.class;
            case 25:
            case 26:
                return TJSplitWebView.class;
            case 27:
                return VideoWrapper.class;
            case 28:
                return AdUnitWebViewWrapper.class;
            case 29:
                return AdUnitVideoWrapper.class;
            case 30:
                return PlacementVideoWrapper.class;
            case 31:
                return ActionRequestWrapper.class;
            case 32:
                return AwardCurrencyWrapper.class;
            default:
                return null;
        }
    }

    @Override
    public final String computePlacement() {
        int next = dispatchStep + 123;
        dispatchSlot = next % 128;
        int slotBit = next % 2;
        String version = Tapjoy.getVersion();
        int next2 = dispatchSlot + 37;
        dispatchStep = next2 % 128;
        int slotBit2 = next2 % 2;
        return version;
    }

    @Override
    final Map<String, Handler2> createHandlers() {
        Map<String, Handler2> map = new HashMap<>();

        map.put(decodeString('\u18bd', 16, 634).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback emit) {
                return ((TJPlacementData) args.get(0)).getPlacementName();
            }
        });
        map.put(decodeString('\u0000', 6, 650).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback emit) {
                return ((TJPlacementData) args.get(0)).getUrl();
            }
        });
        map.put(decodeString('\u0000', 15, 656).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback emit) {
                return ((TJPlacementData) args.get(0)).getHttpResponse();
            }
        });
        map.put(decodeString('\u0000', 7, 671).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback emit) {
                return ((TJPlacement) args.get(0)).getName();
            }
        });
        map.put(decodeString('\u0000', 11, 678).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback emit) {
                return ((TJPlacement) args.get(0)).getListener();
            }
        });
        map.put(decodeString('\u7583', 16, 689).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback emit) {
                return ((TJPlacement) args.get(0)).getVideoListener();
            }
        });
        map.put(decodeString('\uB109', 16, 705).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback emit) {
                ((TJPlacement) args.get(0)).setVideoListener((TJPlacementVideoListener) args.get(1));
                return null;
            }
        });
        map.put(decodeString('\u0000', 10, 721).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback emit) {
                return ((TJSplitWebView) args.get(0)).getLastUrl();
            }
        });
        map.put(decodeString('\u0000', 27, 731).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback emit) {
                return new PlacementWrapper((TJPlacementListener) args.get(0), emit);
            }
        });
        map.put(decodeString('\u0000', 23, 758).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback emit) {
                return new VideoWrapper((TJVideoListener) args.get(0), emit);
            }
        });
        map.put(decodeString('\u81c0', 31, 781).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback emit) {
                return new AdUnitWebViewWrapper((TJAdUnit.TJAdUnitWebViewListener) args.get(0), emit);
            }
        });
        map.put(decodeString('\u0000', 29, 812).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback emit) {
                return new AdUnitVideoWrapper((TJAdUnit.TJAdUnitVideoListener) args.get(0), emit);
            }
        });
        map.put(decodeString('\u0000', 32, 841).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback emit) {
                return new PlacementVideoWrapper((TJPlacementVideoListener) args.get(0), emit);
            }
        });
        map.put(decodeString('\u09f3', 23, 873).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback emit) {
                return new ActionRequestWrapper((TJActionRequest) args.get(0), emit);
            }
        });
        map.put(decodeString('\u486b', 31, 896).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback emit) {
                return new AwardCurrencyWrapper((TJAwardCurrencyListener) args.get(0), emit);
            }
        });

        int next = dispatchStep + 51;
        dispatchSlot = next % 128;
        if ((next % 2 != 0 ? 82 : 67) != 67) {
            try {
                int length = ((Object[]) null).length;
                return map;
            } catch (Throwable e) {
                throw e;
            }
        }
        return map;
    }

    // Decodes a string from the shared char table.
    private static String decodeString(char key, int length, int offset) {
        if (offset + length > charTable.length) return "";
        int next = dispatchSlot + 49;
        dispatchStep = next % 128;
        int slotBit = next % 2;
        char[] chars = new char[length];
        for (int i = 0; (i < length ? 55 : 80) == 55; i++) {
            int next2 = dispatchStep + 55;
            dispatchSlot = next2 % 128;
            int slotBit2 = next2 % 2;
            chars[i] = (char) (charTable[offset + i] ^ i * cipherKey ^ key);
        }
        return new String(chars);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable cause) throws T {
        throw (T) cause;
    }

    // Reports each callback through the bridge, then forwards it to the wrapped listener.
    class AwardCurrencyWrapper implements Supplier, TJAwardCurrencyListener {
        private static int slotA = 1;
        private static int slotB;
        private static int xorSeed = 154;

        private TapjoyBridge owner = TapjoyBridge.this;
        private TJAwardCurrencyListener listener;
        private EventCallback context;

        public AwardCurrencyWrapper(TJAwardCurrencyListener listener, EventCallback emit) {
            this.listener = listener;
            this.context = emit;
        }

        @Override
        public void onAwardCurrencyResponse(String currencyName, int amount) {
            owner.invokeCallback2(this, context, decodeName("", false, 47, 45, 255).intern(), currencyName, Integer.valueOf(amount));
            if ((listener != null ? 7 : 33) != 33) {
                int dispatchSlot = slotA + 115;
                slotB = dispatchSlot % 128;
                if ((dispatchSlot % 2 != 0 ? 65 : 52) != 65) {
                    listener.onAwardCurrencyResponse(currencyName, amount);
                } else {
                    listener.onAwardCurrencyResponse(currencyName, amount);
                    try {
                        int fault = 52 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            int dispatchSlot = slotB + 119;
            slotA = dispatchSlot % 128;
            int slotLowBit = dispatchSlot % 2;
        }

        @Override
        public void onAwardCurrencyResponseFailure(String error) {
            int dispatchSlot = slotB + 53;
            slotA = dispatchSlot % 128;
            int slotLowBit = dispatchSlot % 2;
            owner.invokeCallback2(this, context, decodeName("", false, 54, 5, 255).intern(), error);
            if ((listener != null ? 37 : 40) == 37) {
                int next = slotB + 101;
                slotA = next % 128;
                int flag = next % 2 != 0 ? 1 : 0;
                listener.onAwardCurrencyResponseFailure(error);
                if (flag != 1) {
                    try {
                        ((AwardCurrencyWrapper) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
        }

        @Override
        public final Object getWrapped() {
            int dispatchSlot = slotA + 17;
            slotB = dispatchSlot % 128;
            TJAwardCurrencyListener inner;
            if ((dispatchSlot % 2 != 0 ? 63 : 83) != 63) {
                inner = listener;
            } else {
                inner = listener;
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return inner;
        }

        private static String decodeName(String raw, boolean reversed, int length, int rotate, int salt) {
            if (raw == null || raw.isEmpty()) return "";
            char[] ascii = raw != null ? raw.toCharArray() : null;
            char[] chars = new char[length];
            int j = 0;
            for (int i = 0; (i < length ? 83 : 33) == 83; i++) {
                chars[i] = (char) (ascii[i] + salt);
                chars[i] -= xorSeed;
            }
            if (rotate > 0) {
                char[] head = new char[length];
                System.arraycopy(chars, 0, head, 0, length);
                int split = length - rotate;
                System.arraycopy(head, 0, chars, split, rotate);
                System.arraycopy(head, rotate, chars, 0, split);
            }
            char[] result;
            if (reversed) {
                int dispatchSlot = slotA + 15;
                slotB = dispatchSlot % 128;
                int slotLowBit = dispatchSlot % 2;
                result = new char[length];
                while ((j < length ? 4 : 34) == 4) {
                    result[j] = chars[length - j - 1];
                    j++;
                    int next = slotB + 17;
                    slotA = next % 128;
                    int slotLowBit2 = next % 2;
                }
            } else {
                result = chars;
            }
            return new String(result);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    class ActionRequestWrapper implements Supplier, TJActionRequest {
        private static int slotC = 1;
        private static int slotD;
        private static long xorKey = -7690311296530571974L;

        private TapjoyBridge owner = TapjoyBridge.this;
        private TJActionRequest request;
        private EventCallback context;

        public ActionRequestWrapper(TJActionRequest inner, EventCallback emit) {
            this.request = inner;
            this.context = emit;
        }

        @Override
        public String getRequestId() {
            owner.invokeCallback2(this, context, decodeName("").intern());
            if ((request != null ? 8 : 88) != 88) {
                int dispatchSlot = slotD + 117;
                slotC = dispatchSlot % 128;
                int slotBit = dispatchSlot % 2;
                String result = request.getRequestId();
                int next = slotD + 57;
                slotC = next % 128;
                if (next % 2 == 0) {
                    try {
                        int fault = 81 / 0;
                        return result;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return result;
            }
            int dispatchSlot = slotD + 11;
            slotC = dispatchSlot % 128;
            if ((dispatchSlot % 2 == 0 ? 89 : 51) != 51) {
                try {
                    int length = ((Object[]) null).length;
                    return null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }

        @Override
        public String getToken() {
            int dispatchSlot = slotD + 95;
            slotC = dispatchSlot % 128;
            if ((dispatchSlot % 2 == 0 ? 0 : 1) != 1) {
                owner.invokeCallback2(this, context, decodeName("").intern(), new Object[1]);
                if ((request != null ? 87 : 44) != 87) {
                    int next = slotD + 75;
                    slotC = next % 128;
                    int slotBit = next % 2;
                    return null;
                }
            } else {
                owner.invokeCallback2(this, context, decodeName("").intern());
                if ((request != null ? 24 : 69) != 24) {
                    int next = slotD + 75;
                    slotC = next % 128;
                    int slotBit = next % 2;
                    return null;
                }
            }
            return request.getToken();
        }

        @Override
        public void completed() {
            owner.invokeCallback2(this, context, decodeName("").intern());
            if ((request == null ? 1 : 0) != 1) {
                int dispatchSlot = slotD + 105;
                slotC = dispatchSlot % 128;
                int slotBit = dispatchSlot % 2;
                request.completed();
                int next = slotD + 11;
                slotC = next % 128;
                int slotBit2 = next % 2;
            }
        }

        @Override
        public void cancelled() {
            owner.invokeCallback2(this, context, decodeName("").intern());
            if ((request != null ? 65 : 46) != 46) {
                int dispatchSlot = slotD + 73;
                slotC = dispatchSlot % 128;
                if ((dispatchSlot % 2 == 0 ? 37 : 12) != 12) {
                    request.cancelled();
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    request.cancelled();
                }
                int next = slotC + 113;
                slotD = next % 128;
                int slotBit = next % 2;
            }
            int dispatchSlot = slotC + 125;
            slotD = dispatchSlot % 128;
            if ((dispatchSlot % 2 != 0 ? 1 : 0) != 0) {
                try {
                    int fault = 71 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        @Override
        public final Object getWrapped() {
            int dispatchSlot = slotD + 43;
            slotC = dispatchSlot % 128;
            TJActionRequest inner;
            if ((dispatchSlot % 2 == 0 ? 68 : 86) != 86) {
                inner = request;
                try {
                    ((ActionRequestWrapper) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                inner = request;
            }
            int next = slotD + 89;
            slotC = next % 128;
            int slotBit = next % 2;
            return inner;
        }

        private static String decodeName(String raw) {
            if (raw == null || raw.isEmpty()) return "";
            char[] chars = null;
            int dispatchSlot = slotC + 23;
            slotD = dispatchSlot % 128;
            if ((dispatchSlot % 2 != 0 ? 76 : 34) != 76) {
                if (raw != null) {
                    chars = raw.toCharArray();
                }
            } else {
                try {
                    ((ActionRequestWrapper) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
                if (raw != null) {
                    chars = raw.toCharArray();
                }
            }
            char salt = chars[0];
            char[] result = new char[chars.length - 1];
            int idx = 1;
            while (idx < chars.length) {
                int next = slotD + 107;
                slotC = next % 128;
                if ((next % 2 == 0 ? 0 : 1) != 0) {
                    result[idx - 1] = (char) (chars[idx] ^ idx * salt ^ xorKey);
                    idx++;
                } else {
                    result[idx >> 1] = (char) (chars[idx] ^ idx + salt ^ xorKey);
                    idx += 51;
                }
                int next2 = slotD + 63;
                slotC = next2 % 128;
                int slotBit = next2 % 2;
            }
            return new String(result);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    class PlacementVideoWrapper implements Supplier, TJPlacementVideoListener {
        private static int slotE = 1;
        private static int slotF;
        private static char[] charTable = {};

        private TapjoyBridge owner = TapjoyBridge.this;
        private TJPlacementVideoListener listener;
        private EventCallback context;

        public PlacementVideoWrapper(TJPlacementVideoListener listener, EventCallback emit) {
            this.listener = listener;
            this.context = emit;
        }

        @Override
        public void onVideoStart(TJPlacement placement) {
            int dispatchSlot = slotE + 65;
            slotF = dispatchSlot % 128;
            forward: {
                if (dispatchSlot % 2 != 0) {
                    String event = decodeName("", false, new int[]{}).intern();
                    Object[] args = new Object[0];
                    args[0] = placement;
                    owner.invokeCallback2(this, context, event, args);
                    if (listener == null) {
                        break forward;
                    }
                } else {
                    owner.invokeCallback2(this, context, decodeName("", false, new int[]{}).intern(), placement);
                    if (listener == null) {
                        break forward;
                    }
                }
                int next = slotE + 33;
                slotF = next % 128;
                if ((next % 2 != 0 ? 86 : 76) != 76) {
                    listener.onVideoStart(placement);
                    try {
                        ((PlacementVideoWrapper) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    listener.onVideoStart(placement);
                }
            }
            int next = slotE + 87;
            slotF = next % 128;
            if ((next % 2 != 0 ? 37 : 58) != 58) {
                try {
                    ((PlacementVideoWrapper) null).superHashCode();
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        @Override
        public void onVideoError(TJPlacement placement, String error) {
            int dispatchSlot = slotF + 121;
            slotE = dispatchSlot % 128;
            int slotBit = dispatchSlot % 2;
            if ((slotBit == 0 ? 0 : 1) != 1) {
                String event = decodeName("", true, new int[]{}).intern();
                Object[] args = new Object[3];
                args[0] = placement;
                args[0] = error;
                owner.invokeCallback2(this, context, event, args);
                if (listener == null) {
                    return;
                }
            } else {
                owner.invokeCallback2(this, context, decodeName("", true, new int[]{}).intern(), placement, error);
                if (listener == null) {
                    return;
                }
            }
            int next = slotE + 65;
            slotF = next % 128;
            int slotBit2 = next % 2;
            listener.onVideoError(placement, error);
            int next2 = slotE + 115;
            slotF = next2 % 128;
            int slotBit3 = next2 % 2;
        }

        @Override
        public void onVideoComplete(TJPlacement placement) {
            int dispatchSlot = slotF + 21;
            slotE = dispatchSlot % 128;
            if (dispatchSlot % 2 == 0) {
                String event = decodeName("", true, new int[]{}).intern();
                Object[] args = new Object[0];
                args[1] = placement;
                owner.invokeCallback2(this, context, event, args);
                if ((listener != null ? 67 : 78) == 78) {
                    return;
                }
            } else {
                owner.invokeCallback2(this, context, decodeName("", false, new int[]{}).intern(), placement);
                if (listener == null) {
                    return;
                }
            }
            int next = slotF + 107;
            slotE = next % 128;
            if (next % 2 == 0) {
                listener.onVideoComplete(placement);
                try {
                    int fault = 3 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                listener.onVideoComplete(placement);
            }
            int next2 = slotF + 61;
            slotE = next2 % 128;
            int slotBit = next2 % 2;
        }

        @Override
        public final Object getWrapped() {
            int dispatchSlot = slotE + 85;
            slotF = dispatchSlot % 128;
            int slotBit = dispatchSlot % 2;
            TJPlacementVideoListener inner = listener;
            int next = slotF + 29;
            slotE = next % 128;
            if ((next % 2 == 0 ? 71 : 83) != 71) {
                return inner;
            }
            try {
                int fault = 36 / 0;
                return inner;
            } catch (Throwable e) {
                throw e;
            }
        }

        private static String decodeName(String raw, boolean reversed, int[] layout) {
            if (layout.length == 0) return "";
            int dispatchSlot = slotE + 81;
            slotF = dispatchSlot % 128;
            int slotBit = dispatchSlot % 2;
            int pos = 0;
            byte[] additive;
            try {
                additive = raw != null ? raw.getBytes("ISO-8859-1") : null;
            } catch (UnsupportedEncodingException e) {
                throw rethrow(e);
            }
            int start = layout[0];
            int split = layout[1];
            int carry = layout[2];
            int fold = layout[3];
            char[] chars = charTable;
            char[] buffer = new char[split];
            System.arraycopy(chars, start, buffer, 0, split);
            char[] encoded;
            if (additive != null) {
                int next = slotF + 9;
                slotE = next % 128;
                int slotBit2 = next % 2;
                encoded = new char[split];
                char state = '\0';
                for (int i = 0; (i < split ? 62 : 14) == 62; i++) {
                    int next2 = slotE + 9;
                    slotF = next2 % 128;
                    int slotBit3 = next2 % 2;
                    if ((additive[i] == 1 ? 1 : 0) != 1) {
                        encoded[i] = (char) ((buffer[i] << 1) - state);
                    } else {
                        int next3 = slotE + 27;
                        slotF = next3 % 128;
                        if (next3 % 2 != 0) {
                            encoded[i] = (char) ((buffer[i] >> 0 >>> 0) + state);
                        } else {
                            encoded[i] = (char) ((buffer[i] << 1) + 1 - state);
                        }
                    }
                    state = encoded[i];
                }
            } else {
                encoded = buffer;
            }
            if (fold > 0) {
                int next = slotF + 73;
                slotE = next % 128;
                if (next % 2 == 0) {
                    char[] bucket = new char[split];
                    System.arraycopy(encoded, 1, bucket, 1, split);
                    System.arraycopy(bucket, 1, encoded, split >> fold, fold);
                    System.arraycopy(bucket, fold, encoded, 0, split / fold);
                } else {
                    char[] bucket = new char[split];
                    System.arraycopy(encoded, 0, bucket, 0, split);
                    int tail = split - fold;
                    System.arraycopy(bucket, 0, encoded, tail, fold);
                    System.arraycopy(bucket, fold, encoded, 0, tail);
                }
            }
            char[] reversedBuf;
            if (reversed) {
                int next = slotF + 103;
                slotE = next % 128;
                int slotBit2 = next % 2;
                reversedBuf = new char[split];
                for (int i = 0; i < split; i++) {
                    reversedBuf[i] = encoded[split - i - 1];
                }
            } else {
                reversedBuf = encoded;
            }
            if ((carry > 0 ? 0 : 1) == 0) {
                int next = slotE + 39;
                slotF = next % 128;
                int slotBit2 = next % 2;
                for (; (pos < split ? 40 : 3) != 3; pos++) {
                    reversedBuf[pos] -= layout[2];
                }
            }
            return new String(reversedBuf);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    class AdUnitVideoWrapper implements Supplier, TJAdUnit.TJAdUnitVideoListener {
        private static int slotG = 1;
        private static long xorKey = 2665736983756867973L;
        private static int slotH;

        private TapjoyBridge owner = TapjoyBridge.this;
        private TJAdUnit.TJAdUnitVideoListener listener;
        private EventCallback context;

        public AdUnitVideoWrapper(TJAdUnit.TJAdUnitVideoListener listener, EventCallback emit) {
            this.listener = listener;
            this.context = emit;
        }

        @Override
        public void onVideoStart() {
            int dispatchSlot = slotG + 53;
            slotH = dispatchSlot % 128;
            if ((dispatchSlot % 2 != 0 ? 55 : 75) != 55) {
                owner.invokeCallback2(this, context, decodeName("").intern());
                if ((listener != null ? 77 : 26) != 26) {
                    listener.onVideoStart();
                }
            } else {
                owner.invokeCallback2(this, context, decodeName("").intern(), new Object[1]);
                if (listener != null) {
                    listener.onVideoStart();
                }
            }
            int next = slotH + 83;
            slotG = next % 128;
            if (next % 2 == 0) {
                try {
                    int fault = 18 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        @Override
        public void onVideoCompleted() {
            int dispatchSlot = slotH + 43;
            slotG = dispatchSlot % 128;
            if ((dispatchSlot % 2 == 0 ? 0 : 1) != 1) {
                owner.invokeCallback2(this, context, decodeName("").intern());
                if ((listener != null ? 37 : 56) == 56) {
                    return;
                }
            } else {
                owner.invokeCallback2(this, context, decodeName("").intern());
                if (listener == null) {
                    return;
                }
            }
            listener.onVideoCompleted();
            int next = slotG + 5;
            slotH = next % 128;
            int slotBit = next % 2;
        }

        @Override
        public void onVideoError(String error) {
            owner.invokeCallback2(this, context, decodeName("").intern(), error);
            if (listener != null) {
                int dispatchSlot = slotH + 17;
                slotG = dispatchSlot % 128;
                if ((dispatchSlot % 2 == 0 ? 1 : 0) != 0) {
                    listener.onVideoError(error);
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    listener.onVideoError(error);
                }
                int next = slotG + 39;
                slotH = next % 128;
                int slotBit = next % 2;
            }
        }

        @Override
        public final Object getWrapped() {
            int dispatchSlot = slotH + 61;
            slotG = dispatchSlot % 128;
            TJAdUnit.TJAdUnitVideoListener inner;
            if ((dispatchSlot % 2 == 0 ? 0 : 1) != 0) {
                inner = this.listener;
            } else {
                inner = this.listener;
                try {
                    ((AdUnitVideoWrapper) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            }
            int next = slotH + 109;
            slotG = next % 128;
            if ((next % 2 == 0 ? 89 : 78) != 89) {
                return inner;
            }
            try {
                ((AdUnitVideoWrapper) null).superHashCode();
                return inner;
            } catch (Throwable e) {
                throw e;
            }
        }

        private static String decodeName(String raw) {
            if (raw == null || raw.isEmpty()) return "";
            char[] buffer = null;
            if ((raw != null ? 1 : 0) != 0) {
                int dispatchSlot = slotG + 117;
                slotH = dispatchSlot % 128;
                if (dispatchSlot % 2 != 0) {
                    buffer = raw.toCharArray();
                    try {
                        ((AdUnitVideoWrapper) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    buffer = raw.toCharArray();
                }
            }
            char keyChar = buffer[0];
            char[] decoded = new char[buffer.length - 1];
            int idx = 1;
            while ((idx < buffer.length ? 0 : 1) != 1) {
                decoded[idx - 1] = (char) (buffer[idx] ^ idx * keyChar ^ xorKey);
                idx++;
                int next = slotH + 5;
                slotG = next % 128;
                int slotBit = next % 2;
            }
            return new String(decoded);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    class AdUnitWebViewWrapper implements Supplier, TJAdUnit.TJAdUnitWebViewListener {
        private static int slotI;
        private static boolean flagA = true;
        private static int slotJ = 1;
        private static boolean flagB = true;
        private static int keyOffset = 138;
        private static char[] charTable = {};

        private TapjoyBridge owner = TapjoyBridge.this;
        private TJAdUnit.TJAdUnitWebViewListener listener;
        private EventCallback context;

        public AdUnitWebViewWrapper(TJAdUnit.TJAdUnitWebViewListener listener, EventCallback emit) {
            this.listener = listener;
            this.context = emit;
        }

        @Override
        public void onContentReady() {
            int dispatchSlot = slotJ + 119;
            slotI = dispatchSlot % 128;
            forward: {
                if (dispatchSlot % 2 != 0) {
                    owner.invokeCallback2(this, context, decodeText(25, (int[]) null, (String) null, "").intern(), new Object[1]);
                    if ((listener != null ? 6 : 63) == 63) {
                        break forward;
                    }
                } else {
                    owner.invokeCallback2(this, context, decodeText(127, (int[]) null, (String) null, "").intern());
                    if ((listener != null ? 33 : 19) == 19) {
                        break forward;
                    }
                }
                listener.onContentReady();
                int next = slotI + 77;
                slotJ = next % 128;
                int slotBit = next % 2;
            }
            int next = slotI + 107;
            slotJ = next % 128;
            if ((next % 2 == 0 ? 35 : 93) != 35) {
                return;
            }
            try {
                ((AdUnitWebViewWrapper) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public void onClosed() {
            int dispatchSlot = slotJ + 101;
            slotI = dispatchSlot % 128;
            int slotBit = dispatchSlot % 2;
            owner.invokeCallback2(this, context, decodeText(127, (int[]) null, (String) null, "").intern());
            if ((listener != null ? 32 : 1) != 1) {
                int next = slotJ + 17;
                slotI = next % 128;
                int flag = next % 2 == 0 ? 1 : 0;
                listener.onClosed();
                if (flag != 1) {
                    try {
                        ((AdUnitWebViewWrapper) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
        }

        @Override
        public void onClick() {
            owner.invokeCallback2(this, context, decodeText(127, (int[]) null, (String) null, "").intern());
            if ((listener != null ? 21 : 44) == 21) {
                int dispatchSlot = slotJ + 43;
                slotI = dispatchSlot % 128;
                int slotBit = dispatchSlot % 2;
                listener.onClick();
                int next = slotJ + 67;
                slotI = next % 128;
                int slotBit2 = next % 2;
            }
        }

        @Override
        public final Object getWrapped() {
            int dispatchSlot = slotI + 101;
            slotJ = dispatchSlot % 128;
            TJAdUnit.TJAdUnitWebViewListener inner;
            if ((dispatchSlot % 2 == 0 ? 1 : 0) != 1) {
                inner = listener;
            } else {
                inner = listener;
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return inner;
        }

        private static String decodeText(int base, int[] codes, String text, String data) {
            byte[] bytes = null;
            int dispatchSlot = slotI + 77;
            slotJ = dispatchSlot % 128;
            int slotBit = dispatchSlot % 2;
            if (data != null) {
                int next = slotJ + 119;
                slotI = next % 128;
                int slotBit2 = next % 2;
                try {
                    bytes = data.getBytes("ISO-8859-1");
                } catch (UnsupportedEncodingException e) {
                    throw rethrow(e);
                }
            }
            char[] provided = text != null ? text.toCharArray() : null;
            char[] table = charTable;
            int shift = keyOffset;
            if (flagA) {
                int length = bytes.length;
                char[] out = new char[length];
                for (int pos = 0; (pos < length ? 0 : 1) == 0; pos++) {
                    int next = slotI + 85;
                    slotJ = next % 128;
                    int slotBit2 = next % 2;
                    out[pos] = (char) (table[bytes[length - 1 - pos] + base] - shift);
                }
                return new String(out);
            }
            if (flagB) {
                int length = provided.length;
                char[] out = new char[length];
                for (int pos = 0; pos < length; pos++) {
                    out[pos] = (char) (table[provided[length - 1 - pos] - base] - shift);
                }
                return new String(out);
            }
            int length = codes.length;
            char[] out = new char[length];
            for (int pos = 0; pos < length; pos++) {
                int next = slotJ + 9;
                slotI = next % 128;
                int slotBit2 = next % 2;
                out[pos] = (char) (table[codes[length - 1 - pos] - base] - shift);
            }
            return new String(out);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    class VideoWrapper implements Supplier, TJVideoListener {
        private static int slotK = 1;
        private static int slotL;
        private static char[] charTable = {};

        private TapjoyBridge owner = TapjoyBridge.this;
        private TJVideoListener listener;
        private EventCallback context;

        public VideoWrapper(TJVideoListener listener, EventCallback emit) {
            this.listener = listener;
            this.context = emit;
        }

        @Override
        public void onVideoStart() {
            int dispatchSlot = slotK + 71;
            slotL = dispatchSlot % 128;
            if (dispatchSlot % 2 != 0) {
                owner.invokeCallback2(this, context, decodeName("", false, new int[]{}).intern());
                if (listener == null) {
                    return;
                }
            } else {
                owner.invokeCallback2(this, context, decodeName("", false, new int[]{}).intern());
                if ((listener != null ? 41 : 82) == 82) {
                    return;
                }
            }
            int next = slotK + 67;
            slotL = next % 128;
            if ((next % 2 != 0 ? 27 : 74) != 74) {
                listener.onVideoStart();
                try {
                    ((VideoWrapper) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                listener.onVideoStart();
            }
            int next2 = slotL + 109;
            slotK = next2 % 128;
            int slotBit = next2 % 2;
        }

        @Override
        public void onVideoError(int errorCode) {
            int dispatchSlot = slotL + 79;
            slotK = dispatchSlot % 128;
            int branch = dispatchSlot % 2 == 0 ? 68 : 36;
            if (branch != 36) {
                String event = decodeName("", true, new int[]{}).intern();
                Object[] args = new Object[1];
                args[1] = errorCode;
                owner.invokeCallback2(this, context, event, args);
                if ((listener != null ? 33 : 71) == 71) {
                    return;
                }
            } else {
                owner.invokeCallback2(this, context, decodeName("", false, new int[]{}).intern(), Integer.valueOf(errorCode));
                if ((listener == null ? 0 : 1) == 0) {
                    return;
                }
            }
            listener.onVideoError(errorCode);
            int next = slotK + 87;
            slotL = next % 128;
            int slotBit = next % 2;
        }

        @Override
        public void onVideoComplete() {
            owner.invokeCallback2(this, context, decodeName("", false, new int[]{}).intern());
            if ((listener != null ? 1 : 0) == 1) {
                int dispatchSlot = slotL + 99;
                slotK = dispatchSlot % 128;
                int slotBit = dispatchSlot % 2;
                listener.onVideoComplete();
                int next = slotK + 3;
                slotL = next % 128;
                int slotBit2 = next % 2;
            }
        }

        @Override
        public final Object getWrapped() {
            int dispatchSlot = slotK + 103;
            slotL = dispatchSlot % 128;
            TJVideoListener inner;
            if ((dispatchSlot % 2 != 0 ? 0 : 1) != 1) {
                inner = this.listener;
                try {
                    ((VideoWrapper) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                inner = this.listener;
            }
            return inner;
        }

        private static String decodeName(String raw, boolean reversed, int[] layout) {
            if (layout.length == 0) return "";
            byte[] additive;
            try {
                additive = (raw != null ? 61 : 3) != 3 ? raw.getBytes("ISO-8859-1") : null;
            } catch (UnsupportedEncodingException e) {
                throw rethrow(e);
            }
            int pos = 0;
            int start = layout[0];
            int split = layout[1];
            int carry = layout[2];
            int fold = layout[3];
            char[] chars = charTable;
            char[] buffer = new char[split];
            System.arraycopy(chars, start, buffer, 0, split);

            char[] encoded;
            if ((additive != null ? 0 : 1) != 1) {
                int dispatchSlot = slotL + 81;
                slotK = dispatchSlot % 128;
                int parity;
                if (dispatchSlot % 2 == 0) {
                    encoded = new char[split];
                    parity = 1;
                } else {
                    encoded = new char[split];
                    parity = 0;
                }

                int next = slotL + 15;
                slotK = next % 128;
                int slotBit = next % 2;

                char state = (char) parity;
                for (int i = 0; i < split; i++) {
                    int next2 = slotL + 99;
                    slotK = next2 % 128;
                    int slotBit2 = next2 % 2;
                    if (additive[i] == 1) {
                        encoded[i] = (char) ((buffer[i] << 1) + 1 - state);
                    } else {
                        encoded[i] = (char) ((buffer[i] << 1) - state);
                    }
                    state = encoded[i];
                }
            } else {
                encoded = buffer;
            }

            if (fold > 0) {
                char[] bucket = new char[split];
                System.arraycopy(encoded, 0, bucket, 0, split);
                int tail = split - fold;
                System.arraycopy(bucket, 0, encoded, tail, fold);
                System.arraycopy(bucket, fold, encoded, 0, tail);
            }

            char[] reversedBuf;
            if (reversed) {
                reversedBuf = new char[split];
                for (int i = 0; (i < split ? 0 : 1) == 0; i++) {
                    reversedBuf[i] = encoded[(split - i) - 1];
                }
            } else {
                reversedBuf = encoded;
            }

            if (carry > 0) {
                while (pos < split) {
                    reversedBuf[pos] -= layout[2];
                    pos++;
                    int next = slotK + 115;
                    slotL = next % 128;
                    int slotBit = next % 2;
                }
            }

            return new String(reversedBuf);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    class PlacementWrapper implements Supplier, TJPlacementListener {
        private static int slotM = 1;
        private static char keyChar;
        private static int slotN;
        private static long key = -5337723511783018146L;
        private static int slotO;

        private TapjoyBridge owner = TapjoyBridge.this;
        private TJPlacementListener listener;
        private EventCallback context;

        PlacementWrapper(TJPlacementListener listener, EventCallback emit) {
            this.listener = listener;
            this.context = emit;
        }

        @Override
        public void onRequestSuccess(TJPlacement placement) {
            int dispatchSlot = slotM + 55;
            slotN = dispatchSlot % 128;
            int slotBit = dispatchSlot % 2;
            owner.invokeCallback2(this, context, decodeName("", "", '\u0000', 0, "").intern(), placement);
            if ((listener != null ? 20 : 0) != 0) {
                int next = slotM + 49;
                slotN = next % 128;
                if ((next % 2 != 0 ? 8 : 95) != 8) {
                    listener.onRequestSuccess(placement);
                } else {
                    listener.onRequestSuccess(placement);
                    try {
                        int fault = 33 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
        }

        @Override
        public void onRequestFailure(TJPlacement placement, TJError error) {
            owner.invokeCallback2(this, context, decodeName("", "", '\u0000', 0, "").intern(), placement, error);
            if ((listener != null ? 1 : 0) != 0) {
                int dispatchSlot = slotM + 53;
                slotN = dispatchSlot % 128;
                int slotBit = dispatchSlot % 2;
                listener.onRequestFailure(placement, error);
            }
            int dispatchSlot = slotN + 41;
            slotM = dispatchSlot % 128;
            int slotBit2 = dispatchSlot % 2;
        }

        @Override
        public void onContentReady(TJPlacement placement) {
            owner.invokeCallback2(this, context, decodeName("", "", '\u0000', 0, "").intern(), placement);
            if ((listener != null ? 33 : 66) == 33) {
                int dispatchSlot = slotM + 85;
                slotN = dispatchSlot % 128;
                if ((dispatchSlot % 2 != 0 ? 75 : 73) != 75) {
                    listener.onContentReady(placement);
                } else {
                    listener.onContentReady(placement);
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                int next = slotM + 85;
                slotN = next % 128;
                int slotBit = next % 2;
            }
        }

        @Override
        public void onContentShow(TJPlacement placement) {
            int dispatchSlot = slotN + 51;
            slotM = dispatchSlot % 128;
            int slotBit = dispatchSlot % 2;
            if ((slotBit == 0 ? 1 : 0) != 0) {
                String event = decodeName("", "", '\u0000', 1274419652, "").intern();
                Object[] args = new Object[1];
                args[1] = placement;
                owner.invokeCallback2(this, context, event, args);
                if ((listener != null ? 1 : 0) == 0) {
                    return;
                }
            } else {
                owner.invokeCallback2(this, context, decodeName("", "", '\u0000', 1274419652, "").intern(), placement);
                if ((listener != null ? 1 : 0) != 1) {
                    return;
                }
            }
            listener.onContentShow(placement);
            int next = slotM + 59;
            slotN = next % 128;
            int slotBit2 = next % 2;
        }

        @Override
        public void onContentDismiss(TJPlacement placement) {
            owner.invokeCallback2(this, context, decodeName("", "", '\u0000', 0, "").intern(), placement);
            if ((listener == null ? 1 : 0) != 1) {
                int dispatchSlot = slotM + 99;
                slotN = dispatchSlot % 128;
                int slotBit = dispatchSlot % 2;
                listener.onContentDismiss(placement);
                int next = slotN + 85;
                slotM = next % 128;
                int slotBit2 = next % 2;
            }
            int dispatchSlot = slotN + 89;
            slotM = dispatchSlot % 128;
            if ((dispatchSlot % 2 == 0 ? 3 : 71) != 71) {
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        @Override
        public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
            int dispatchSlot = slotN + 93;
            slotM = dispatchSlot % 128;
            int slotBit = dispatchSlot % 2;
            owner.invokeCallback2(this, context, decodeName("", "", '\u0000', 1705198623, "").intern(), placement, request, productId);
            if ((listener != null ? 35 : 2) != 2) {
                int next = slotN + 99;
                slotM = next % 128;
                if ((next % 2 == 0 ? 0 : 1) != 1) {
                    listener.onPurchaseRequest(placement, request, productId);
                    try {
                        ((PlacementWrapper) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    listener.onPurchaseRequest(placement, request, productId);
                }
            }
            int next = slotN + 63;
            slotM = next % 128;
            if ((next % 2 == 0 ? 3 : 16) != 3) {
                return;
            }
            try {
                int fault = 52 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
            int dispatchSlot = slotN + 103;
            slotM = dispatchSlot % 128;
            int slotBit = dispatchSlot % 2;
            owner.invokeCallback2(this, context, decodeName("", "", '\u0000', 1083063182, "").intern(), placement, request, itemId, Integer.valueOf(quantity));
            if ((listener != null ? 1 : 0) == 1) {
                int next = slotM + 101;
                slotN = next % 128;
                int slotBit2 = next % 2;
                listener.onRewardRequest(placement, request, itemId, quantity);
            }
            int next = slotM + 7;
            slotN = next % 128;
            if ((next % 2 != 0 ? 70 : 77) != 70) {
                return;
            }
            try {
                ((PlacementWrapper) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public void onClick(TJPlacement placement) {
            int dispatchSlot = slotM + 115;
            slotN = dispatchSlot % 128;
            int slotBit = dispatchSlot % 2;
            owner.invokeCallback2(this, context, decodeName("", "", '\udf00', 434338691, "").intern(), placement);
            if ((listener != null ? 97 : 65) == 97) {
                int next = slotN + 55;
                slotM = next % 128;
                int slotBit2 = next % 2;
                listener.onClick(placement);
            }
            int next = slotM + 105;
            slotN = next % 128;
            int slotBit3 = next % 2;
        }

        @Override
        public final Object getWrapped() {
            int dispatchSlot = slotN + 15;
            slotM = dispatchSlot % 128;
            int slotBit = dispatchSlot % 2;
            TJPlacementListener inner = listener;
            int next = slotM + 119;
            slotN = next % 128;
            if ((next % 2 != 0 ? 1 : 0) != 0) {
                try {
                    int fault = 86 / 0;
                    return inner;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return inner;
        }

        private static String decodeName(String raw, String payload, char parity, int spacing, String token) {
            if (raw == null || raw.isEmpty()) return "";
            int dispatchSlot = slotM + 119;
            slotN = dispatchSlot % 128;
            int slotBit = dispatchSlot % 2;
            char[] tokenChars = null;
            if (token != null) {
                int next = slotM + 87;
                slotN = next % 128;
                int slotBit2 = next % 2;
                tokenChars = token.toCharArray();
            }
            char[] xor = null;
            if ((payload != null ? 23 : 16) == 23) {
                xor = payload.toCharArray();
                int next = slotN + 117;
                slotM = next % 128;
                int slotBit2 = next % 2;
            }
            char[] payloadChars = null;
            if ((raw != null ? 0 : 1) == 0) {
                int next = slotM + 61;
                slotN = next % 128;
                int slotBit2 = next % 2;
                payloadChars = raw.toCharArray();
            }
            char[] state = tokenChars.clone();
            char[] mix = xor.clone();
            state[0] = (char) (parity ^ state[0]);
            mix[2] += (char) spacing;
            int length = payloadChars.length;
            char[] encoded = new char[length];
            for (int pos = 0; pos < length; pos++) {
                CharMixer.mixStep(state, mix, pos);
                encoded[pos] = (char) (payloadChars[pos] ^ state[(pos + 3) % 4] ^ key ^ slotO ^ keyChar);
            }
            return new String(encoded);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
