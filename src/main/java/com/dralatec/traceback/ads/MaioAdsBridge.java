package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.maio.sdk.android.AdFullscreenActivity;
import jp.maio.sdk.android.FailNotificationReason;
import jp.maio.sdk.android.HtmlBasedAdActivity;
import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsInstance;
import jp.maio.sdk.android.MaioAdsListener;
import jp.maio.sdk.android.MaioAdsListenerInterface;

public final class MaioAdsBridge extends ScriptBridge {
    public MaioAdsBridge(String placement, IAgent agent) {
        super(placement, agent);
    }

    @Override
    public final String computePlacement() {
        return MaioAds.getSdkVersion();
    }

    @Override
    final Class findClass(String className) {
        if (className.equals(decode('\0', 7, 0).intern())) return MaioAds.class;
        if (className.equals(decode('\0', 20, 7).intern())) return AdFullscreenActivity.class;
        if (className.equals(decode('\u6361', 40, 27).intern())) return AdFullscreenActivity.class;
        if (className.equals(decode('\0', 19, 67).intern())) return HtmlBasedAdActivity.class;
        if (className.equals(decode('\uf187', 39, 86).intern())) return HtmlBasedAdActivity.class;
        if (className.equals(decode('\0', 15, 125).intern())) return MaioAdsInstance.class;
        if (className.equals(decode('\0', 15, 140).intern())) return MaioAdsListener.class;
        if (className.equals(decode('\u5768', 26, 179).intern())) return ListenerProxy.class;
        if (className.equals(decode('\u961b', 24, 155).intern())) return MaioAdsListenerInterface.class;
        return null;
    }

    @Override
    final Map<String, Handler2> createHandlers() {
        Map<String, Handler2> out = new HashMap<>();
        out.put(decode('\ufcc5', 18, 205).intern(), new ListenerInitHandler());
        out.put(decode('\ua4bc', 32, 223).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback cb) {
                return new ListenerProxy((MaioAdsListenerInterface) args.get(0), cb);
            }
        });
        return out;
    }

    class ListenerProxy implements MaioAdsListenerInterface, Supplier {
        private MaioAdsListenerInterface listener;
        private EventCallback context;

        ListenerProxy(MaioAdsListenerInterface listener, EventCallback context) {
            this.listener = listener;
            this.context = context;
        }

        @Override
        public void onInitialized() {
            invokeCallback2(this, context, decipher(38, (byte) 58, "").intern());
            if (listener != null) {
                listener.onInitialized();
            }
        }

        @Override
        public void onChangedCanShow(String zoneId, boolean newValue) {
            invokeCallback2(this, context, decipher(41, (byte) 65, "").intern(), zoneId, newValue);
            if (listener != null) {
                listener.onChangedCanShow(zoneId, newValue);
            }
        }

        @Override
        public void onOpenAd(String zoneId) {
            invokeCallback2(this, context, decipher(33, (byte) 81, "").intern(), zoneId);
            if (listener != null) {
                listener.onOpenAd(zoneId);
            }
        }

        @Override
        public void onStartedAd(String zoneId) {
            invokeCallback2(this, context, decipher(36, (byte) 111, "").intern(), zoneId);
            if (listener != null) {
                listener.onStartedAd(zoneId);
            }
        }

        @Override
        public void onFinishedAd(int playtime, boolean skipped, int duration, String zoneId) {
            invokeCallback2(this, context, decipher(37, (byte) 53, "").intern(), playtime, skipped, duration, zoneId);
            if (listener != null) {
                listener.onFinishedAd(playtime, skipped, duration, zoneId);
            }
        }

        @Override
        public void onClosedAd(String zoneId) {
            invokeCallback2(this, context, decipher(35, (byte) 107, "").intern(), zoneId);
            if (listener != null) {
                listener.onClosedAd(zoneId);
            }
        }

        @Override
        public void onClickedAd(String zoneId) {
            invokeCallback2(this, context, decipher(36, (byte) 72, "").intern(), zoneId);
            if (listener != null) {
                listener.onClickedAd(zoneId);
            }
        }

        @Override
        public void onFailed(FailNotificationReason code, String zoneId) {
            invokeCallback2(this, context, decipher(33, (byte) 114, "").intern(), code, zoneId);
            if (listener != null) {
                listener.onFailed(code, zoneId);
            }
        }

        @Override
        public final Object getWrapped() {
            return listener;
        }
    }

    private static char[] decodeTable = {  };
    private static long decodeSeed = -8162750581404766755L;

    // XOR-decodes a slice of the string table
    private static String decode(char prefix, int length, int base) {
        if (base + length > decodeTable.length) return "";
        char[] out = new char[length];
        for (int i = 0; i < length; ++i)
            out[i] = (char) (decodeTable[base + i] ^ i * decodeSeed ^ prefix);
        return new String(out);
    }

    private static char[] gridChars = {  };
    private static char gridKey = '\u0006';

    // Reverses a digraph substitution over the character grid
    private static String decipher(int length, byte shift, String data) {
        if (data == null || data.isEmpty()) return "";
        char[] in = data != null ? data.toCharArray() : null;
        char[] table = gridChars;
        char key = gridKey;
        char[] out = new char[length];
        if (length % 2 != 0) {
            length--;
            out[length] = (char) (in[length] - shift);
        }
        if (length > 1) {
            for (int i = 0; i < length; i += 2) {
                char first = in[i];
                char second = in[i + 1];
                if (first == second) {
                    out[i] = (char) (first - shift);
                    out[i + 1] = (char) (second - shift);
                } else {
                    int row1 = CipherGrid.row(first, key);
                    int col1 = CipherGrid.column(first, key);
                    int row2 = CipherGrid.row(second, key);
                    int col2 = CipherGrid.column(second, key);
                    if (col1 == col2) {
                        out[i] = table[CipherGrid.cell(CipherGrid.next(row1, key), col1, key)];
                        out[i + 1] = table[CipherGrid.cell(CipherGrid.next(row2, key), col2, key)];
                    } else if (row1 == row2) {
                        out[i] = table[CipherGrid.cell(row1, CipherGrid.next(col1, key), key)];
                        out[i + 1] = table[CipherGrid.cell(row2, CipherGrid.next(col2, key), key)];
                    } else {
                        out[i] = table[CipherGrid.cell(row1, col2, key)];
                        out[i + 1] = table[CipherGrid.cell(row2, col1, key)];
                    }
                }
            }
        }
        return new String(out);
    }
}
