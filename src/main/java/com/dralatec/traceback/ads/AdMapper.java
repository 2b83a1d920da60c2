/*
 * Links string keys from a scripting bridge to ad SDK types, and wraps ad listener objects so that
 * each ad lifecycle callback is reported to the bridge before the app's own listener sees it.
 * findClass turns a key into a Class. createHandlers builds a map from key to Handler2, and each
 * handler pulls its value from the first call argument. Four of the handlers wrap that argument in
 * one of the inner listener classes. Every key and event name is rebuilt at run time by a decode
 * helper, so the static table and key must be set by the static initializer before findClass,
 * createHandlers or getPlacement run.
 */
package com.dralatec.traceback.ads;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.Correlator;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.doubleclick.AppEventListener;
import com.google.android.gms.ads.doubleclick.CustomRenderedAd;
import com.google.android.gms.ads.doubleclick.OnCustomRenderedAdLoadedListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.formats.AdChoicesView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAdViewHolder;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.google.android.gms.ads.formats.OnPublisherAdViewLoadedListener;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdAssetNames;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.dralatec.traceback.IAgent;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fills in three hooks of ScriptBridge: class lookup by key, handler construction, and the
 * placement name. It keeps no instance state beyond what the constructor passes to the superclass.
 */
public final class AdMapper extends ScriptBridge {
    /**
     * Read only by the outer decode, which takes slices of it by offset and length. It is set once
     * in the static initializer and holds at most 2048 chars.
     */
    private static char[] table;
    /**
     * Long mixed into every char that the outer decode returns. Each char is XORed with index
     * times key, and only the low 16 bits survive the cast to char.
     */
    private static long key;

    // Loads the character table that the encoded string literals are read from.
    static {
        // getBytes with a charset name declares the checked UnsupportedEncodingException, which a
        // static initializer cannot throw directly, so any Throwable is caught here and rethrown.
        try {
            // asCharBuffer reads each pair of bytes as one char, high byte first, because
            // ByteBuffer.wrap starts in big-endian order. So the table length is half the byte
            // count, rounded down.
            java.nio.CharBuffer data = ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer();
            // The copy is capped at 2048 chars. getPlacement reads 7 chars from offset 2041, which
            // ends exactly at 2048, so it is the last slice that fits under the cap.
            char[] chars = new char[Math.min(2048, data.remaining())];
            data.get(chars);
            table = chars;
            // The key is assigned after the table, and both are set before the class can be used,
            // since a static initializer finishes before any static method of the class runs.
            key = -1741715463960462393L;
        } catch (Throwable thrown) {
            // When a static initializer throws, class initialization fails, and later uses of
            // AdMapper on the JVM raise NoClassDefFoundError instead of reaching decode.
            throw rethrow(thrown);
        }
    }

    /**
     * Passes prefix and emitter to ScriptBridge unchanged. The inner listener classes reach the
     * bridge later through AdMapper.this.dispatch.
     */
    public AdMapper(String prefix, IAgent emitter) {
        super(prefix, emitter);
    }

    /**
     * Finds the Class for a key in two steps. The switch on hashCode picks one candidate, then
     * equals checks it against the key decoded for that case, because different strings can share
     * a hash code. Some classes are the target of two cases with different hashes, such as
     * AdActivity, AdView, PublisherAdView and several native ad view types, so more than one key
     * leads to them. A key that matches no case returns null.
     */
    @Override
    final Class findClass(String key) {
        // hashCode is called on the key directly, so a null key throws NullPointerException before
        // any case is tried.
        switch (key.hashCode()) {
            case -2053609852:
                // Each case decodes its expected key from its own slice of the table, given by
                // mask, length and offset. intern does not change what equals compares, so the
                // match depends only on the decoded chars.
                if (key.equals(decode('\0', 15, 276).intern())) {
                    return NativeAdOptions.class;
                }
                break;
            case -1844074954:
                if (key.equals(decode('\0', 8, 57).intern())) {
                    return AdLoader.class;
                }
                break;
            case -1836618638:
                if (key.equals(decode('\0', 10, 0).intern())) {
                    return AdActivity.class;
                }
                break;
            case -1833847803:
                if (key.equals(decode('\0', 15, 418).intern())) {
                    return NativeContentAd.class;
                }
                break;
            case -1802090343:
                if (key.equals(decode('\u5427', 22, 339).intern())) {
                    return NativeAppInstallAdView.class;
                }
                break;
            case -1714595807:
                if (key.equals(decode('\0', 32, 726).intern())) {
                    return OnCustomRenderedAdLoadedListener.class;
                }
                break;
            case -1666698098:
                if (key.equals(decode('\ub2c4', 9, 143).intern())) {
                    return MobileAds.class;
                }
                break;
            case -1585374524:
                if (key.equals(decode('\u9748', 23, 213).intern())) {
                    return RewardedVideoAdListener.class;
                }
                break;
            case -1560815060:
                if (key.equals(decode('\u6a3e', 15, 581).intern())) {
                    return UnifiedNativeAd.class;
                }
                break;
            case -1516937499:
                if (key.equals(decode('\u35c0', 22, 506).intern())) {
                    return NativeCustomTemplateAd.class;
                }
                break;
            case -1423359538:
                if (key.equals(decode('\u3988', 33, 86).intern())) {
                    return AdView.class;
                }
                break;
            case -1361464557:
                if (key.equals(decode('\0', 23, 985).intern())) {
                    // Besides SDK types, the lookup can also return the inner wrapper classes of
                    // AdMapper, such as RewardedListener here. That lets a key name a wrapper type
                    // as well as the SDK type it wraps.
                    return RewardedListener.class;
                }
                break;
            case -1232310845:
                if (key.equals(decode('\0', 12, 186).intern())) {
                    return VideoOptions.class;
                }
                break;
            case -1204391573:
                if (key.equals(decode('\u2952', 23, 845).intern())) {
                    return PublisherInterstitialAd.class;
                }
                break;
            case -1155082166:
                if (key.equals(decode('\0', 19, 433).intern())) {
                    return NativeContentAdView.class;
                }
                break;
            case -1138076343:
                if (key.equals(decode('\uf301', 10, 119).intern())) {
                    return Correlator.class;
                }
                break;
            case -909742738:
                if (key.equals(decode('\uc38f', 9, 868).intern())) {
                    return AppOpenAd.class;
                }
                break;
            case -838208757:
                if (key.equals(decode('\0', 18, 303).intern())) {
                    return NativeAdViewHolder.class;
                }
                break;
            case -750705548:
                if (key.equals(decode('\u2ec5', 13, 246).intern())) {
                    return AdChoicesView.class;
                }
                break;
            case -613689744:
                if (key.equals(decode('\ue09e', 18, 758).intern())) {
                    return PublisherAdRequest.class;
                }
                break;
            case -610604286:
                if (key.equals(decode('\0', 10, 236).intern())) {
                    return RewardItem.class;
                }
                break;
            case -572702516:
                if (key.equals(decode('\u0af5', 9, 65).intern())) {
                    return AdRequest.class;
                }
                break;
            case -488370215:
                if (key.equals(decode('\0', 21, 877).intern())) {
                    // Returns the nested load callback type of AppOpenAd. A separate case further
                    // down returns the AppOpenLoadCallback wrapper that extends it.
                    return AppOpenAd.AppOpenAdLoadCallback.class;
                }
                break;
            case -473979458:
                if (key.equals(decode('\0', 31, 528).intern())) {
                    return OnPublisherAdViewLoadedListener.class;
                }
                break;
            case -467386952:
                if (key.equals(decode('\ue555', 37, 10).intern())) {
                    // Second key for AdActivity. The case near the top of the switch returns the
                    // same class for a different hash.
                    return AdActivity.class;
                }
                break;
            case -443364764:
                if (key.equals(decode('\ua03b', 15, 776).intern())) {
                    return PublisherAdView.class;
                }
                break;
            case -427212412:
                if (key.equals(decode('\u0509', 25, 596).intern())) {
                    return UnifiedNativeAdAssetNames.class;
                }
                break;
            case -375097813:
                if (key.equals(decode('\u4cc7', 23, 923).intern())) {
                    return AppOpenLoadCallback.class;
                }
                break;
            case -329974567:
                if (key.equals(decode('\0', 54, 640).intern())) {
                    return UnifiedNativeAdView.class;
                }
                break;
            case -249438719:
                if (key.equals(decode('\0', 19, 152).intern())) {
                    return NativeExpressAdView.class;
                }
                break;
            case -150492023:
                if (key.equals(decode('\udcd7', 9, 259).intern())) {
                    return MediaView.class;
                }
                break;
            case -105717264:
                if (key.equals(decode('\u5d59', 15, 198).intern())) {
                    return RewardedVideoAd.class;
                }
                break;
            case 36061767:
                if (key.equals(decode('\u832f', 54, 791).intern())) {
                    return PublisherAdView.class;
                }
                break;
            case 320151695:
                if (key.equals(decode('\0', 14, 129).intern())) {
                    return InterstitialAd.class;
                }
                break;
            case 501334569:
                if (key.equals(decode('\uaad3', 16, 710).intern())) {
                    return CustomRenderedAd.class;
                }
                break;
            case 759931860:
                if (key.equals(decode('\u88bf', 18, 321).intern())) {
                    return NativeAppInstallAd.class;
                }
                break;
            case 783849221:
                if (key.equals(decode('\ub82d', 12, 973).intern())) {
                    // Returns the inner AdListenerProxy wrapper rather than the SDK AdListener.
                    // AdListener has its own case further down.
                    return AdListenerProxy.class;
                }
                break;
            case 871099991:
                if (key.equals(decode('\0', 15, 171).intern())) {
                    return VideoController.class;
                }
                break;
            case 911527523:
                if (key.equals(decode('\uc86a', 25, 898).intern())) {
                    return FullScreenContentCallback.class;
                }
                break;
            case 1165508119:
                if (key.equals(decode('\0', 10, 47).intern())) {
                    return AdListener.class;
                }
                break;
            case 1213576625:
                if (key.equals(decode('\0', 57, 361).intern())) {
                    return NativeAppInstallAdView.class;
                }
                break;
            case 1376752369:
                if (key.equals(decode('\u5db1', 19, 621).intern())) {
                    return UnifiedNativeAdView.class;
                }
                break;
            case 1433158194:
                if (key.equals(decode('\0', 54, 452).intern())) {
                    return NativeContentAdView.class;
                }
                break;
            case 1816828826:
                if (key.equals(decode('\u6bd9', 22, 559).intern())) {
                    return PublisherAdViewOptions.class;
                }
                break;
            case 1955824356:
                if (key.equals(decode('\u0711', 6, 74).intern())) {
                    return AdSize.class;
                }
                break;
            case 1955913096:
                if (key.equals(decode('\u8eb5', 6, 80).intern())) {
                    return AdView.class;
                }
                break;
            case 1965398253:
                if (key.equals(decode('\u60f1', 16, 694).intern())) {
                    return AppEventListener.class;
                }
                break;
            case 2035668095:
                if (key.equals(decode('\u7897', 12, 291).intern())) {
                    return NativeAdView.class;
                }
                break;
            case 2110329530:
                if (key.equals(decode('\u0d2b', 8, 268).intern())) {
                    return NativeAd.class;
                }
                break;
            case 2130033589:
                if (key.equals(decode('\uea11', 27, 946).intern())) {
                    return FullScreenCallback.class;
                }
                break;
            // Hash codes outside the listed cases fall through to the null return below.
            default:
                break;
        }
        // Reached both for an unknown hash and for a hash collision where equals failed. Callers
        // must treat null as "no class for this key".
        return null;
    }

    /**
     * Builds a new HashMap on each call, so callers get their own map. Every handler reads args at
     * index 0 through getArg and passes the expected class. Most return that value as it is, and
     * four wrap it with the EventCallback they receive. If two keys decode to the same string, the
     * later put replaces the earlier handler.
     */
    @Override
    final Map<String, Handler2> createHandlers() {
        final Map<String, Handler2> map = new HashMap<>();
        // Each key comes from its own table slice. The offsets climb in step with the lengths, for
        // example 1008 plus 26 gives the next offset of 1034, so the slices sit end to end.
        map.put(decode('\ubaef', 26, 1008).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, UnifiedNativeAd.UnconfirmedClickListener.class);
            }
        });
        map.put(decode('\0', 26, 1034).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, VideoController.VideoLifecycleCallbacks.class);
            }
        });
        map.put(decode('\0', 26, 1060).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, Correlator.class);
            }
        });
        map.put(decode('\0', 26, 1086).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, MediaView.class);
            }
        });
        map.put(decode('\ubd1d', 29, 1112).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                // The getArg result is cast to RewardedVideoAdListener and becomes the delegate.
                // Because RewardedListener is an inner class, the new object also holds this
                // AdMapper, which it calls dispatch on.
                return new RewardedListener((RewardedVideoAdListener) getArg(args, 0, RewardedVideoAdListener.class), callback);
            }
        });
        map.put(decode('\0', 17, 1141).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, MediaView.class);
            }
        });
        map.put(decode('\0', 19, 1158).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, AdChoicesView.class);
            }
        });
        map.put(decode('\u16f0', 24, 1177).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, AdView.class);
            }
        });
        map.put(decode('\u538b', 15, 1201).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, UnifiedNativeAdView.class);
            }
        });
        map.put(decode('\u166b', 17, 1216).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, NativeAppInstallAdView.class);
            }
        });
        map.put(decode('\0', 19, 1233).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, AdListener.class);
            }
        });
        map.put(decode('\0', 19, 1252).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, AdListener.class);
            }
        });
        map.put(decode('\0', 24, 1271).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                // Wraps the first argument as the AdListenerProxy delegate, so the bridge sees
                // every AdListener event while the original listener still receives it.
                return new AdListenerProxy((AdListener) getArg(args, 0, AdListener.class), callback);
            }
        });
        map.put(decode('\0', 33, 1295).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, PublisherAdViewOptions.class);
            }
        });
        map.put(decode('\u9ca8', 24, 1328).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, NativeCustomTemplateAd.class);
            }
        });
        map.put(decode('\0', 26, 1352).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, RewardedVideoAdListener.class);
            }
        });
        map.put(decode('\u1410', 28, 1378).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                // Asks getArg for Object.class, so this handler places no type restriction on the
                // first argument.
                return getArg(args, 0, Object.class);
            }
        });
        map.put(decode('\0', 28, 1406).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, AdView.class);
            }
        });
        map.put(decode('\ud04e', 26, 1434).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, NativeAppInstallAdView.class);
            }
        });
        map.put(decode('\u7507', 18, 1460).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, NativeContentAdView.class);
            }
        });
        map.put(decode('\0', 22, 1478).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, NativeExpressAdView.class);
            }
        });
        map.put(decode('\0', 18, 1500).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, UnifiedNativeAdView.class);
            }
        });
        map.put(decode('\0', 19, 1518).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, VideoController.class);
            }
        });
        map.put(decode('\u4d33', 19, 1537).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, VideoOptions.class);
            }
        });
        map.put(decode('\0', 19, 1556).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, NativeContentAdView.class);
            }
        });
        map.put(decode('\0', 19, 1575).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, NativeCustomTemplateAd.class);
            }
        });
        map.put(decode('\u1bad', 24, 1594).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, AppEventListener.class);
            }
        });
        map.put(decode('\ua6e7', 25, 1618).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, RewardItem.class);
            }
        });
        map.put(decode('\0', 17, 1643).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, RewardedVideoAdListener.class);
            }
        });
        map.put(decode('\u0224', 21, 1660).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, OnCustomRenderedAdLoadedListener.class);
            }
        });
        map.put(decode('\0', 17, 1681).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, OnCustomRenderedAdLoadedListener.class);
            }
        });
        map.put(decode('\ubfd4', 18, 1698).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener.class);
            }
        });
        map.put(decode('\0', 23, 1716).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, PublisherAdView.class);
            }
        });
        map.put(decode('\0', 18, 1739).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, UnifiedNativeAdView.class);
            }
        });
        map.put(decode('\u6f00', 25, 1757).intern(), new Handler2() {
            // Second handler that asks for Object.class. Like the earlier one, it returns the
            // first argument without narrowing its type.
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, Object.class);
            }
        });
        map.put(decode('\u04e8', 17, 1782).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, OnPublisherAdViewLoadedListener.class);
            }
        });
        map.put(decode('\u6a54', 21, 1799).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, NativeCustomTemplateAd.class);
            }
        });
        map.put(decode('\0', 17, 1820).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, NativeExpressAdView.class);
            }
        });
        map.put(decode('\u81e5', 18, 1837).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, NativeContentAdView.class);
            }
        });
        map.put(decode('\u07f2', 18, 1855).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, NativeAdViewHolder.class);
            }
        });
        map.put(decode('\uf2ec', 18, 1873).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, NativeAppInstallAdView.class);
            }
        });
        map.put(decode('\u45c9', 18, 1891).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, NativeAdViewHolder.class);
            }
        });
        map.put(decode('\ub1a4', 23, 1909).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, RewardItem.class);
            }
        });
        map.put(decode('\0', 23, 1932).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, NativeCustomTemplateAd.DisplayOpenMeasurement.class);
            }
        });
        map.put(decode('\u81cc', 24, 1955).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                return getArg(args, 0, NativeAppInstallAd.class);
            }
        });
        map.put(decode('\ub4a1', 29, 1979).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                // The cast needs the getArg result to be an AppOpenAd.AppOpenAdLoadCallback or
                // null. A null result becomes a wrapper with no delegate, which still dispatches
                // events.
                return new AppOpenLoadCallback((AppOpenAd.AppOpenAdLoadCallback) getArg(args, 0, AppOpenAd.AppOpenAdLoadCallback.class), callback);
            }
        });
        map.put(decode('\0', 33, 2008).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, EventCallback callback) {
                // Same pattern for full screen content callbacks: the first argument becomes the
                // delegate of a FullScreenCallback bound to this handler's callback.
                return new FullScreenCallback((FullScreenContentCallback) getArg(args, 0, FullScreenContentCallback.class), callback);
            }
        });
        // Returns the map to ScriptBridge, which looks up handlers by decoded key.
        return map;
    }

    /**
     * The placement name comes from the last 7 chars of the 2048-char cap, offsets 2041 to 2047.
     */
    @Override
    public final String getPlacement() {
        return decode('\0', 7, 2041).intern();
    }

    // Reads an encoded string from the character table.
    private static String decode(char mask, int length, int offset) {
        // Guards the slice bounds. A slice that would run past the end of the table yields an
        // empty result instead of an ArrayIndexOutOfBoundsException.
        if (offset + length > table.length) return "";
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Precedence puts i times key first, then the XORs run left to right. The cast to char
            // drops everything above bit 15.
            chars[i] = (char) (table[offset + i] ^ i * key ^ mask);
        }
        return new String(chars);
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Wraps a FullScreenContentCallback. Each callback first reports an event to the bridge
     * through dispatch, with this wrapper and its EventCallback, and then calls the delegate if
     * one is set. If dispatch throws, the delegate is not called for that event.
     */
    class FullScreenCallback extends FullScreenContentCallback implements Supplier {
        /**
         * XORed into each decoded char. After the long result is narrowed to char, only its low 16
         * bits matter.
         */
        private static final long KEY = 8955040756268356781L;
        /**
         * May be null when the handler's getArg call yielded null. Every forwarding call checks
         * for that first.
         */
        private final FullScreenContentCallback delegate;
        private final EventCallback callback;

        public FullScreenCallback(FullScreenContentCallback delegate, EventCallback callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError error) {
            // The AdError is passed to dispatch as the event argument and then handed unchanged to
            // the delegate.
            AdMapper.this.dispatch(this, callback,
                    decode("")
                    .intern(), error);
            if (delegate != null) {
                delegate.onAdFailedToShowFullScreenContent(error);
            }
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // Events without a payload pass only the wrapper, the callback and the event name to
            // dispatch.
            AdMapper.this.dispatch(this, callback,
                    decode("")
                    .intern());
            if (delegate != null) {
                delegate.onAdShowedFullScreenContent();
            }
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            AdMapper.this.dispatch(this, callback,
                    decode("")
                    .intern());
            if (delegate != null) {
                delegate.onAdDismissedFullScreenContent();
            }
        }

        /**
         * Exposes the wrapped listener through Supplier. It returns null when no delegate was
         * given.
         */
        @Override
        public final Object getWrapped() {
            return delegate;
        }

        // Decodes an encoded event name; the first character is the seed.
        private static String decode(String encoded) {
            if (encoded.isEmpty()) return "";
            char[] chars = encoded.toCharArray();
            char seed = chars[0];
            char[] decoded = new char[chars.length - 1];
            for (int i = 1; i < chars.length; i++) {
                decoded[i - 1] = (char) (chars[i] ^ i * seed ^ KEY);
            }
            return new String(decoded);
        }
    }

    /**
     * Wraps an AppOpenAd.AppOpenAdLoadCallback. It covers the loaded callback and both failure
     * overloads, one taking an int code and one taking a LoadAdError. Each reports to dispatch
     * first and then forwards to the delegate when it is non-null.
     */
    class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback implements Supplier {
        /**
         * Static masks shared by all instances. This decode XORs all three into every output char.
         */
        private static char charMask = '\ud653';
        private static long longMask;
        private static int intMask;
        private final AppOpenAd.AppOpenAdLoadCallback delegate;
        private final EventCallback callback;

        public AppOpenLoadCallback(AppOpenAd.AppOpenAdLoadCallback delegate, EventCallback callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public void onAppOpenAdLoaded(AppOpenAd ad) {
            // The loaded AppOpenAd goes to dispatch as the event argument before the delegate
            // receives it.
            AdMapper.this.dispatch(this, callback,
                    decode("",
                    "", '\u5af6', -448387945, "").intern(), ad);
            if (delegate != null) {
                delegate.onAppOpenAdLoaded(ad);
            }
        }

        @Override
        public void onAppOpenAdFailedToLoad(int errorCode) {
            // The int code is boxed with Integer.valueOf so it can be passed to dispatch as an
            // object argument.
            AdMapper.this.dispatch(this, callback,
                    decode("",
                    "", '\uc3de', -1837324653, "").intern(), Integer.valueOf(errorCode));
            if (delegate != null) {
                delegate.onAppOpenAdFailedToLoad(errorCode);
            }
        }

        @Override
        public void onAppOpenAdFailedToLoad(LoadAdError error) {
            // The LoadAdError overload dispatches the error object itself rather than a numeric
            // code.
            AdMapper.this.dispatch(this, callback,
                    decode("",
                    "", '\uc9d3', 0, "").intern(), error);
            if (delegate != null) {
                delegate.onAppOpenAdFailedToLoad(error);
            }
        }

        @Override
        public final Object getWrapped() {
            return delegate;
        }

        // Decodes an encoded event name with a key stream built from the key and state texts.
        private static String decode(String input, String stateText, char seed, int shift, String keyText) {
            if (input == null || input.isEmpty()) return "";
            char[] keyChars = keyText != null ? keyText.toCharArray() : null;
            char[] stateChars = stateText != null ? stateText.toCharArray() : null;
            char[] inputChars = input != null ? input.toCharArray() : null;
            // toCharArray already returns a new array, and clone makes a further copy. The loop
            // works only on these copies.
            char[] keyCopy = keyChars.clone();
            char[] stateCopy = stateChars.clone();
            keyCopy[0] = (char) (seed ^ keyCopy[0]);
            // The compound assignment narrows the result back to char, so a shift that pushes the
            // value past 0xFFFF wraps around modulo 65536.
            stateCopy[2] += (char) shift;
            int length = inputChars.length;
            char[] decoded = new char[length];
            for (int i = 0; i < length; i++) {
                KeyStream.next(keyCopy, stateCopy, i);
                // The key index cycles through 3, 0, 1, 2. At i = 0 it reads keyCopy[3], at i = 1
                // keyCopy[0], and at i = 4 keyCopy[3] again, each read after KeyStream.next has
                // run for that i.
                decoded[i] = (char) (inputChars[i] ^ keyCopy[(i + 3) % 4] ^ longMask ^ intMask ^ charMask);
            }
            return new String(decoded);
        }
    }

    /**
     * Implements RewardedVideoAdListener directly instead of extending a class, so all eight
     * callbacks are overridden here. Each one calls dispatch first and then the delegate when it
     * is non-null.
     */
    class RewardedListener implements RewardedVideoAdListener, Supplier {
        /**
         * The four keys are passed to BlockDecipher in the order KEY_0, KEY_1, KEY_2, KEY_3,
         * whatever their declaration order.
         */
        private static final char KEY_2 = '\u3504';
        private static final char KEY_3 = '\u5a6b';
        private static final char KEY_1 = '\uea50';
        private static final char KEY_0 = '\uff81';
        private final RewardedVideoAdListener delegate;
        private final EventCallback callback;

        public RewardedListener(RewardedVideoAdListener delegate, EventCallback callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            AdMapper.this.dispatch(this, callback,
                    decode("")
                    .intern());
            if (delegate == null) {
                return;
            }
            delegate.onRewardedVideoAdLoaded();
        }

        @Override
        public void onRewardedVideoAdOpened() {
            AdMapper.this.dispatch(this, callback,
                    decode("")
                    .intern());
            if (delegate != null) {
                delegate.onRewardedVideoAdOpened();
            }
        }

        @Override
        public void onRewardedVideoStarted() {
            AdMapper.this.dispatch(this, callback,
                    decode("")
                    .intern());
            if (delegate != null) {
                delegate.onRewardedVideoStarted();
            }
        }

        @Override
        public void onRewardedVideoAdClosed() {
            AdMapper.this.dispatch(this, callback,
                    decode("")
                    .intern());
            if (delegate != null) {
                delegate.onRewardedVideoAdClosed();
            }
        }

        @Override
        public void onRewarded(RewardItem item) {
            AdMapper.this.dispatch(this, callback,
                    decode("")
                    .intern(), item);
            // The RewardItem goes to both dispatch and the delegate.
            if (delegate != null) {
                delegate.onRewarded(item);
            }
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            AdMapper.this.dispatch(this, callback,
                    decode("")
                    .intern());
            if (delegate != null) {
                delegate.onRewardedVideoAdLeftApplication();
            }
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            AdMapper.this.dispatch(this, callback,
                    decode("")
                    .intern());
            if (delegate == null) {
                return;
            }
            delegate.onRewardedVideoAdFailedToLoad(errorCode);
        }

        @Override
        public void onRewardedVideoCompleted() {
            AdMapper.this.dispatch(this, callback,
                    decode("")
                    .intern());
            if (delegate != null) {
                delegate.onRewardedVideoCompleted();
            }
        }

        @Override
        public final Object getWrapped() {
            // Returns the wrapped listener, or null when the handler had none to pass in.
            return delegate;
        }

        // Decrypts an encoded event name two characters at a time; the first character is the length.
        private static String decode(String encoded) {
            if (encoded == null || encoded.isEmpty()) return "";
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            char[] decrypted = new char[chars.length];
            char[] block = new char[2];
            for (int i = 0; i < chars.length; i += 2) {
                block[0] = chars[i];
                block[1] = chars[i + 1];
                // BlockDecipher is handed the same two-char block array on every pass, and its
                // results are read back from block, so it must leave its output in place.
                BlockDecipher.decipherBlock(block, KEY_0, KEY_1, KEY_2, KEY_3);
                decrypted[i] = block[0];
                decrypted[i + 1] = block[1];
            }
            char length = decrypted[0];
            return new String(decrypted, 1, length);
        }
    }

    /**
     * Extends AdListener and overrides its callbacks, including both failure overloads. Each one
     * reports to dispatch before calling the wrapped listener, which is skipped when it is null.
     */
    class AdListenerProxy extends AdListener implements Supplier {
        private static final long KEY = -8567665920322501682L;
        private final AdListener delegate;
        private final EventCallback callback;

        public AdListenerProxy(AdListener delegate, EventCallback callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public void onAdClosed() {
            AdMapper.this.dispatch(this, callback,
                    decode("")
                    .intern());
            if (delegate == null) {
                return;
            }
            delegate.onAdClosed();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // The int error code is boxed for dispatch, and the delegate receives the primitive
            // through the int overload.
            AdMapper.this.dispatch(this, callback,
                    decode("")
                    .intern(), Integer.valueOf(errorCode));
            if (delegate != null) {
                delegate.onAdFailedToLoad(errorCode);
            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            // The LoadAdError overload passes the error object to both dispatch and the delegate.
            AdMapper.this.dispatch(this, callback,
                    decode("")
                    .intern(), error);
            if (delegate != null) {
                delegate.onAdFailedToLoad(error);
            }
        }

        @Override
        public void onAdLeftApplication() {
            AdMapper.this.dispatch(this, callback,
                    decode("")
                    .intern());
            if (delegate != null) {
                delegate.onAdLeftApplication();
            }
        }

        @Override
        public void onAdOpened() {
            AdMapper.this.dispatch(this, callback,
                    decode("")
                    .intern());
            if (delegate != null) {
                delegate.onAdOpened();
            }
        }

        @Override
        public void onAdLoaded() {
            AdMapper.this.dispatch(this, callback,
                    decode("")
                    .intern());
            if (delegate != null) {
                delegate.onAdLoaded();
            }
        }

        @Override
        public void onAdImpression() {
            AdMapper.this.dispatch(this, callback,
                    decode("")
                    .intern());
            if (delegate == null) {
                return;
            }
            delegate.onAdImpression();
        }

        @Override
        public final Object getWrapped() {
            // Gives Supplier callers the wrapped AdListener, or null.
            return delegate;
        }

        // Decodes an encoded event name; the first character is the seed.
        private static String decode(String encoded) {
            if (encoded == null || encoded.isEmpty()) return "";
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            char seed = chars[0];
            char[] decoded = new char[chars.length - 1];
            for (int i = 1; i < chars.length; i++) {
                // For each index i from 1, the output at i - 1 is chars[i] XOR i times the seed
                // XOR KEY, narrowed to char. For a 4-char input this yields 3 chars.
                decoded[i - 1] = (char) (chars[i] ^ i * seed ^ KEY);
            }
            return new String(decoded);
        }
    }
}
