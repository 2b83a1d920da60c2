/*
 * Connects a script-driven bridge to the MoPub ad SDK. It maps decoded names to SDK classes, reads
 * the SDK version string, and exposes a table of named handlers that read values from ad
 * responses, reports, VAST configs, native ads and impression data. Other handlers build
 * forwarding listeners for banners, interstitials, rewarded videos and native ads, and install
 * them on SDK objects. Each forwarder reports an event through its EventCallback and then passes
 * the event on to the listener it wraps. ViewTrackingMap does the same for views put into a
 * WeakHashMap. Class, handler and event names are built at run time by private decodeString
 * routines from per-class tables and keys.
 */
package com.dralatec.traceback.ads;

import android.view.View;

import com.mopub.common.AdReport;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.BaseHtmlWebView;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;
import com.mopub.mobileads.VastVideoConfig;
import com.mopub.mobileads.ViewGestureDetector;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.ImpressionInterface;
import com.mopub.nativeads.NativeAd;
import com.mopub.network.AdResponse;
import com.mopub.network.ImpressionData;

import java.nio.ByteBuffer;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * MoPub-specific ScriptBridge: it supplies the placement, the class lookup and the handler table
 * that the base class works from, plus four listener forwarders and a tracking map as inner
 * classes.
 */
public final class MoPubAdTracker extends com.dralatec.traceback.ads.ScriptBridge {

    /**
     * Shared encoded character table for the outer decodeString. It is filled once in the static
     * initializer and only read afterwards.
     */
    private static char[] stringTable;

    /**
     * Per-position key for the outer decodeString; it is multiplied by the character index before
     * the XOR.
     */
    private static long stringKey;

    static {
        try {
            // Each character is built from two consecutive bytes in big-endian order, the default
            // for ByteBuffer, so four bytes yield two chars. ISO-8859-1 maps each string char to
            // exactly one byte, so those bytes match the low byte of each source char.
            java.nio.CharBuffer data = ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer();
            // The table is capped at 2103 chars even if the buffer holds more. It is shorter when
            // the data runs out, and decodeString's bounds check covers that case.
            char[] cs = new char[Math.min(2103, data.remaining())];
            data.get(cs);
            stringTable = cs;
            stringKey = 3737875469188005211L;
        } catch (java.lang.Throwable th) {
            // getBytes declares a checked UnsupportedEncodingException. rethrow lets it escape the
            // static initializer unwrapped, and the leading throw tells the compiler this path
            // never falls through.
            throw rethrow(th);
        }
    }
    
    public MoPubAdTracker(final java.lang.String dt, final com.dralatec.traceback.IAgent ant) {
        super(dt, ant);
    }
    
    /**
     * Returns the segment of the SDK version string before the first match of a decoded separator
     * pattern, or null when no version could be read.
     */
    @Override
    final public java.lang.String computePlacement() {
        java.lang.String version = this.readSdkVersionField();
        // A null version means both the named-field read and the fallback produced nothing usable,
        // so no placement is reported.
        if((version != null ? false : true)) {
            return null;
        } else {
            // String.split treats the decoded separator as a regular expression. Index 0 always
            // exists: a version with no match comes back whole, and an empty version gives an
            // array holding one empty string.
            return version.split(decodeString((char) 0, 2, 0).intern())[0];
        }
    }
    
    // Reads the SDK's static String field by name, falling back to the first String field of the class.
    private java.lang.String readSdkVersionField() {
        // The declared-field lookup throws NoSuchFieldException when the SDK has no field by the
        // decoded name. The catch below sends that case to the fallback.
        java.lang.String version;
        try {
            // get(null) reads the field without an instance, so it only works for a static field.
            // An instance field would throw, and the catch below also routes that to the fallback.
            version = (java.lang.String) com.mopub.common.MoPub.class.getDeclaredField(decodeString('\u1a56', 11, 2).intern()).get(null);
        } catch (java.lang.Exception rx) {
            try {
                // The fallback asks the agent for a String-typed field of the MoPub class. Only
                // IllegalAccessException is caught here, so any other failure in this path reaches
                // the caller.
                return (java.lang.String) this.getAgent().getFirstFieldOfType(com.mopub.common.MoPub.class, java.lang.String.class, (int)25, (int)0).get(null);
            } catch (IllegalAccessException ile) {
                return null;
            }
        }
        // Only the primary path reaches here. A field that exists but holds null returns null, and
        // computePlacement treats that the same as a missing field.
        return version;
    }
    
    // Resolves a class by its decoded lookup name; the hash narrows the candidates before the string compare.
    @java.lang.Override
    final java.lang.Class findClass(final java.lang.String name) {
        // Switching on hashCode narrows the search to one case. The equals check inside each case
        // then rules out a different name that happens to share the hash.
        switch (name.hashCode()) {
            case -1681077417:
                if (name.equals(decodeString('\u6b45', 8, 13).intern())) {
                    return com.mopub.common.AdReport.class;
                }
                break;
            case -1459653372:
                if (name.equals(decodeString('\0', 22, 21).intern())) {
                    return com.mopub.mobileads.AdAlertGestureListener.class;
                }
                break;
            case 527300157:
                if (name.equals(decodeString('\0', 15, 43).intern())) {
                    return com.mopub.mobileads.BaseHtmlWebView.class;
                }
                break;
            case 959583554:
                if (name.equals(decodeString('\ubf00', 17, 58).intern())) {
                    return com.mopub.mobileads.HtmlBannerWebView.class;
                }
                break;
            case -640810531:
                if (name.equals(decodeString('\u925b', 22, 75).intern())) {
                    return com.mopub.mobileads.BaseWebViewViewability.class;
                }
                break;
            case -127988960:
                if (name.equals(decodeString('\u2d91', 9, 97).intern())) {
                    return com.mopub.mobileads.MoPubView.class;
                }
                break;
            // Several SDK classes appear under two cases, each with its own decoded name, so
            // either name resolves to the same Class.
            case 1775957888:
                if (name.equals(decodeString('\uc5a5', 29, 106).intern())) {
                    return com.mopub.mobileads.MoPubView.class;
                }
                break;
            case 1505622627:
                if (name.equals(decodeString('\ue179', 16, 135).intern())) {
                    return com.mopub.mobileads.MoPubView.BannerAdListener.class;
                }
                break;
            case -1523939670:
                if (name.equals(decodeString('\0', 19, 151).intern())) {
                    return com.mopub.mobileads.ViewGestureDetector.class;
                }
                break;
            case 2077118400:
                if (name.equals(decodeString('\0', 11, 170).intern())) {
                    return com.mopub.mraid.MraidBridge.class;
                }
                break;
            case 1044810434:
                if (name.equals(decodeString('\0', 12, 181).intern())) {
                    return com.mopub.mraid.MraidBridge.MraidWebView.class;
                }
                break;
            case 1937356948:
                if (name.equals(decodeString('\u5bb1', 19, 193).intern())) {
                    return com.mopub.mraid.MraidBridge.MraidBridgeListener.class;
                }
                break;
            case -520974940:
                if (name.equals(decodeString('\0', 10, 212).intern())) {
                    return com.mopub.network.AdResponse.class;
                }
                break;
            case 708658381:
                if (name.equals(decodeString('\0', 12, 222).intern())) {
                    return com.mopub.common.MoPubBrowser.class;
                }
                break;
            case 1100362096:
                if (name.equals(decodeString('\ud2e6', 29, 234).intern())) {
                    return com.mopub.common.MoPubBrowser.class;
                }
                break;
            case -1546580470:
                if (name.equals(decodeString('\u9e34', 13, 263).intern())) {
                    return com.mopub.mobileads.MoPubActivity.class;
                }
                break;
            case -490747286:
                if (name.equals(decodeString('\0', 33, 276).intern())) {
                    return com.mopub.mobileads.MoPubActivity.class;
                }
                break;
            case 1395486086:
                if (name.equals(decodeString('\0', 13, 309).intern())) {
                    return com.mopub.mobileads.MraidActivity.class;
                }
                break;
            case -1843648026:
                if (name.equals(decodeString('\ua2d1', 33, 322).intern())) {
                    return com.mopub.mobileads.MraidActivity.class;
                }
                break;
            case 1924121893:
                if (name.equals(decodeString('\0', 23, 355).intern())) {
                    return com.mopub.mobileads.MoPubFullscreenActivity.class;
                }
                break;
            case 690391429:
                if (name.equals(decodeString('\0', 43, 378).intern())) {
                    return com.mopub.mobileads.MoPubFullscreenActivity.class;
                }
                break;
            case 719491988:
                if (name.equals(decodeString('\u1c61', 24, 421).intern())) {
                    return com.mopub.mobileads.MraidVideoPlayerActivity.class;
                }
                break;
            case 1128553268:
                if (name.equals(decodeString('\0', 44, 445).intern())) {
                    return com.mopub.mobileads.MraidVideoPlayerActivity.class;
                }
                break;
            case -1957496808:
                if (name.equals(decodeString('\u7246', 21, 489).intern())) {
                    return com.mopub.mobileads.RewardedMraidActivity.class;
                }
                break;
            case -680569736:
                if (name.equals(decodeString('\0', 41, 510).intern())) {
                    return com.mopub.mobileads.RewardedMraidActivity.class;
                }
                break;
            case -625390662:
                if (name.equals(decodeString('\u83a9', 23, 551).intern())) {
                    return com.mopub.mobileads.BaseVideoPlayerActivity.class;
                }
                break;
            case -1859121126:
                if (name.equals(decodeString('\0', 43, 574).intern())) {
                    return com.mopub.mobileads.BaseVideoPlayerActivity.class;
                }
                break;
            case -333998703:
                if (name.equals(decodeString('\0', 15, 617).intern())) {
                    return com.mopub.mobileads.VastVideoConfig.class;
                }
                break;
            case 1694993196:
                if (name.equals(decodeString('\0', 11, 632).intern())) {
                    return com.mopub.mobileads.VastTracker.class;
                }
                break;
            case 1588054472:
                if (name.equals(decodeString('\ud1f0', 27, 643).intern())) {
                    return com.mopub.mobileads.VastAbsoluteProgressTracker.class;
                }
                break;
            case 539257967:
                if (name.equals(decodeString('\ud43a', 24, 670).intern())) {
                    return com.mopub.mobileads.ResponseBodyInterstitial.class;
                }
                break;
            case 1698534580:
                if (name.equals(decodeString('\u4f91', 13, 694).intern())) {
                    return com.mopub.mobileads.VastVideoView.class;
                }
                break;
            case -600124587:
                if (name.equals(decodeString('\0', 23, 707).intern())) {
                    return com.mopub.mobileads.CustomEventInterstitial.class;
                }
                break;
            case -125315287:
                if (name.equals(decodeString('\0', 31, 730).intern())) {
                    return com.mopub.mobileads.CustomEventInterstitial.CustomEventInterstitialListener.class;
                }
                break;
            case 2006398329:
                if (name.equals(decodeString('\u0d53', 32, 761).intern())) {
                    return com.mopub.mobileads.EventForwardingBroadcastReceiver.class;
                }
                break;
            case 263549601:
                if (name.equals(decodeString('\uc1e2', 13, 793).intern())) {
                    return com.mopub.common.IntentActions.class;
                }
                break;
            case 1581691183:
                if (name.equals(decodeString('\0', 9, 806).intern())) {
                    return com.mopub.common.Constants.class;
                }
                break;
            case -378856365:
                if (name.equals(decodeString('\0', 15, 815).intern())) {
                    return com.mopub.mraid.MraidController.class;
                }
                break;
            case -599487321:
                if (name.equals(decodeString('\0', 17, 830).intern())) {
                    return com.mopub.mobileads.MoPubInterstitial.class;
                }
                break;
            case -498709917:
                if (name.equals(decodeString('\ub565', 22, 847).intern())) {
                    return com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener.class;
                }
                break;
            case 757310401:
                if (name.equals(decodeString('\ue131', 19, 869).intern())) {
                    return com.mopub.mobileads.MoPubRewardedVideos.class;
                }
                break;
            case 2102639346:
                if (name.equals(decodeString('\ua55c', 18, 888).intern())) {
                    return com.mopub.mobileads.MoPubRewardedVideo.class;
                }
                break;
            case -1346252346:
                if (name.equals(decodeString('\u4e94', 26, 906).intern())) {
                    return com.mopub.mobileads.MoPubRewardedVideoListener.class;
                }
                break;
            case 1112966158:
                if (name.equals(decodeString('\u11d8', 11, 932).intern())) {
                    return com.mopub.nativeads.MediaLayout.class;
                }
                break;
            case 268785273:
                if (name.equals(decodeString('\0', 18, 943).intern())) {
                    return com.mopub.nativeads.NativeClickHandler.class;
                }
                break;
            case -1192098278:
                if (name.equals(decodeString('\0', 18, 961).intern())) {
                    return com.mopub.nativeads.MoPubCustomEventVideoNative.MoPubVideoNativeAd.class;
                }
                break;
            case 540740779:
                if (name.equals(decodeString('\ud81c', 12, 979).intern())) {
                    return com.mopub.nativeads.BaseNativeAd.class;
                }
                break;
            case 2110329530:
                if (name.equals(decodeString('\0', 8, 991).intern())) {
                    return com.mopub.nativeads.NativeAd.class;
                }
                break;
            case -860477833:
                if (name.equals(decodeString('\u9150', 19, 999).intern())) {
                    return com.mopub.nativeads.BaseNativeAd.NativeEventListener.class;
                }
                break;
            case 683297969:
                if (name.equals(decodeString('\0', 14, 1018).intern())) {
                    return com.mopub.nativeads.ClickInterface.class;
                }
                break;
            case 1745091856:
                if (name.equals(decodeString('\u242d', 19, 1032).intern())) {
                    return com.mopub.nativeads.ImpressionInterface.class;
                }
                break;
            case 466311110:
                if (name.equals(decodeString('\udda8', 27, 1051).intern())) {
                    return com.mopub.nativeads.MoPubStaticNativeAdRenderer.class;
                }
                break;
            case 920318205:
                if (name.equals(decodeString('\ub4a0', 26, 1078).intern())) {
                    return com.mopub.nativeads.MoPubVideoNativeAdRenderer.class;
                }
                break;
            case -1115843213:
                if (name.equals(decodeString('\0', 14, 1104).intern())) {
                    return com.mopub.network.ImpressionData.class;
                }
                break;
            case 1207910417:
                if (name.equals(decodeString('\0', 19, 1118).intern())) {
                    return com.mopub.mobileads.FullscreenAdAdapter.class;
                }
                break;
            case -1083279462:
                if (name.equals(decodeString('\0', 22, 1137).intern())) {
                    return com.mopub.mobileads.FullscreenAdController.class;
                }
                break;
            case -775612325:
                if (name.equals(decodeString('\0', 25, 1159).intern())) {
                    return com.mopub.mobileads.MoPubRewardedVideoManager.class;
                }
                break;
            // The last four entries return this tracker's own forwarder classes, so the bridge can
            // refer to them by name like the SDK types.
            case -1519949615:
                if (name.equals(decodeString('\0', 18, 1184).intern())) {
                    return BannerForwarder.class;
                }
                break;
            case -1282232751:
                if (name.equals(decodeString('\u8136', 24, 1202).intern())) {
                    return InterstitialForwarder.class;
                }
                break;
            case 2067697332:
                if (name.equals(decodeString('\u8ac1', 28, 1226).intern())) {
                    return RewardedVideoForwarder.class;
                }
                break;
            case -837791748:
                if (name.equals(decodeString('\0', 18, 1254).intern())) {
                    return NativeEventForwarder.class;
                }
                break;
            default:
                break;
        }
        // Unknown names and hash matches whose equals fails both end up here with null, so callers
        // must handle a missing class.
        return null;
    }
    
    /**
     * Builds a fresh name-to-handler map on each call. Every handler reads its inputs positionally
     * from args and casts them, so a wrong type throws ClassCastException and a short list throws
     * IndexOutOfBoundsException. Forwarder handlers come in pairs: one creates a forwarder around
     * the current SDK listener, and the matching setter installs it. Creation must therefore come
     * before installation.
     */
    @java.lang.Override
    final java.util.Map<java.lang.String, com.dralatec.traceback.ads.ScriptBridge.Handler2> createHandlers() {
        java.util.Map<java.lang.String, com.dralatec.traceback.ads.ScriptBridge.Handler2> handlers;
        handlers = new java.util.HashMap<java.lang.String, com.dralatec.traceback.ads.ScriptBridge.Handler2>();
        // The boolean from wasViewClicked is autoboxed to Boolean, because handle returns Object.
        handlers.put(decodeString((char) 0, 17, 1272).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) { BaseHtmlWebView view = (BaseHtmlWebView) args.get(0);
return wasViewClicked(view);}});
        handlers.put(decodeString('\ua992', 24, 1289).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) { VastVideoConfig config = (VastVideoConfig) args.get(0);
return isRewardedVideo(config);}});
        handlers.put(decodeString((char) 0, 11, 1313).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) { ViewGestureDetector detector = (ViewGestureDetector) args.get(0);
return wasDetectorClicked(detector);}});
        // The next two handlers read the raw response text and the DSP creative id from an
        // AdReport.
        handlers.put(decodeString((char) 0, 26, 1324).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) { AdReport report = (AdReport) args.get(0);
return report.getResponseString();}});
        handlers.put(decodeString('\u5152', 14, 1350).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) { AdReport report = (AdReport) args.get(0);
return report.getDspCreativeId();}});
        // The following handlers are plain getters on AdResponse: ad unit, creative, network and
        // ad type, body, click and impression tracking URLs, and impression data. Each returns
        // whatever the SDK returns, including null.
        handlers.put(decodeString((char) 0, 9, 1364).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) { AdResponse response = (AdResponse) args.get(0);
return response.getAdUnitId();}});
        handlers.put(decodeString('\u75f6', 13, 1373).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) { AdResponse response = (AdResponse) args.get(0);
return response.getDspCreativeId();}});
        handlers.put(decodeString((char) 0, 19, 1386).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) { AdResponse response = (AdResponse) args.get(0);
return response.getNetworkType();}});
        handlers.put(decodeString((char) 0, 20, 1405).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) { AdResponse response = (AdResponse) args.get(0);
return response.getAdType();}});
        handlers.put(decodeString('\ua528', 24, 1425).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) { AdResponse response = (AdResponse) args.get(0);
return response.getStringBody();}});
        handlers.put(decodeString((char) 0, 25, 1449).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) { AdResponse response = (AdResponse) args.get(0);
return response.getClickTrackingUrl();}});
        handlers.put(decodeString('\u53b1', 17, 1474).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) { AdResponse response = (AdResponse) args.get(0);
return response.getClickTrackingUrls();}});
        handlers.put(decodeString('\u8eed', 25, 1491).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) { AdResponse response = (AdResponse) args.get(0);
return response.getImpressionTrackingUrl();}});
        handlers.put(decodeString('\u984e', 15, 1516).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) { AdResponse response = (AdResponse) args.get(0);
return response.getImpressionTrackingUrls();}});
        handlers.put(decodeString((char) 0, 31, 1531).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) { AdResponse response = (AdResponse) args.get(0);
return response.getImpressionData();}});
        // The VAST handlers expose the creative id, tracker lists, click-through URL and media
        // file URL of a VastVideoConfig, one getter each.
        handlers.put(decodeString('\u7b59', 36, 1562).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) { VastVideoConfig config = (VastVideoConfig) args.get(0);
return config.getDspCreativeId();}});
        handlers.put(decodeString('\u0b12', 34, 1598).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) { VastVideoConfig config = (VastVideoConfig) args.get(0);
return config.getImpressionTrackers();}});
        handlers.put(decodeString((char) 0, 34, 1632).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) { VastVideoConfig config = (VastVideoConfig) args.get(0);
return config.getAbsoluteTrackers();}});
        handlers.put(decodeString((char) 0, 33, 1666).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) { VastVideoConfig config = (VastVideoConfig) args.get(0);
return config.getCompleteTrackers();}});
        handlers.put(decodeString('\ub174', 37, 1699).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) { VastVideoConfig config = (VastVideoConfig) args.get(0);
return config.getClickThroughUrl();}});
        handlers.put(decodeString((char) 0, 15, 1736).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) { VastVideoConfig config = (VastVideoConfig) args.get(0);
return config.getNetworkMediaFileUrl();}});
        // Native ad handlers return the inner BaseNativeAd, the ad unit id and the renderer. The
        // ImpressionInterface handler between them reports its minimum viewed time.
        handlers.put(decodeString((char) 0, 17, 1751).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) { NativeAd ad = (NativeAd) args.get(0);
return ad.getBaseNativeAd();}});
        handlers.put(decodeString((char) 0, 26, 1768).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) { NativeAd ad = (NativeAd) args.get(0);
return ad.getAdUnitId();}});
        handlers.put(decodeString((char) 0, 24, 1794).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) { ImpressionInterface impression = (ImpressionInterface) args.get(0);
return impression.getImpressionMinTimeViewed();}});
        handlers.put(decodeString((char) 0, 28, 1818).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) { NativeAd ad = (NativeAd) args.get(0);
return ad.getMoPubAdRenderer();}});
        // Returns the JSON form of the impression data as the SDK builds it.
        handlers.put(decodeString('\u38f2', 28, 1846).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) { ImpressionData data = (ImpressionData) args.get(0);
return data.getJsonRepresentation();}});
        // Wraps the listener at index 0 together with the callback passed into this handle call.
        // The listener may be null, and the forwarder then only reports events.
        handlers.put(decodeString((char) 0, 24, 1874).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) {
return new BannerForwarder((MoPubView.BannerAdListener) args.get(0), callback);}});
        // Expects the view at index 0 and a BannerForwarder at index 1, normally the one returned
        // by the creation handler above. It returns null because it only has a side effect.
        handlers.put(decodeString((char) 0, 19, 1898).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) { MoPubView view = (MoPubView) args.get(0);
view.setBannerAdListener((BannerForwarder) args.get(1));
return null;}});
        // Same pair pattern as the banner: create an InterstitialForwarder, then install it on a
        // MoPubInterstitial given at index 0.
        handlers.put(decodeString((char) 0, 30, 1917).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) {
return new InterstitialForwarder((MoPubInterstitial.InterstitialAdListener) args.get(0), callback);}});
        handlers.put(decodeString('\u59bc', 25, 1947).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) { MoPubInterstitial interstitial = (MoPubInterstitial) args.get(0);
interstitial.setInterstitialAdListener((InterstitialForwarder) args.get(1));
return null;}});
        // Rewarded video forwarders wrap the listener at index 0 and the current callback, like
        // the other creators.
        handlers.put(decodeString('\u607b', 34, 1972).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) {
return new RewardedVideoForwarder((MoPubRewardedVideoListener) args.get(0), callback);}});
        // Rewarded video listeners are set on a static SDK entry point, so this setter takes the
        // forwarder at index 0 rather than index 1 and has no target object.
        handlers.put(decodeString((char) 0, 24, 2006).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) {
MoPubRewardedVideos.setRewardedVideoListener((RewardedVideoForwarder) args.get(0));
return null;}});
        // The native pair works like the others. The setter below expects the BaseNativeAd at
        // index 0 and the NativeEventForwarder at index 1.
        handlers.put(decodeString('\u8f7e', 24, 2030).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) {
return new NativeEventForwarder((BaseNativeAd.NativeEventListener) args.get(0), callback);}});
        handlers.put(decodeString((char) 0, 22, 2054).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) { BaseNativeAd ad = (BaseNativeAd) args.get(0);
ad.setNativeEventListener((NativeEventForwarder) args.get(1));
return null;}});
        // Returns a new ViewTrackingMap seeded with the entries of the given WeakHashMap. The
        // passed map itself is left unchanged, so the caller decides where the returned map is
        // used.
        handlers.put(decodeString((char) 0, 27, 2076).intern(), new Handler2() {@java.lang.Override final public java.lang.Object handle(final java.util.List<java.lang.Object> args, final EventCallback callback) {
return new ViewTrackingMap((WeakHashMap) args.get(0), callback);}});
        return handlers;
    }
    
    private static boolean wasViewClicked(final com.mopub.mobileads.BaseHtmlWebView view) {
        return view.wasClicked();
    }
    
    /**
     * Package-private, unlike the two click helpers, so other code in the package can call it
     * directly.
     */
    static boolean isRewardedVideo(final com.mopub.mobileads.VastVideoConfig config) {
        return config.isRewardedVideo();
    }
    
    private static boolean wasDetectorClicked(final com.mopub.mobileads.ViewGestureDetector detector) {
        return detector.isClicked();
    }
    
    // Decodes a string stored in the shared character table.
    private static java.lang.String decodeString(char key, int length, int offset) {
        // A slice that runs past the table yields an empty string instead of throwing.
        if (offset + length > stringTable.length) return "";
        char[] cs = new char[length];
        for (int i = 0; i < length; i += 1) {
            // Operator precedence makes this table char XOR (i times stringKey) XOR key, cut to 16
            // bits by the cast. At i = 0 the product is zero, so the first char is just the table
            // char XOR key. At i = 1 the low 16 bits of stringKey also take part.
            cs[i] = (char) (stringTable[offset + i] ^ i * stringKey ^ key);
        }
        return new java.lang.String(cs);
    }
    
    /**
     * T is inferred as an unchecked exception at the call site, so callers need no throws clause.
     * The RuntimeException return type lets them write throw rethrow(th), even though the method
     * always throws first.
     */
    private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrow(final java.lang.Throwable th) throws T {
        throw (T) th;
    }
    
    // Reports every view added to the wrapped map before storing it.
    final class ViewTrackingMap extends java.util.WeakHashMap implements Supplier {

        /**
         * Key material for this class's decodeString. Together with charKey, these are XORed into
         * every output character.
         */
        private static int intKey;
        private static long longKey;
        private static char charKey = '\ue959';

        /**
         * Callback that receives one event for each put. It is set in the constructor before any
         * entries are copied.
         */
        private EventCallback ce;
        
        @Override
        public final java.lang.Object put(final java.lang.Object key, final java.lang.Object value) {
            // Keys must be Views; any other key type throws ClassCastException before anything is
            // reported or stored.
            View view = (View) key;
            // Reports the map, the view and the value before storing them, so the observer sees
            // the entry before it is in the map.
            invokeCallback2(this, ce, decodeString("", "", (char)0, -1172591135, "").intern(), view, value);
            // Returns the previous value for the view, or null, as WeakHashMap.put does.
            return super.put(view, value);
        }
        
        @Override
        public final java.lang.Object getWrapped() {
            return this;
        }
        
        public ViewTrackingMap(java.util.WeakHashMap<View, java.lang.Object> wrap,
               final EventCallback callback) {
            // The callback is assigned before the copy, so it is already set if the copy goes
            // through the overridden put.
            ce = callback;
            super.putAll(wrap);
        }
        
        private static String decodeString(String data, String counterSeed, char c, int d, String stateSeed) {
            // A null or empty data string returns an empty string before any seed array is
            // touched.
            if (data == null || data.isEmpty()) return "";
            char[] stateChars = stateSeed != null ? stateSeed.toCharArray() : null;
            char[] counterChars = counterSeed != null ? counterSeed.toCharArray() : null;
            char[] input = data != null ? data.toCharArray() : null;
            // The seeds are cloned so that mixing never changes the caller's arrays. stateSeed
            // needs at least four chars and counterSeed at least three, or the indexing below
            // throws.
            char[] state = stateChars.clone();
            char[] counter = counterChars.clone();
            // The char argument perturbs the first state slot, and the int argument is added to
            // the third counter slot, truncated to 16 bits by the char cast.
            state[0] = (char) (c ^ state[0]);
            counter[2] += (char) d;
            int length = input.length;
            char[] out = new char[length];
            for (int i = 0; i < length; i++) {
                CharMixer.mixStep(state, counter, i);
                // CharMixer.mixStep updates state and counter in place once per position. Each
                // output char then takes one state slot in rotation: i = 0 reads slot 3, i = 1
                // reads slot 0, and i = 4 reads slot 3 again.
                out[i] = (char) (input[i] ^ state[(i + 3) % 4] ^ longKey ^ intKey ^ charKey);
            }
            return new java.lang.String(out);
        }
        
    }
    
    /**
     * Native event listener that reports impressions and clicks through its callback and then
     * forwards them to the wrapped listener, if there is one.
     */
    class NativeEventForwarder implements com.mopub.nativeads.BaseNativeAd.NativeEventListener,
            Supplier {

        /**
         * Alternative delta table, read only when byteTable is null.
         */
        private static short[] shortTable;
        /**
         * Added to lengthSeed to get the output length. The value -1 is reserved to mean that the
         * length is stored in the table.
         */
        private static int lengthOffset = 7;
        private static byte[] byteTable = {};
        /**
         * indexOffset, lengthOffset and charOffset are added to the start index, the length and
         * the first character so that call sites pass only shifted numbers.
         */
        private static int indexOffset = -4897170;
        private static int charOffset = 751099859;
        
        private BaseNativeAd.NativeEventListener listener;
        private EventCallback ce;
        
        NativeEventForwarder(final BaseNativeAd.NativeEventListener listener,
                             final EventCallback ce) {
            this.listener = listener;
            this.ce = ce;
        }
        
        @Override
        public void onAdImpressed() {
            // The event is reported before delegation, so the callback sees it even if the wrapped
            // listener throws. A null listener is simply skipped.
            invokeCallback2(this, this.ce, decodeString(4897170, -751099781, (short) 0, (byte) -2, -8).intern());
            if (this.listener != null) {
                this.listener.onAdImpressed();
            }
        }
        
        @Override
        public void onAdClicked() {
            invokeCallback2(this, this.ce, decodeString(4897203, -751099781, (short) 0, (byte) -126, -8).intern());
            if (this.listener != null) {
                this.listener.onAdClicked();
            }
        }
        
        @Override
        final public Object getWrapped() {
            return this.listener;
        }
        
        // Rebuilds a string as running character deltas read backwards from the table.
        private static String decodeString(int start, int firstChar, short delta, byte mask, int lengthSeed) {
            // An empty byte table yields an empty string for every call.
            if (byteTable.length == 0) return "";
            StringBuilder sa = new StringBuilder();
            int length = lengthSeed + lengthOffset;
            // The call sites pass lengthSeed -8, and -8 + 7 = -1, so this flag is set and the real
            // length comes from the table entry at start + indexOffset.
            boolean fromTable = length == -1;
            if (fromTable) {
                if (byteTable != null) {
                    length = (byte) (byteTable[indexOffset + start] + lengthOffset);
                } else {
                    length = (short) (shortTable[indexOffset + start] + lengthOffset);
                }
            }
            if (length > 0) {
                // Deltas are read backwards, starting from the last delta slot of this string. The
                // extra 1 skips the slot that held the length when the length came from the table.
                int index = start + length - 2 + indexOffset + (fromTable ? 1 : 0);
                // The first character comes directly from firstChar shifted by charOffset. Each
                // later character adds one delta to the character before it.
                char ch = (char) (firstChar + charOffset);
                sa.append(ch);
                for (int i = 1; i < length; i++) {
                    short step;
                    if (byteTable != null) {
                        step = (byte) (byteTable[index--] + delta);
                    } else {
                        step = (short) (shortTable[index--] + delta);
                    }
                    // Each delta is the table value plus delta, narrowed to a byte, then XORed
                    // with mask. So one table can serve calls that use different delta and mask
                    // values.
                    ch += step ^ mask;
                    sa.append(ch);
                }
            }
            return sa.toString();
        }
        
    }
    
    /**
     * Rewarded video listener that reports every SDK rewarded video event through its callback and
     * then forwards it to the wrapped listener, if one was given.
     */
    class RewardedVideoForwarder implements MoPubRewardedVideoListener,
            Supplier {

        /**
         * Key material XORed into every character produced by this class's decodeString.
         */
        private static char charKey;
        private static int intKey;
        private static long longKey = -2626352513700983136L;
        
        private MoPubRewardedVideoListener listener;
        private EventCallback ce;
        
        RewardedVideoForwarder(final MoPubRewardedVideoListener listener,
                               final EventCallback ce) {
            this.listener = listener;
            this.ce = ce;
        }
        
        @Override
        public void onRewardedVideoLoadSuccess(final String adUnitId) {
            // Events are reported with the same arguments the SDK passed, before the wrapped
            // listener runs.
            invokeCallback2(this, this.ce, decodeString("", "", '\u037e', 1335953010, "").intern(), adUnitId);
            if (this.listener != null) {
                this.listener.onRewardedVideoLoadSuccess(adUnitId);
            }
        }
    
        @Override
        public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) 
{
            invokeCallback2(this, this.ce, decodeString("", "", '\ueeec', -197947131, "").intern(), adUnitId, errorCode);
            if (this.listener != null) {
                this.listener.onRewardedVideoLoadFailure(adUnitId, errorCode);
            }
        }
        
        @Override
        public void onRewardedVideoStarted(final String adUnitId) {
            invokeCallback2(this, this.ce, decodeString("", "", (char)0, -578900869, "").intern(), adUnitId);
            if (this.listener != null) {
                this.listener.onRewardedVideoStarted(adUnitId);
            }
        }
        
        @Override
        public void onRewardedVideoPlaybackError(final String adUnitId,
                                                    final MoPubErrorCode errorCode) {
            invokeCallback2(this, this.ce, decodeString("", "", '\u22b0', -377955561, "").intern(), adUnitId, errorCode);
            if (this.listener != null) {
                this.listener.onRewardedVideoPlaybackError(adUnitId, errorCode);
            }
        }
        
        @Override
        public void onRewardedVideoClosed(final String adUnitId) {
            // The close event follows the same report-then-forward order as the others, with the
            // ad unit id as its only argument.
            invokeCallback2(this, this.ce, decodeString("", "", (char)0, 0, "").intern(), adUnitId);
            if (this.listener != null) {
                this.listener.onRewardedVideoClosed(adUnitId);
            }
        }
        
        @Override
        public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward) 
{
            // Completion passes the whole set of ad unit ids and the reward object to the callback
            // unchanged.
            invokeCallback2(this, this.ce, decodeString("", "", (char)0, -209172968, "").intern(), adUnitIds, reward);
            if (this.listener != null) {
                this.listener.onRewardedVideoCompleted(adUnitIds, reward);
            }
        }
        
        @Override
        public void onRewardedVideoClicked(final String s) {
            invokeCallback2(this, this.ce, decodeString("", "", (char)0, -551076605, "").intern(), s);
            if (this.listener != null) {
                this.listener.onRewardedVideoClicked(s);
            }
        }
        
        @Override
        final public Object getWrapped() {
            // Returns the listener that was set on the SDK before this forwarder replaced it; it
            // may be null.
            return this.listener;
        }
        
        private static String decodeString(String data, String counterSeed, char c, int d, String stateSeed) {
            // Same mixing scheme as ViewTrackingMap.decodeString, but XORed with this class's
            // keys. An empty or null data string returns an empty string right away.
            if (data == null || data.isEmpty()) return "";
            char[] stateChars = stateSeed != null ? stateSeed.toCharArray() : null;
            char[] counterChars = counterSeed != null ? counterSeed.toCharArray() : null;
            char[] input = data != null ? data.toCharArray() : null;
            char[] state = stateChars.clone();
            char[] counter = counterChars.clone();
            state[0] = (char) (c ^ state[0]);
            counter[2] += (char) d;
            int length = input.length;
            char[] out = new char[length];
            for (int i = 0; i < length; i++) {
                CharMixer.mixStep(state, counter, i);
                out[i] = (char) (input[i] ^ state[(i + 3) % 4] ^ longKey ^ intKey ^ charKey);
            }
            return new java.lang.String(out);
        }
        
    }
    
    /**
     * Interstitial listener that reports load, failure, show, click and dismiss events through its
     * callback and then forwards each one to the wrapped listener.
     */
    class InterstitialForwarder implements MoPubInterstitial.InterstitialAdListener,
            Supplier {

        /**
         * Encoded event names for this class, decoded by slice offset and length.
         */
        private static char[] table = {};
        private static long key = 8135412227147936829L;
        
        private MoPubInterstitial.InterstitialAdListener listener;
        private EventCallback ce;
        
        InterstitialForwarder(final MoPubInterstitial.InterstitialAdListener listener,
                              final EventCallback ce) {
            this.listener = listener;
            this.ce = ce;
        }
        
        @Override
        public void onInterstitialLoaded(final MoPubInterstitial interstitial) {
            // Event names are stored back to back in the table. This slice starts at 0 and is 43
            // chars long, so the next one starts at 43.
            invokeCallback2(this, this.ce, decodeString('\0', 43, 0).intern(), interstitial);
            if (this.listener != null) {
                this.listener.onInterstitialLoaded(interstitial);
            }
        }
        
        @Override
        public void onInterstitialFailed(final MoPubInterstitial interstitial,
                                               final MoPubErrorCode ec) {
            // The failure event also passes the error code, so the callback receives both the
            // interstitial and the reason.
            invokeCallback2(this, this.ce, decodeString('\u52ea', 43, 43).intern(), interstitial, ec);
            if (this.listener != null) {
                this.listener.onInterstitialFailed(interstitial, ec);
            }
        }

        @Override
        public void onInterstitialShown(final MoPubInterstitial interstitial) {
            invokeCallback2(this, this.ce,
                    decodeString('\0', 42, 86).intern(), interstitial);
            if (this.listener != null) {
                this.listener.onInterstitialShown(interstitial);
            }
        }

        @Override
        public void onInterstitialClicked(final MoPubInterstitial interstitial) {
            invokeCallback2(this, this.ce, decodeString('\u075b', 44, 128).intern(), interstitial);
            if (this.listener != null) {
                this.listener.onInterstitialClicked(interstitial);
            }
        }

        @Override
        public void onInterstitialDismissed(final MoPubInterstitial interstitial) {
            invokeCallback2(this, this.ce, decodeString('\u73de', 46, 172).intern(), interstitial);
            if (this.listener != null) {
                this.listener.onInterstitialDismissed(interstitial);
            }
        }

        @Override
        final public Object getWrapped() {
            return this.listener;
        }
        
        private static String decodeString(char a, int length, int offset) {
            // A slice that runs past the table yields an empty string, as in the outer decoder.
            if (offset + length > table.length) return "";
            char[] cs = new char[length];
            for (int i = 0; i < length; i++) {
                // Uses the same formula as the outer decodeString, but with this class's table and
                // key. Position 0 depends only on the table char and the char argument.
                cs[i] = (char) (table[offset + i] ^ i * key ^ a);
            }
            return new java.lang.String(cs);
        }
    
    }
    
    /**
     * Banner listener that reports each banner event through its callback and then forwards it to
     * the wrapped listener, if present.
     */
    class BannerForwarder implements MoPubView.BannerAdListener,
            Supplier {

        /**
         * Position key for this class's decodeString. It is passed to ArrayTransform.transform and
         * also multiplied into the second pass.
         */
        private static long key = 2309837433346728450L;
        
        private MoPubView.BannerAdListener listener;
        private EventCallback ce;
        
        BannerForwarder(final MoPubView.BannerAdListener listener,
                        final EventCallback ce) {
            this.listener = listener;
            this.ce = ce;
        }
        
        @Override
        public void onBannerLoaded(final MoPubView moPubView) {
            // Each banner event passes the MoPubView, and the failure event adds the error code,
            // mirroring the SDK callback arguments.
            invokeCallback2(this, this.ce, decodeString("").intern(), moPubView);
            if (this.listener != null) {
                this.listener.onBannerLoaded(moPubView);
            }
        }
        
        @Override
        public void onBannerFailed(final MoPubView moPubView,
                                         final MoPubErrorCode errorCode) {
            invokeCallback2(this, this.ce, decodeString("").intern(), moPubView, errorCode);
            if (this.listener != null) {
                this.listener.onBannerFailed(moPubView, errorCode);
            }
        }
        
        @Override
        public void onBannerClicked(final MoPubView moPubView) {
            invokeCallback2(this, this.ce, decodeString("").intern(), moPubView);
            if (this.listener != null) {
                this.listener.onBannerClicked(moPubView);
            }
        }
        
        @Override
        public void onBannerExpanded(final MoPubView moPubView) {
            invokeCallback2(this, this.ce, decodeString("").intern(), moPubView);
            if (this.listener != null) {
                this.listener.onBannerExpanded(moPubView);
            }
        }
        
        @Override
        public void onBannerCollapsed(final MoPubView moPubView) {
            invokeCallback2(this, this.ce, decodeString("").intern(), moPubView);
            if (this.listener != null) {
                this.listener.onBannerCollapsed(moPubView);
            }
        }
        
        @Override
        final public Object getWrapped() {
            // Returns the listener that was installed before this forwarder, or null if there was
            // none.
            return this.listener;
        }
        
        // The first four decoded characters act as the key for the rest.
        private static String decodeString(String a) {
            // Null or empty input returns an empty string before ArrayTransform is called.
            if (a == null || a.isEmpty()) return "";
            char[] cs = a != null ? a.toCharArray() : null;
            char[] sa = ArrayTransform.transform(key, cs);
            // The second pass starts at index 4. Each char is XORed with one of the first four
            // chars in rotation and with a multiple of key: i = 4 uses sa[0] and no key term, and
            // i = 5 uses sa[1] and key once.
            for (int i = 4; i < sa.length; i++) {
                sa[i] = (char) (sa[i] ^ sa[i % 4] ^ (i - 4) * key);
            }
            // The first four characters are dropped from the result, so the transformed array must
            // hold at least four chars.
            return new java.lang.String(sa, 4, sa.length - 4);
        }
        
    }
    
}
