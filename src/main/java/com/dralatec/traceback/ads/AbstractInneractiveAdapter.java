package com.dralatec.traceback.ads;

import com.fyber.inneractive.sdk.R;
import com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity;
import com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity;
import com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivityCore;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.enums.Tap;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdRenderer;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveAdViewVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveContentController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListenerAdapter;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveMediationName;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.external.VideoContentListener;
import com.fyber.inneractive.sdk.external.VideoContentListenerAdapter;
import com.fyber.inneractive.sdk.mraid.IAMraidKit;
import com.fyber.inneractive.sdk.ui.IAbaseWebView;
import com.fyber.inneractive.sdk.ui.IAmraidWebView;
import com.fyber.inneractive.sdk.ui.IAmraidWebViewController;
import com.fyber.inneractive.sdk.ui.IArichMediaVideoView;
import com.fyber.inneractive.sdk.ui.IArichMediaVideoViewCore;
import com.fyber.inneractive.sdk.video.IAVideoKit;
import com.dralatec.traceback.IAgent;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractInneractiveAdapter extends ScriptBridge {

    AbstractInneractiveAdapter(String path, IAgent agent) {
        super(path, agent);
    }

    public static class InneractiveAdapter extends AbstractInneractiveAdapter {

        private static char[] arrayKey2;
        private static long stringKey2;

        // Loads the character table used to decode the string literals of this class.
        static {
            try {
                java.nio.CharBuffer data = ByteBuffer.wrap(""
                        .getBytes("ISO-8859-1")).asCharBuffer();
                char[] chars = new char[Math.min(1472, data.remaining())];
                data.get(chars);
                arrayKey2 = chars;
                stringKey2 = -912647357590315261L;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        class AdListenerProxy implements InneractiveFullscreenAdEventsListener, Supplier {

            private static short[] shortTable;
            private static int lengthBias = 66;
            private static byte[] byteTable = {};
            private static int indexBias = -1272794200;
            private static int charBias = -1429752465;

            private InneractiveAdapter outer = InneractiveAdapter.this;

            private InneractiveFullscreenAdEventsListener listener;
            private EventCallback callback;

            AdListenerProxy(InneractiveFullscreenAdEventsListener listener, EventCallback callback) {
                this.listener = listener;
                this.callback = callback;
            }

            @Override
            public void onAdImpression(InneractiveAdSpot adSpot) {
                outer.invokeCallback(this, callback, decodeDeltas(1272794200, 1429752538, (short) 0, (byte) 0, -14).intern(), adSpot);
                if (listener != null)
                    listener.onAdImpression(adSpot);
            }

            @Override
            public void onAdClicked(InneractiveAdSpot adSpot) {
                outer.invokeCallback(this, callback, decodeDeltas(1272794251, 1429752538, (short) 0, (byte) 0, -17).intern(), adSpot);
                if (listener != null)
                    listener.onAdClicked(adSpot);
            }

            @Override
            public void onAdWillCloseInternalBrowser(InneractiveAdSpot adSpot) {
                outer.invokeCallback(this, callback, decodeDeltas(1272794299, 1429752538, (short) 0, (byte) 0, 0).intern(), adSpot);
                if (listener != null)
                    listener.onAdWillCloseInternalBrowser(adSpot);
            }

            @Override
            public void onAdDismissed(InneractiveAdSpot adSpot) {
                outer.invokeCallback(this, callback, decodeDeltas(1272794364, 1429752538, (short) 0, (byte) 0, -15).intern(), adSpot);
                if (listener != null)
                    listener.onAdDismissed(adSpot);
            }

            @Override
            public void onAdWillOpenExternalApp(InneractiveAdSpot adSpot) {
                outer.invokeCallback(this, callback, decodeDeltas(1272794414, 1429752538, (short) 0, (byte) 0, -5).intern(), adSpot);
                if (listener != null)
                    listener.onAdWillOpenExternalApp(adSpot);
            }

            @Override
            public void onAdEnteredErrorState(InneractiveAdSpot adSpot, InneractiveUnitController.AdDisplayError adDisplayError) {
                outer.invokeCallback(this, callback, decodeDeltas(1272794474, 1429752538, (short) 0, (byte) 0, -7).intern(), adSpot, adDisplayError);
                if (listener != null)
                    listener.onAdEnteredErrorState(adSpot, adDisplayError);
            }

            @Override
            public final Object getWrapped() {
                return listener;
            }

            // Rebuilds a string from a start character and a table of character deltas.
            private static String decodeDeltas(int index, int firstChar, short delta, byte mask, int length) {
                if (byteTable.length == 0) return "";
                StringBuilder builder = new StringBuilder();
                int count = length + lengthBias;
                boolean countFromTable = count == -1;
                if (countFromTable) {
                    if (byteTable == null) {
                        count = (short) (shortTable[indexBias + index] + lengthBias);
                    } else {
                        count = (byte) (byteTable[indexBias + index] + lengthBias);
                    }
                }
                if (count > 0) {
                    int position = index + count - 2 + indexBias + (countFromTable ? 1 : 0);
                    char current = (char) (firstChar + charBias);
                    builder.append(current);
                    for (int i = 1; i < count; i++) {
                        short step;
                        if (byteTable == null) {
                            step = (short) (shortTable[position] + delta);
                        } else {
                            step = (byte) (byteTable[position] + delta);
                        }
                        position--;
                        current += step ^ mask;
                        builder.append(current);
                    }
                }
                return builder.toString();
            }
        }

        class ContentListenerProxy implements VideoContentListener, Supplier {

            private static int[] keyTable = {};

            private InneractiveAdapter outer = InneractiveAdapter.this;

            private VideoContentListener listener;
            private EventCallback callback;

            ContentListenerProxy(VideoContentListener listener, EventCallback callback) {
                this.listener = listener;
                this.callback = callback;
            }

            @Override
            public void onProgress(int progress, int duration) {
                outer.invokeCallback(this, callback, decryptBlocks(new int[]{}, 31).intern(), progress, duration);
                if (listener != null)
                    listener.onProgress(progress, duration);
            }

            @Override
            public void onCompleted() {
                outer.invokeCallback(this, callback, decryptBlocks(new int[]{}, 32).intern());
                if (listener != null)
                    listener.onCompleted();
            }

            @Override
            public void onPlayerError() {
                outer.invokeCallback(this, callback, decryptBlocks(new int[]{}, 34).intern());
                if (listener != null)
                    listener.onPlayerError();
            }

            @Override
            public final Object getWrapped() {
                return listener;
            }

            // Decrypts pairs of ints as blocks of four chars and keeps the first length chars.
            private static String decryptBlocks(int[] data, int length) {
                if (data.length == 0) return "";
                char[] block = new char[4];
                char[] result = new char[data.length << 1];
                int[] key = keyTable.clone();
                int i = 0;
                while (i < data.length) {
                    block[0] = (char) (data[i] >> 16);
                    block[1] = (char) data[i];
                    block[2] = (char) (data[i + 1] >> 16);
                    block[3] = (char) data[i + 1];
                    Blowfish.cryptBlock(block, key, false);
                    int offset = i << 1;
                    result[offset] = block[0];
                    result[offset + 1] = block[1];
                    result[offset + 2] = block[2];
                    result[offset + 3] = block[3];
                    i += 2;
                }
                return new String(result, 0, length);
            }
        }

        class BrowserListenerProxy implements InneractiveInternalBrowserActivity.InternalBrowserListener, Supplier {

            private static char gridKey = '\u0005';
            private static char[] alphabet = {};

            private InneractiveAdapter outer = InneractiveAdapter.this;

            private InneractiveInternalBrowserActivity.InternalBrowserListener listener;
            private EventCallback callback;

            BrowserListenerProxy(InneractiveInternalBrowserActivity.InternalBrowserListener listener, EventCallback callback) {
                this.listener = listener;
                this.callback = callback;
            }

            @Override
            public void onApplicationInBackground() {
                outer.invokeCallback(this, callback, decodePairs(49, (byte) 99,
                        "")
                        .intern());
                if (listener != null)
                    listener.onApplicationInBackground();
            }

            @Override
            public void onInternalBrowserDismissed() {
                outer.invokeCallback(this, callback, decodePairs(50, (byte) 106,
                        "")
                        .intern());
                if (listener != null)
                    listener.onInternalBrowserDismissed();
            }

            @Override
            public final Object getWrapped() {
                return listener;
            }

            // Decodes the string two characters at a time through a character grid.
            private static String decodePairs(int length, byte shift, String encoded) {
                if (encoded == null || encoded.isEmpty()) return "";
                char[] chars = encoded != null ? encoded.toCharArray() : null;
                char[] table = alphabet;
                char key = gridKey;
                char[] result = new char[length];
                if (length % 2 != 0) {
                    length--;
                    result[length] = (char) (chars[length] - shift);
                }
                if (length > 1) {
                    for (int i = 0; i < length; i += 2) {
                        char first = chars[i];
                        char second = chars[i + 1];
                        if (first == second) {
                            result[i] = (char) (first - shift);
                            result[i + 1] = (char) (second - shift);
                            continue;
                        }
                        int firstColumn = CharGrid.column(first, key);
                        int firstRow = CharGrid.row(first, key);
                        int secondColumn = CharGrid.column(second, key);
                        int secondRow = CharGrid.row(second, key);
                        if (firstRow == secondRow) {
                            int nextFirst = CharGrid.next(firstColumn, key);
                            int nextSecond = CharGrid.next(secondColumn, key);
                            int firstCell = CharGrid.cell(nextFirst, firstRow, key);
                            int secondCell = CharGrid.cell(nextSecond, secondRow, key);
                            result[i] = table[firstCell];
                            result[i + 1] = table[secondCell];
                        } else if (firstColumn != secondColumn) {
                            int firstCell = CharGrid.cell(firstColumn, secondRow, key);
                            int secondCell = CharGrid.cell(secondColumn, firstRow, key);
                            result[i] = table[firstCell];
                            result[i + 1] = table[secondCell];
                        } else {
                            int nextFirst = CharGrid.next(firstRow, key);
                            int nextSecond = CharGrid.next(secondRow, key);
                            int firstCell = CharGrid.cell(firstColumn, nextFirst, key);
                            int secondCell = CharGrid.cell(secondColumn, nextSecond, key);
                            result[i] = table[firstCell];
                            result[i + 1] = table[secondCell];
                        }
                    }
                }
                return new String(result);
            }
        }

        // Decodes a string from the character table loaded in the static initializer.
        static String dv(char key, int length, int offset) {
            if (offset + length > arrayKey2.length) return "";
            char[] chars = new char[length];
            for (int i = 0; i < length; i++) {
                chars[i] = (char) (arrayKey2[offset + i] ^ i * stringKey2 ^ key);
            }
            return new String(chars);
        }

        InneractiveAdapter(String path, IAgent agent) {
            super(path, agent);
        }

        @Override
        Map<String, Handler2> createHandlers() {
            Map<String, Handler2> map = new HashMap<>();

            map.put(dv('\0', 26, 1072).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> parameters, EventCallback callback) {
                    return isVideoAd2((InneractiveAdSpot) parameters.get(0));
                }
            });

            map.put(dv('\0', 9, 1098).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> parameters, EventCallback callback) {
                    return isFullscreenAd2((InneractiveAdSpot) parameters.get(0));
                }
            });

            map.put(dv('\u5e2a', 12, 1107).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> parameters, EventCallback callback) {
                    return getCurrentProcessedRequest((InneractiveAdSpot) parameters.get(0));
                }
            });

            map.put(dv('\u5f3f', 14, 1119).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> parameters, EventCallback callback) {
                    return getSpotId((InneractiveAdRequest) parameters.get(0));
                }
            });

            map.put(dv('\ue8ac', 9, 1133).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> parameters, EventCallback callback) {
                    return getAdContent((InneractiveAdSpot) parameters.get(0));
                }
            });

            map.put(dv('\u1f95', 18, 1142).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> parameters, EventCallback callback) {
                    return getClickThroughUrl((InneractiveAdSpot) parameters.get(0));
                }
            });

            map.put(dv('\0', 9, 1160).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> parameters, EventCallback callback) {
                    return getLayout((InneractiveFullscreenAdActivity) parameters.get(0));
                }
            });

            map.put(dv('\0', 25, 1169).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> parameters, EventCallback callback) {
                    return getSelectedUnitController((InneractiveAdSpot) parameters.get(0));
                }
            });

            map.put(dv('\0', 28, 1194).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> parameters, EventCallback callback) {
                    return getSelectedContentController((InneractiveUnitController) parameters.get(0));
                }
            });

            map.put(dv('\u7109', 17, 1222).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> parameters, EventCallback callback) {
                    return getEventsListener((InneractiveFullscreenVideoContentController) parameters.get(0));
                }
            });

            map.put(dv('\ub71d', 17, 1239).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> parameters, EventCallback callback) {
                    setEventsListener((InneractiveContentController) parameters.get(0),
                            (InneractiveContentController.EventsListener) parameters.get(1));
                    return null;
                }
            });

            map.put(dv('\ue6e3', 9, 1256).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> parameters, EventCallback callback) {
                    return getAdSpot((InneractiveAdViewUnitController) parameters.get(0));
                }
            });

            map.put(dv('\0', 22, 1265).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> parameters, EventCallback callback) {
                    return parseUnitDisplayType((String) parameters.get(0));
                }
            });

            map.put(dv('\uaa5f', 20, 1287).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> parameters, EventCallback callback) {
                    return getMraidWebViewId();
                }
            });

            map.put(dv('\0', 45, 1307).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> parameters, EventCallback callback) {
                    InneractiveFullscreenAdEventsListener listener = (InneractiveFullscreenAdEventsListener) parameters.get(0);
                    return new AdListenerProxy(listener, callback);
                }
            });

            map.put(dv('\0', 28, 1352).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> parameters, EventCallback callback) {
                    VideoContentListener listener = (VideoContentListener) parameters.get(0);
                    return new ContentListenerProxy(listener, callback);
                }
            });

            map.put(dv('\u8e3d', 31, 1380).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> parameters, EventCallback callback) {
                    InneractiveInternalBrowserActivity.InternalBrowserListener listener = (InneractiveInternalBrowserActivity.InternalBrowserListener) parameters.get(0);
                    return new BrowserListenerProxy(listener, callback);
                }
            });

            return map;
        }

        @Override
        Class findClass(String name) {
            if (name.equals(dv('\0', 34, 0).intern())) {
                return InneractiveInternalBrowserActivity.class;
            }
            if (name.equals(dv('\u7086', 71, 34).intern())) {
                return InneractiveInternalBrowserActivity.class;
            }
            if (name.equals(dv('\u9b42', 31, 105).intern())) {
                return InneractiveFullscreenAdActivity.class;
            }
            if (name.equals(dv('\udc0f', 68, 136).intern())) {
                return InneractiveFullscreenAdActivity.class;
            }
            if (name.equals(dv('\u7076', 43, 204).intern())) {
                return InneractiveRichMediaVideoPlayerActivityCore.class;
            }
            if (name.equals(dv('\0', 80, 247).intern())) {
                return InneractiveRichMediaVideoPlayerActivityCore.class;
            }
            if (name.equals(dv('\u827c', 14, 327).intern())) {
                return IAmraidWebView.class;
            }
            if (name.equals(dv('\u71db', 43, 341).intern())) {
                return IAmraidWebView.class;
            }
            if (name.equals(dv('\0', 13, 384).intern())) {
                return IAbaseWebView.class;
            }
            if (name.equals(dv('\0', 42, 397).intern())) {
                return IAbaseWebView.class;
            }
            if (name.equals(dv('\u1b40', 17, 439).intern())) {
                return InneractiveAdSpot.class;
            }
            if (name.equals(dv('\u0d29', 20, 456).intern())) {
                return InneractiveAdRequest.class;
            }
            if (name.equals(dv('\u881f', 21, 476).intern())) {
                return InneractiveAdRenderer.class;
            }
            if (name.equals(dv('\u88b1', 24, 497).intern())) {
                return InneractiveMediationName.class;
            }
            if (name.equals(dv('\u3b3e', 15, 521).intern())) {
                return IAConfigManager.class;
            }
            if (name.equals(dv('\uf3cd', 28, 536).intern())) {
                return InneractiveContentController.class;
            }
            if (name.equals(dv('\u568d', 25, 564).intern())) {
                return InneractiveUnitController.class;
            }
            if (name.equals(dv('\u0fae', 31, 589).intern())) {
                return InneractiveAdViewUnitController.class;
            }
            if (name.equals(dv('\u7d67', 15, 620).intern())) {
                return UnitDisplayType.class;
            }
            if (name.equals(dv('\ued6b', 14, 635).intern())) {
                return InneractiveUnitController.EventsListener.class;
            }
            if (name.equals(dv('\0', 1, 649).intern())) {
                return R.class;
            }
            if (name.equals(dv('\0', 43, 650).intern())) {
                return InneractiveFullscreenVideoContentController.class;
            }
            if (name.equals(dv('\u5e25', 37, 693).intern())) {
                return InneractiveFullscreenAdEventsListener.class;
            }
            if (name.equals(dv('\0', 20, 730).intern())) {
                return VideoContentListener.class;
            }
            if (name.equals(dv('\0', 23, 750).intern())) {
                return InneractiveInternalBrowserActivity.InternalBrowserListener.class;
            }
            if (name.equals(dv('\0', 39, 773).intern())) {
                return AdListenerProxy.class;
            }
            if (name.equals(dv('\uc9a0', 22, 812).intern())) {
                return ContentListenerProxy.class;
            }
            if (name.equals(dv('\ubbc5', 25, 834).intern())) {
                return BrowserListenerProxy.class;
            }
            if (name.equals(dv('\u3eff', 3, 859).intern())) {
                return Tap.class;
            }
            if (name.equals(dv('\u9975', 44, 862).intern())) {
                return InneractiveFullscreenAdEventsListenerAdapter.class;
            }
            if (name.equals(dv('\ud64d', 35, 906).intern())) {
                return InneractiveFullscreenUnitController.class;
            }
            if (name.equals(dv('\u2771', 39, 941).intern())) {
                return InneractiveAdViewVideoContentController.class;
            }
            if (name.equals(dv('\ue6ba', 21, 980).intern())) {
                return InneractiveUnitController.EventsListenerAdapter.class;
            }
            if (name.equals(dv('\u963b', 27, 1001).intern())) {
                return VideoContentListenerAdapter.class;
            }
            if (name.equals(dv('\uf8b9', 10, 1028).intern())) {
                return IAMraidKit.class;
            }
            if (name.equals(dv('\ud69a', 24, 1038).intern())) {
                return IAmraidWebViewController.class;
            }
            if (name.equals(dv('\0', 10, 1062).intern())) {
                return IAVideoKit.class;
            }
            return null;
        }

        static boolean isVideoAd2(InneractiveAdSpot arg) {
            return isVideoAd2Internal(arg);
        }

        static boolean isFullscreenAd2(InneractiveAdSpot arg) {
            return isFullscreenAd(arg);
        }

        static boolean isFullscreenAd(InneractiveAdSpot arg) {
            return (arg.getAdContent().isFullscreenAd());
        }

        static boolean isVideoAd2Internal(InneractiveAdSpot adSpot) {
            return adSpot.getAdContent().isVideoAd();
        }

        static InneractiveAdRequest getCurrentProcessedRequest(InneractiveAdSpot adSpot) {
            return adSpot.getCurrentProcessedRequest();
        }

        static String getSpotId(InneractiveAdRequest request) {
            return request.getSpotId();
        }

        static Object getAdContent(InneractiveAdSpot adSpot) {
            return adSpot.getAdContent();
        }

        static String getClickThroughUrl(InneractiveAdSpot adSpot) {
            return adSpot.getAdContent().getClickThroughUrl();
        }

        static Object getLayout(InneractiveFullscreenAdActivity activity) {
            return activity.getLayout();
        }

        static InneractiveUnitController getSelectedUnitController(InneractiveAdSpot adSpot) {
            return adSpot.getSelectedUnitController();
        }

        static Object getSelectedContentController(InneractiveUnitController controller) {
            return controller.getSelectedContentController();
        }

        static InneractiveContentController.EventsListener getEventsListener(InneractiveFullscreenVideoContentController controller) {
            return controller.getEventsListener();
        }

        static void setEventsListener(InneractiveContentController controller,
                InneractiveContentController.EventsListener listener) {
            controller.setEventsListener(listener);
        }

        static InneractiveAdSpot getAdSpot(InneractiveAdViewUnitController controller) {
            return controller.getAdSpot();
        }

        static Enum parseUnitDisplayType(String name) {
            if (name.equals(dv('\u5186', 12, 1411).intern())) {
                return UnitDisplayType.INTERSTITIAL;
            }
            if (name.equals(dv('\u1c5e', 9, 1423).intern())) {
                return UnitDisplayType.LANDSCAPE;
            }
            if (name.equals(dv('\u35cb', 5, 1432).intern())) {
                return UnitDisplayType.MRECT;
            }
            if (name.equals(dv('\udf00', 6, 1437).intern())) {
                return UnitDisplayType.BANNER;
            }
            if (name.equals(dv('\0', 8, 1443).intern())) {
                return UnitDisplayType.REWARDED;
            }
            if (name.equals(dv('\ud66f', 6, 1451).intern())) {
                return UnitDisplayType.SQUARE;
            }
            if (name.equals(dv('\0', 8, 1457).intern())) {
                return UnitDisplayType.VERTICAL;
            }
            if (name.equals(dv('\0', 7, 1465).intern())) {
                return UnitDisplayType.DEFAULT;
            }
            return null;
        }

        static int getMraidWebViewId() {
            return R.id.inneractive_webview_mraid;
        }

        @Override
        public final String computePlacement() {
            return InneractiveAdManager.getVersion();
        }

        // Throws any throwable without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final class VideoViewHandler extends InneractiveAdapter {

        private static int[] keyTable = {};

        class VideoViewListenerProxy implements IArichMediaVideoView.BaseVideoViewListener, Supplier {

            private static int[] keyTable = {};

            private VideoViewHandler outer = VideoViewHandler.this;

            private IArichMediaVideoView.BaseVideoViewListener listener;
            private EventCallback callback;

            VideoViewListenerProxy(IArichMediaVideoView.BaseVideoViewListener listener, EventCallback callback) {
                this.listener = listener;
                this.callback = callback;
            }

            @Override
            public void onVideoError(boolean videoInterrupted) {
                outer.invokeCallback(this, callback, decryptBlocks(new int[]{}, 34).intern(), videoInterrupted);
                if (listener != null)
                    listener.onVideoError(videoInterrupted);
            }

            @Override
            public void onVideoCompleted(boolean isOnDemand) {
                outer.invokeCallback(this, callback,
                        decryptBlocks(new int[]{}, 38)
                        .intern(), isOnDemand);
                if (listener != null)
                    listener.onVideoCompleted(isOnDemand);
            }

            @Override
            public final Object getWrapped() {
                return listener;
            }

            // Decrypts pairs of ints as blocks of four chars and keeps the first length chars.
            private static String decryptBlocks(int[] data, int length) {
                if (data.length == 0) return "";
                char[] block = new char[4];
                char[] result = new char[data.length << 1];
                int[] key = keyTable.clone();
                for (int i = 0; i < data.length; i += 2) {
                    block[0] = (char) (data[i] >> 16);
                    block[1] = (char) data[i];
                    block[2] = (char) (data[i + 1] >> 16);
                    block[3] = (char) data[i + 1];
                    Blowfish.cryptBlock(block, key, false);
                    int offset = i << 1;
                    result[offset] = block[0];
                    result[offset + 1] = block[1];
                    result[offset + 2] = block[2];
                    result[offset + 3] = block[3];
                }
                return new String(result, 0, length);
            }
        }

        public VideoViewHandler(String path, IAgent agent) {
            super(path, agent);
        }

        // Decrypts pairs of ints as blocks of four chars and keeps the first length chars.
        private static String deviceToken(int[] data, int length) {
            if (data.length == 0) return "";
            char[] block = new char[4];
            char[] result = new char[data.length << 1];
            int[] key = keyTable.clone();
            for (int i = 0; i < data.length; i += 2) {
                block[0] = (char) (data[i] >> 16);
                block[1] = (char) data[i];
                block[2] = (char) (data[i + 1] >> 16);
                block[3] = (char) data[i + 1];
                Blowfish.cryptBlock(block, key, false);
                int offset = i << 1;
                result[offset] = block[0];
                result[offset + 1] = block[1];
                result[offset + 2] = block[2];
                result[offset + 3] = block[3];
            }
            return new String(result, 0, length);
        }

        @Override
        final Map<String, Handler2> createHandlers() {
            Map<String, Handler2> map = super.createHandlers();

            map.put(deviceToken(new int[]{}, 29).intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> parameters, EventCallback callback) {
                    IArichMediaVideoView.BaseVideoViewListener listener = (IArichMediaVideoView.BaseVideoViewListener) parameters.get(0);
                    return new VideoViewListenerProxy(listener, callback);
                }
            });

            return map;
        }

        @Override
        final Class findClass(String name) {
            if (name.equals(deviceToken(new int[]{}, 20).intern())) {
                return IArichMediaVideoView.class;
            }
            if (name.equals(deviceToken(new int[]{}, 21).intern())) {
                return IArichMediaVideoView.BaseVideoViewListener.class;
            }
            if (name.equals(deviceToken(new int[]{}, 23).intern())) {
                return VideoViewListenerProxy.class;
            }

            return super.findClass(name);
        }
    }


    public static final class RichMediaVideoHandler extends InneractiveAdapter {

        private static long stringKey3 = -2152755690392315092L;

        class VideoListenerProxy implements IArichMediaVideoViewCore.BaseVideoViewListener, Supplier {

            private static char[] charTable = {};

            private RichMediaVideoHandler outer = RichMediaVideoHandler.this;

            private IArichMediaVideoViewCore.BaseVideoViewListener listener;
            private EventCallback callback;

            VideoListenerProxy(IArichMediaVideoViewCore.BaseVideoViewListener listener, EventCallback callback) {
                this.listener = listener;
                this.callback = callback;
            }

            @Override
            public void onVideoError(boolean b) {
                outer.invokeCallback(this, callback,
                        unscramble("",
                        true, new int[]{}).intern(), b);
                if (listener != null)
                    listener.onVideoError(b);
            }

            @Override
            public void onVideoCompleted(boolean b) {
                outer.invokeCallback(this, callback,
                        unscramble("",
                        false, new int[]{}).intern(), b);
                if (listener != null)
                    listener.onVideoCompleted(b);
            }

            @Override
            public final Object getWrapped() {
                return listener;
            }

            // Decodes a slice of the character table described by offset, length, shift and rotation.
            private static String unscramble(String flags, boolean reverse, int[] layout) {
                if (layout.length == 0) return "";
                byte[] bits;
                try {
                    bits = flags != null ? flags.getBytes("ISO-8859-1") : null;
                } catch (UnsupportedEncodingException e) {
                    throw InneractiveAdapter.rethrow(e);
                }
                int offset = layout[0];
                int length = layout[1];
                int shift = layout[2];
                int rotation = layout[3];
                char[] source = new char[length];
                System.arraycopy(charTable, offset, source, 0, length);
                char[] decoded;
                if (bits != null) {
                    decoded = new char[length];
                    char previous = '\0';
                    for (int i = 0; i < length; i++) {
                        if (bits[i] == 1) {
                            decoded[i] = (char) ((source[i] << 1) + 1 - previous);
                        } else {
                            decoded[i] = (char) ((source[i] << 1) - previous);
                        }
                        previous = decoded[i];
                    }
                } else {
                    decoded = source;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(decoded, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, decoded, split, rotation);
                    System.arraycopy(copy, rotation, decoded, 0, split);
                }
                char[] result;
                if (reverse) {
                    result = new char[length];
                    for (int i = 0; i < length; i++) {
                        result[i] = decoded[length - i - 1];
                    }
                } else {
                    result = decoded;
                }
                if (shift > 0) {
                    for (int i = 0; i < length; i++) {
                        result[i] -= layout[2];
                    }
                }
                return new String(result);
            }
        }

        public RichMediaVideoHandler(String path, IAgent agent) {
            super(path, agent);
        }

        // Decodes a string whose first character seeds the XOR key.
        private static String dv(String encoded) {
            if (encoded == null || encoded.isEmpty()) return "";
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            char seed = chars[0];
            char[] result = new char[chars.length - 1];
            for (int i = 1; i < chars.length; i++) {
                result[i - 1] = (char) (chars[i] ^ i * seed ^ stringKey3);
            }
            return new String(result);
        }

        @Override
        final Map<String, Handler2> createHandlers() {
            Map<String, Handler2> map = super.createHandlers();

            map.put(dv("")
                    .intern(), new Handler2() {
                @Override
                public final Object handle(List<Object> parameters, EventCallback callback) {
                    IArichMediaVideoViewCore.BaseVideoViewListener listener = (IArichMediaVideoViewCore.BaseVideoViewListener) parameters.get(0);
                    return new VideoListenerProxy(listener, callback);
                }
            });

            return map;
        }

        @Override
        final Class findClass(String name) {
            if (name.equals(dv("")
                    .intern())) {
                return IArichMediaVideoViewCore.class;
            }
            if (name.equals(dv("")
                    .intern())) {
                return IArichMediaVideoViewCore.BaseVideoViewListener.class;
            }
            if (name.equals(dv("")
                    .intern())) {
                return VideoListenerProxy.class;
            }

            return super.findClass(name);
        }
    }
}
