package com.dralatec.traceback.ads;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.AbstractAdapter;
import com.ironsource.mediationsdk.BannerCallbackThrottler;
import com.ironsource.mediationsdk.BannerManager;
import com.ironsource.mediationsdk.BannerSmash;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.IronSourceObject;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerAdapterApi;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.BannerManagerListener;
import com.ironsource.mediationsdk.sdk.BannerSmashListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoApi;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoManagerListener;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.ironsource.mediationsdk.utils.RewardedVideoHelper;
import com.ironsource.sdk.ISNAdView.ISNAdView;
import com.ironsource.sdk.controller.ControllerActivity;
import com.ironsource.sdk.controller.InterstitialActivity;
import com.ironsource.sdk.controller.IronSourceWebView;
import com.ironsource.sdk.controller.OpenUrlActivity;
import com.ironsource.sdk.controller.VideoEventsListener;
import com.ironsource.sdk.controller.WebController;
import com.dralatec.traceback.IAgent;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ironSource script bridge.
 */

public final class IronSourceBridge extends ScriptBridge {
    private static char[] stringTable;
    private static long stringKey;

    static {
        try {
            java.nio.CharBuffer data = ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer();
            char[] table = new char[Math.min(1107, data.remaining())];
            data.get(table);
            stringTable = table;
            stringKey = 3759974326816995049L;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public IronSourceBridge(String bridgeName, IAgent traceBack) {
        super(bridgeName, traceBack);
    }

    @Override
    public final Class findClass(String name) {
        switch (name.hashCode()) {
            case -2009063700:
                if (name.equals(decodeString('\0', 9, 432).intern())) {
                    return ISNAdView.class;
                }
                break;
            case -1831359017:
                if (name.equals(decodeString('\u0c8c', 23, 409).intern())) {
                    return BannerCallbackThrottler.class;
                }
                break;
            case -1704786309:
                if (name.equals(decodeString('\0', 20, 141).intern())) {
                    return InterstitialActivity.class;
                }
                break;
            case -1678289205:
                if (name.equals(decodeString('\uc778', 48, 93).intern())) {
                    return ControllerActivity.class;
                }
                break;
            case -1627944928:
                if (name.equals(decodeString('\u1fa6', 14, 441).intern())) {
                    return BannerListener.class;
                }
                break;
            case -1564436952:
                if (name.equals(decodeString('\0', 19, 511).intern())) {
                    return VideoEventsListener.class;
                }
                break;
            case -1474736959:
                if (name.equals(decodeString('\0', 21, 567).intern())) {
                    return RewardedVideoListener.class;
                }
                break;
            case -1406023077:
                if (name.equals(decodeString('\u676f', 50, 161).intern())) {
                    return InterstitialActivity.class;
                }
                break;
            case -1361464557:
                if (name.equals(decodeString('\u043f', 23, 657).intern())) {
                    return RewardedVideoListenerWrapper.class;
                }
                break;
            case -1338888511:
                if (name.equals(decodeString('\u8a99', 13, 373).intern())) {
                    return BannerManager.class;
                }
                break;
            case -1331404914:
                if (name.equals(decodeString('\0', 22, 616).intern())) {
                    return InterstitialListenerWrapper.class;
                }
                break;
            case -1323215337:
                if (name.equals(decodeString('\0', 12, 397).intern())) {
                    return ISBannerSize.class;
                }
                break;
            case -1275452944:
                if (name.equals(decodeString('\u19c6', 13, 228).intern())) {
                    return WebController.class;
                }
                break;
            case -976025963:
                if (name.equals(decodeString('\0', 21, 471).intern())) {
                    return BannerManagerListener.class;
                }
                break;
            case -862753561:
                if (name.equals(decodeString('\0', 23, 717).intern())) {
                    return BannerManagerListenerWrapper.class;
                }
                break;
            case -848971250:
                if (name.equals(decodeString('\u9ad4', 16, 701).intern())) {
                    return BannerListenerWrapper.class;
                }
                break;
            case -755171110:
                if (name.equals(decodeString('\ud38f', 17, 550).intern())) {
                    return OfferwallListener.class;
                }
                break;
            case -643050252:
                if (name.equals(decodeString('\0', 45, 256).intern())) {
                    return OpenUrlActivity.class;
                }
                break;
            case -498060603:
                if (name.equals(decodeString('\ufed9', 9, 31).intern())) {
                    return Placement.class;
                }
                break;
            case -250254864:
                if (name.equals(decodeString('\0', 11, 386).intern())) {
                    return BannerSmash.class;
                }
                break;
            case -184312970:
                if (name.equals(decodeString('\0', 17, 211).intern())) {
                    return IronSourceWebView.class;
                }
                break;
            case -58630100:
                if (name.equals(decodeString('\u6708', 19, 638).intern())) {
                    return OfferwallListenerWrapper.class;
                }
                break;
            case 316692546:
                if (name.equals(decodeString('\u20f5', 16, 15).intern())) {
                    return IronSourceObject.class;
                }
                break;
            case 545913556:
                if (name.equals(decodeString('\0', 28, 588).intern())) {
                    return RewardedVideoManagerListener.class;
                }
                break;
            case 663296747:
                if (name.equals(decodeString('\0', 18, 75).intern())) {
                    return ControllerActivity.class;
                }
                break;
            case 779287609:
                if (name.equals(decodeString('\0', 22, 301).intern())) {
                    return IronSourceBannerLayout.class;
                }
                break;
            case 1017732589:
                if (name.equals(decodeString('\0', 16, 40).intern())) {
                    return RewardedVideoApi.class;
                }
                break;
            case 1180349927:
                if (name.equals(decodeString('\uf2d7', 50, 323).intern())) {
                    return IronSourceBannerLayout.class;
                }
                break;
            case 1271231894:
                if (name.equals(decodeString('\u5122', 21, 740).intern())) {
                    return BannerSmashListenerWrapper.class;
                }
                break;
            case 1287862011:
                if (name.equals(decodeString('\0', 19, 56).intern())) {
                    return RewardedVideoHelper.class;
                }
                break;
            case 1297340448:
                if (name.equals(decodeString('\uc412', 20, 530).intern())) {
                    return InterstitialListener.class;
                }
                break;
            case 1304950957:
                if (name.equals(decodeString('\uf5e0', 15, 0).intern())) {
                    return AbstractAdapter.class;
                }
                break;
            case 1382613175:
                if (name.equals(decodeString('\u00a3', 16, 455).intern())) {
                    return BannerAdapterApi.class;
                }
                break;
            case 1517126868:
                if (name.equals(decodeString('\uc90a', 15, 241).intern())) {
                    return OpenUrlActivity.class;
                }
                break;
            case 1910219460:
                if (name.equals(decodeString('\uf728', 19, 492).intern())) {
                    return BannerSmashListener.class;
                }
                break;
            case 2091542778:
                if (name.equals(decodeString('\u2b6d', 21, 680).intern())) {
                    return VideoEventsListenerWrapper.class;
                }
                break;
            default:
                break;
        }
        return null;
    }

    @Override
    public final String computePlacement() {
        return IronSourceUtils.getSDKVersion();
    }

    @Override
    final Map<String, Handler2> createHandlers() {
        Map<String, Handler2> map = new HashMap<>();

        map.put(decodeString('\0', 19, 761).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callbackId) {
                return getVideoPlacementName((RewardedVideoHelper) args.get(0));
            }
        });
        map.put(decodeString('\0', 8, 780).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callbackId) {
                return findExistingAdapter((String) args.get(0));
            }
        });
        map.put(decodeString('\uc0cc', 10, 788).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callbackId) {
                return getIronSourceObject();
            }
        });
        map.put(decodeString('\u50b4', 16, 798).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callbackId) {
                return getAppKey();
            }
        });
        map.put(decodeString('\uf32d', 35, 814).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callbackId) {
                return getPlacementName((Placement) args.get(0));
            }
        });
        map.put(decodeString('\0', 22, 849).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callbackId) {
                WebView webView = (WebView) args.get(0);
                final VideoEventsListener listener = (VideoEventsListener) args.get(1);
                if (ListenerLock.compareVersions(computePlacement(),
                        decodeString('\u742a', 6, 1101).intern()) >= 0) {
                    WebController webController = (WebController) webView;
                    webController.setVideoEventsListener(listener);
                } else {
                    IronSourceWebView ironSourceWebView = (IronSourceWebView) webView;
                    ironSourceWebView.setVideoEventsListener(listener);
                }
                return null;
            }
        });
        map.put(decodeString('\0', 15, 871).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callbackId) {
                return getAdvertiserId((Context) args.get(0));
            }
        });
        map.put(decodeString('\0', 28, 886).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callbackId) {
                return getBannerPlacementName((IronSourceBannerLayout) args.get(0));
            }
        });
        map.put(decodeString('\uc73c', 28, 914).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callbackId) {
                final InterstitialListener listener = (InterstitialListener) args.get(0);
                return new InterstitialListenerWrapper(listener, callbackId);
            }
        });
        map.put(decodeString('\ucb61', 25, 942).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callbackId) {
                final OfferwallListener listener = (OfferwallListener) args.get(0);
                return new OfferwallListenerWrapper(listener, callbackId);
            }
        });
        map.put(decodeString('\u63c5', 29, 967).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callbackId) {
                final RewardedVideoListener listener = (RewardedVideoListener) args.get(0);
                return new RewardedVideoListenerWrapper(listener, callbackId);
            }
        });
        map.put(decodeString('\u5f12', 27, 996).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callbackId) {
                final VideoEventsListener listener = (VideoEventsListener) args.get(0);
                return new VideoEventsListenerWrapper(listener, callbackId);
            }
        });
        map.put(decodeString('\u5313', 22, 1023).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callbackId) {
                final BannerListener listener = (BannerListener) args.get(0);
                return new BannerListenerWrapper(listener, callbackId);
            }
        });
        map.put(decodeString('\u5370', 29, 1045).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callbackId) {
                final BannerManagerListener listener = (BannerManagerListener) args.get(0);
                return new BannerManagerListenerWrapper(listener, callbackId);
            }
        });
        map.put(decodeString('\u1ed6', 27, 1074).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callbackId) {
                final BannerSmashListener listener = (BannerSmashListener) args.get(0);
                return new BannerSmashListenerWrapper(listener, callbackId);
            }
        });

        return map;
    }

    private static String getVideoPlacementName(RewardedVideoHelper helper) {
        if (helper == null) {
            return null;
        }
        return helper.getPlacementName();
    }

    // Looks up an adapter that ironSource has already created; any failure yields null.
    static Object findExistingAdapter(String name) {
        AbstractAdapter adapter;
        try {
            adapter = IronSourceObject.getInstance().getExistingAdapter(name);
        } catch (Throwable e) {
            return null;
        }
        return adapter;
    }

    private static IronSourceObject getIronSourceObject() {
        return IronSourceObject.getInstance();
    }

    private static String getAppKey() {
        return IronSourceObject.getInstance().getIronSourceAppKey();
    }

    private static String getPlacementName(Placement placement) {
        if (placement == null) {
            return null;
        }
        return placement.getPlacementName();
    }

    private static Object getAdvertiserId(Context context) {
        return IronSourceObject.getInstance().getAdvertiserId(context);
    }

    private static String getBannerPlacementName(IronSourceBannerLayout layout) {
        return layout.getPlacementName();
    }

    // Decodes an obfuscated string from the shared character table.
    private static String decodeString(char key, int length, int offset) {
        if (offset + length > stringTable.length) return "";
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (stringTable[offset + i] ^ i * stringKey ^ key);
        }
        return new String(chars);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Listener wrappers
     */

    class InterstitialListenerWrapper implements InterstitialListener, Supplier {
        private static long key = -6196288658828158311L;
        private InterstitialListener listener;
        private EventCallback callbackId;

        @Override
        public final Object getWrapped() {
            return listener;
        }

        InterstitialListenerWrapper(InterstitialListener listener, EventCallback callbackId) {
            this.listener = listener;
            this.callbackId = callbackId;
        }

        @Override
        public void onInterstitialAdReady() {
            dispatch(this, this.callbackId, decode("").intern());
            if (listener != null) {
                listener.onInterstitialAdReady();
            }
        }

        @Override
        public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
            dispatch(this, callbackId, decode("").intern(), ironSourceError);
            if (listener != null) {
                listener.onInterstitialAdLoadFailed(ironSourceError);
            }
        }

        @Override
        public void onInterstitialAdOpened() {
            dispatch(this, callbackId, decode("").intern());
            if (listener != null) {
                listener.onInterstitialAdOpened();
            }
        }

        @Override
        public void onInterstitialAdShowSucceeded() {
            dispatch(this, callbackId, decode("").intern());
            if (listener != null) {
                listener.onInterstitialAdShowSucceeded();
            }
        }

        @Override
        public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
            dispatch(this, callbackId, decode("").intern(), ironSourceError);
            if (listener != null) {
                listener.onInterstitialAdShowFailed(ironSourceError);
            }
        }

        @Override
        public void onInterstitialAdClicked() {
            dispatch(this, callbackId, decode("").intern());
            if (listener != null) {
                listener.onInterstitialAdClicked();
            }
        }

        @Override
        public void onInterstitialAdClosed() {
            dispatch(this, callbackId, decode("").intern());
            if (listener != null) {
                listener.onInterstitialAdClosed();
            }
        }

        // XOR-decodes a string whose first char is the per-string key.
        private static String decode(String encoded) {
            if (encoded == null || encoded.isEmpty()) return "";
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            char first = chars[0];
            char[] out = new char[chars.length - 1];
            for (int i = 1; i < chars.length; i++) {
                out[i - 1] = (char) (chars[i] ^ i * first ^ key);
            }
            return new String(out);
        }
    }

    class OfferwallListenerWrapper implements OfferwallListener, Supplier {
        private static char key0 = '\u72ad';
        private static char key1 = '\ubdf2';
        private static char key2 = '\ufcdd';
        private static char key3 = '\ud9e8';
        private OfferwallListener listener;
        private EventCallback callbackId;

        OfferwallListenerWrapper(OfferwallListener listener, EventCallback callbackId) {
            this.listener = listener;
            this.callbackId = callbackId;
        }

        @Override
        public void onOfferwallAvailable(boolean available) {
            dispatch(this, callbackId, decode("").intern(), available);
            if (listener != null) {
                listener.onOfferwallAvailable(available);
            }
        }

        @Override
        public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
            dispatch(this, callbackId, decode("").intern(), credits, totalCredits, totalCreditsFlag);
            if (listener != null) {
                return listener.onOfferwallAdCredited(credits, totalCredits, totalCreditsFlag);
            }
            return false;
        }

        @Override
        public void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {
            dispatch(this, callbackId, decode("").intern(), ironSourceError);
            if (listener != null) {
                listener.onGetOfferwallCreditsFailed(ironSourceError);
            }
        }

        @Override
        public void onOfferwallOpened() {
            dispatch(this, callbackId, decode("").intern());
            if (listener != null) {
                listener.onOfferwallOpened();
            }
        }

        @Override
        public void onOfferwallShowFailed(IronSourceError ironSourceError) {
            dispatch(this, callbackId, decode("").intern(), ironSourceError);
            if (listener != null) {
                listener.onOfferwallShowFailed(ironSourceError);
            }
        }

        @Override
        public void onOfferwallClosed() {
            dispatch(this, callbackId, decode("").intern());
            if (listener != null) {
                listener.onOfferwallClosed();
            }
        }

        @Override
        public final Object getWrapped() {
            return listener;
        }

        // Decrypts the string two chars at a time; the first decoded char holds the length.
        private static String decode(String encoded) {
            if (encoded == null || encoded.isEmpty()) return "";
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            char[] out = new char[chars.length];
            char[] pair = new char[2];
            for (int i = 0; i < chars.length; i += 2) {
                pair[0] = chars[i];
                pair[1] = chars[i + 1];
                BlockDecipher.decipherBlock(pair, key0, key1, key2, key3);
                out[i] = pair[0];
                out[i + 1] = pair[1];
            }
            return new String(out, 1, out[0]);
        }
    }

    class RewardedVideoListenerWrapper implements RewardedVideoListener, Supplier {
        private static char key = '\u0006';
        private static char[] table = {};
        private RewardedVideoListener listener;
        private EventCallback callbackId;

        RewardedVideoListenerWrapper(RewardedVideoListener listener, EventCallback callbackId) {
            this.listener = listener;
            this.callbackId = callbackId;
        }

        @Override
        public void onRewardedVideoAdOpened() {
            dispatch(this, this.callbackId, decode(45, (byte) 85, "").intern());
            if (listener != null) {
                listener.onRewardedVideoAdOpened();
            }
        }

        @Override
        public void onRewardedVideoAdClosed() {
            dispatch(this, this.callbackId, decode(45, (byte) 53, "").intern());
            if (listener != null) {
                listener.onRewardedVideoAdClosed();
            }
        }

        @Override
        public void onRewardedVideoAvailabilityChanged(boolean state) {
            dispatch(this, callbackId, decode(56, (byte) 125, "").intern(), state);
            if (listener != null) {
                listener.onRewardedVideoAvailabilityChanged(state);
            }
        }

        @Override
        public void onRewardedVideoAdStarted() {
            dispatch(this, callbackId, decode(46, (byte) 123, "").intern());
            if (listener != null) {
                listener.onRewardedVideoAdStarted();
            }
        }

        @Override
        public void onRewardedVideoAdEnded() {
            dispatch(this, callbackId, decode(44, (byte) 37, "").intern());
            if (listener != null) {
                listener.onRewardedVideoAdEnded();
            }
        }

        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {
            dispatch(this, callbackId, decode(47, (byte) 15, "").intern(), placement);
            if (listener != null) {
                listener.onRewardedVideoAdRewarded(placement);
            }
        }

        @Override
        public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
            dispatch(this, callbackId, decode(49, (byte) 27, "").intern(), ironSourceError);
            if (listener != null) {
                listener.onRewardedVideoAdShowFailed(ironSourceError);
            }
        }

        @Override
        public void onRewardedVideoAdClicked(Placement placement) {
            dispatch(this, callbackId, decode(46, (byte) 23, "").intern(), placement);
            if (listener != null) {
                listener.onRewardedVideoAdClicked(placement);
            }
        }

        @Override
        public final Object getWrapped() {
            return listener;
        }

        // Decodes char pairs through a key grid; equal pairs and an odd last char are only shifted.
        private static String decode(int length, byte shift, String encoded) {
            if (encoded == null || encoded.isEmpty()) return "";
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            char[] grid = table;
            char gridKey = key;
            char[] out = new char[length];
            if (length % 2 != 0) {
                length--;
                out[length] = (char) (chars[length] - shift);
            }
            if (length > 1) {
                for (int i = 0; i < length; i += 2) {
                    char first = chars[i];
                    char second = chars[i + 1];
                    if (first == second) {
                        out[i] = (char) (first - shift);
                        out[i + 1] = (char) (second - shift);
                        continue;
                    }
                    int firstColumn = GridCipher.column(first, gridKey);
                    int firstRow = GridCipher.row(first, gridKey);
                    int secondColumn = GridCipher.column(second, gridKey);
                    int secondRow = GridCipher.row(second, gridKey);
                    if (firstRow == secondRow) {
                        int nextFirstColumn = GridCipher.next(firstColumn, gridKey);
                        int nextSecondColumn = GridCipher.next(secondColumn, gridKey);
                        out[i] = grid[GridCipher.index(nextFirstColumn, firstRow, gridKey)];
                        out[i + 1] = grid[GridCipher.index(nextSecondColumn, secondRow, gridKey)];
                    } else if (firstColumn == secondColumn) {
                        int nextFirstRow = GridCipher.next(firstRow, gridKey);
                        int nextSecondRow = GridCipher.next(secondRow, gridKey);
                        out[i] = grid[GridCipher.index(firstColumn, nextFirstRow, gridKey)];
                        out[i + 1] = grid[GridCipher.index(secondColumn, nextSecondRow, gridKey)];
                    } else {
                        out[i] = grid[GridCipher.index(firstColumn, secondRow, gridKey)];
                        out[i + 1] = grid[GridCipher.index(secondColumn, firstRow, gridKey)];
                    }
                }
            }
            return new String(out);
        }
    }

    class VideoEventsListenerWrapper implements VideoEventsListener, Supplier {
        private static short[] shortTable;
        private static int base = 113;
        private static byte[] byteTable = {};
        private static int offset = -1853849787;
        private static int charOffset = -347246459;
        private VideoEventsListener listener;
        private EventCallback callbackId;

        VideoEventsListenerWrapper(VideoEventsListener listener, EventCallback callbackId) {
            this.listener = listener;
            this.callbackId = callbackId;
        }

        @Override
        public void onVideoStarted() {
            dispatch(this, callbackId, decode(1853849787, 347246545, (short) 0, (byte) 0, -79).intern());
            if (listener != null) {
                listener.onVideoStarted();
            }
        }

        @Override
        public void onVideoPaused() {
            dispatch(this, callbackId, decode(1853849820, 347246545, (short) 0, (byte) 0, -80).intern());
            if (listener != null) {
                listener.onVideoPaused();
            }
        }

        @Override
        public void onVideoResumed() {
            dispatch(this, callbackId, decode(1853849852, 347246545, (short) 0, (byte) 0, -79).intern());
            if (listener != null) {
                listener.onVideoResumed();
            }
        }

        @Override
        public void onVideoEnded() {
            dispatch(this, callbackId, decode(1853849885, 347246545, (short) 0, (byte) 0, -81).intern());
            if (listener != null) {
                listener.onVideoEnded();
            }
        }

        @Override
        public void onVideoStopped() {
            dispatch(this, callbackId, decode(1853849916, 347246545, (short) 0, (byte) 0, -79).intern());
            if (listener != null) {
                listener.onVideoStopped();
            }
        }

        @Override
        public final Object getWrapped() {
            return listener;
        }

        // Builds the string by walking the table backwards and adding masked deltas to a running char.
        private static String decode(int index, int start, short delta, byte mask, int lengthCode) {
            if (byteTable.length == 0) return "";
            StringBuilder builder = new StringBuilder();
            int length = lengthCode + base;
            boolean lengthFromTable = length == -1;
            if (lengthFromTable) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    length = (byte) (bytes[offset + index] + base);
                } else {
                    length = (short) (shortTable[offset + index] + base);
                }
            }
            if (length > 0) {
                int position = index + length - 2 + offset + (lengthFromTable ? 1 : 0);
                char current = (char) (start + charOffset);
                builder.append(current);
                for (int i = 1; i < length; i++) {
                    short step;
                    if (byteTable != null) {
                        step = (byte) (byteTable[position] + delta);
                    } else {
                        step = (short) (shortTable[position] + delta);
                    }
                    position--;
                    current += step ^ mask;
                    builder.append(current);
                }
            }
            return builder.toString();
        }
    }

    class BannerListenerWrapper implements BannerListener, Supplier {
        private static boolean fromBytes = true;
        private static boolean fromChars = true;
        private static int base = 92;
        private static char[] table = {};
        private BannerListener listener;
        private EventCallback callbackId;

        BannerListenerWrapper(BannerListener listener, EventCallback callbackId) {
            this.listener = listener;
            this.callbackId = callbackId;
        }

        @Override
        public void onBannerAdLoaded() {
            dispatch(this, callbackId, decode(127, null, null, "").intern());
            if (listener != null) {
                listener.onBannerAdLoaded();
            }
        }

        @Override
        public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
            dispatch(this, callbackId, decode(127, null, null, "").intern(), ironSourceError);
            if (listener != null) {
                listener.onBannerAdLoadFailed(ironSourceError);
            }
        }

        @Override
        public void onBannerAdClicked() {
            dispatch(this, callbackId, decode(127, null, null, "").intern());
            if (listener != null) {
                listener.onBannerAdClicked();
            }
        }

        @Override
        public void onBannerAdScreenPresented() {
            dispatch(this, callbackId, decode(127, null, null, "").intern());
            if (listener != null) {
                listener.onBannerAdScreenPresented();
            }
        }

        @Override
        public void onBannerAdScreenDismissed() {
            dispatch(this, callbackId, decode(127, null, null, "").intern());
            if (listener != null) {
                listener.onBannerAdScreenDismissed();
            }
        }

        @Override
        public void onBannerAdLeftApplication() {
            dispatch(this, callbackId, decode(127, null, null, "").intern());
            if (listener != null) {
                listener.onBannerAdLeftApplication();
            }
        }

        @Override
        public final Object getWrapped() {
            return listener;
        }

        // Maps the reversed codes through the table and subtracts the base.
        private static String decode(int shift, int[] codes, String chars, String bytes) {
            byte[] byteCodes = null;
            if (bytes != null) {
                try {
                    byteCodes = bytes.getBytes("ISO-8859-1");
                } catch (UnsupportedEncodingException e) {
                    throw sneakyThrow(e);
                }
            }
            char[] charCodes = chars != null ? chars.toCharArray() : null;
            char[] lookup = table;
            int subtract = base;
            if (fromBytes) {
                int length = byteCodes.length;
                char[] out = new char[length];
                for (int i = 0; i < length; i++) {
                    out[i] = (char) (lookup[byteCodes[length - 1 - i] + shift] - subtract);
                }
                return new String(out);
            }
            if (fromChars) {
                int length = charCodes.length;
                char[] out = new char[length];
                for (int i = 0; i < length; i++) {
                    out[i] = (char) (lookup[charCodes[length - 1 - i] - shift] - subtract);
                }
                return new String(out);
            }
            int length = codes.length;
            char[] out = new char[length];
            for (int i = 0; i < length; i++) {
                out[i] = (char) (lookup[codes[length - 1 - i] - shift] - subtract);
            }
            return new String(out);
        }
    }

    class BannerManagerListenerWrapper implements BannerManagerListener, Supplier {
        private static boolean fromBytes = true;
        private static boolean fromChars = true;
        private static int base = 284;
        private static char[] table = {};
        private BannerManagerListener listener;
        private EventCallback callbackId;

        BannerManagerListenerWrapper(BannerManagerListener listener, EventCallback callbackId) {
            this.listener = listener;
            this.callbackId = callbackId;
        }

        @Override
        public void onBannerAdLoaded(BannerSmash smash, View view, FrameLayout.LayoutParams params) {
            dispatch(this, callbackId, decode(127, null, null, "").intern(), smash, view, params);
            if (listener != null) {
                listener.onBannerAdLoaded(smash, view, params);
            }
        }

        @Override
        public void onBannerAdLoadFailed(IronSourceError ironSourceError, BannerSmash smash, boolean hasActiveBanner) {
            dispatch(this, callbackId, decode(127, null, null, "").intern(), ironSourceError, smash, hasActiveBanner);
            if (listener != null) {
                listener.onBannerAdLoadFailed(ironSourceError, smash, hasActiveBanner);
            }
        }

        public void onBannerAdReloaded(BannerSmash smash) {
            dispatch(this, callbackId, decode(127, null, null, "").intern(), smash);
            if (listener != null) {
                listener.onBannerAdReloaded(smash);
            }
        }

        @Override
        public void onBannerAdReloadFailed(IronSourceError ironSourceError, BannerSmash smash, boolean hasActiveBanner) {
            dispatch(this, callbackId, decode(127, null, null, "").intern(), ironSourceError, smash, hasActiveBanner);
            if (listener != null) {
                listener.onBannerAdReloadFailed(ironSourceError, smash, hasActiveBanner);
            }
        }

        @Override
        public void onBannerAdClicked(BannerSmash smash) {
            dispatch(this, callbackId, decode(127, null, null, "").intern(), smash);
            if (listener != null) {
                listener.onBannerAdClicked(smash);
            }
        }

        @Override
        public void onBannerAdScreenPresented(BannerSmash smash) {
            dispatch(this, callbackId, decode(127, null, null, "").intern(), smash);
            if (listener != null) {
                listener.onBannerAdScreenPresented(smash);
            }
        }

        @Override
        public void onBannerAdScreenDismissed(BannerSmash smash) {
            dispatch(this, callbackId, decode(127, null, null, "").intern(), smash);
            if (listener != null) {
                listener.onBannerAdScreenDismissed(smash);
            }
        }

        @Override
        public void onBannerAdLeftApplication(BannerSmash smash) {
            dispatch(this, callbackId, decode(127, null, null, "").intern(), smash);
            if (listener != null) {
                listener.onBannerAdLeftApplication(smash);
            }
        }

        @Override
        public final Object getWrapped() {
            return listener;
        }

        // Maps the reversed codes through the table and subtracts the base.
        private static String decode(int shift, int[] codes, String chars, String bytes) {
            byte[] byteCodes = null;
            if (bytes != null) {
                try {
                    byteCodes = bytes.getBytes("ISO-8859-1");
                } catch (UnsupportedEncodingException e) {
                    throw sneakyThrow(e);
                }
            }
            char[] charCodes = chars != null ? chars.toCharArray() : null;
            char[] lookup = table;
            int subtract = base;
            if (fromBytes) {
                int length = byteCodes.length;
                char[] out = new char[length];
                for (int i = 0; i < length; i++) {
                    out[i] = (char) (lookup[byteCodes[length - 1 - i] + shift] - subtract);
                }
                return new String(out);
            }
            if (fromChars) {
                int length = charCodes.length;
                char[] out = new char[length];
                for (int i = 0; i < length; i++) {
                    out[i] = (char) (lookup[charCodes[length - 1 - i] - shift] - subtract);
                }
                return new String(out);
            }
            int length = codes.length;
            char[] out = new char[length];
            for (int i = 0; i < length; i++) {
                out[i] = (char) (lookup[codes[length - 1 - i] - shift] - subtract);
            }
            return new String(out);
        }
    }

    class BannerSmashListenerWrapper implements BannerSmashListener, Supplier {
        private static char key0 = '\u042e';
        private static char key1 = '\u24ac';
        private static char key2 = '\uffa1';
        private static char key3 = '\u4f59';
        private BannerSmashListener listener;
        private EventCallback callbackId;

        BannerSmashListenerWrapper(BannerSmashListener listener, EventCallback callbackId) {
            this.listener = listener;
            this.callbackId = callbackId;
        }

        @Override
        public void onBannerInitSuccess() {
            dispatch(this, callbackId, decode("").intern());
            if (listener != null) {
                listener.onBannerInitSuccess();
            }
        }

        @Override
        public void onBannerInitFailed(IronSourceError ironSourceError) {
            dispatch(this, callbackId, decode("").intern(), ironSourceError);
            if (listener != null) {
                listener.onBannerInitFailed(ironSourceError);
            }
        }

        @Override
        public void onBannerAdLoaded(View view, FrameLayout.LayoutParams params) {
            dispatch(this, callbackId, decode("").intern(), view, params);
            if (listener != null) {
                listener.onBannerAdLoaded(view, params);
            }
        }

        @Override
        public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
            dispatch(this, callbackId, decode("").intern(), ironSourceError);
            if (listener != null) {
                listener.onBannerAdLoadFailed(ironSourceError);
            }
        }

        @Override
        public void onBannerAdClicked() {
            dispatch(this, callbackId, decode("").intern());
            if (listener != null) {
                listener.onBannerAdClicked();
            }
        }

        @Override
        public void onBannerAdScreenPresented() {
            dispatch(this, callbackId, decode("").intern());
            if (listener != null) {
                listener.onBannerAdScreenPresented();
            }
        }

        @Override
        public void onBannerAdScreenDismissed() {
            dispatch(this, callbackId, decode("").intern());
            if (listener != null) {
                listener.onBannerAdScreenDismissed();
            }
        }

        @Override
        public void onBannerAdLeftApplication() {
            dispatch(this, callbackId, decode("").intern());
            if (listener != null) {
                listener.onBannerAdLeftApplication();
            }
        }

        @Override
        public final Object getWrapped() {
            return listener;
        }

        // Decrypts the string two chars at a time; the first decoded char holds the length.
        private static String decode(String encoded) {
            if (encoded == null || encoded.isEmpty()) return "";
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            char[] out = new char[chars.length];
            char[] pair = new char[2];
            for (int i = 0; i < chars.length; i += 2) {
                pair[0] = chars[i];
                pair[1] = chars[i + 1];
                BlockDecipher.decipherBlock(pair, key0, key1, key2, key3);
                out[i] = pair[0];
                out[i + 1] = pair[1];
            }
            return new String(out, 1, out[0]);
        }
    }
}
