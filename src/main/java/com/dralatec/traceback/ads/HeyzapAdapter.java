/*
 * Exposes Heyzap SDK types and values to scripts run through ScriptBridge, and FyberAdapter adds
 * Inneractive SDK types on top. findClass turns a script-supplied class name into a Class: it
 * switches on the name's hash and then confirms the match against a name decoded from a static
 * char table. createHandlers builds a map from decoded handler names to small handlers, each of
 * which casts its positional arguments and calls one static helper here. Five of those handlers
 * wrap an SDK listener in a proxy, three here and two in FyberAdapter. Each proxy first reports
 * every callback to the script through invokeCallback and then forwards it to the wrapped
 * listener. Static counters in the outer class and in each nested class are updated by almost
 * every method, and their parity picks between branches, so the branch taken in several methods
 * depends on calls made earlier.
 */
package com.dralatec.traceback.ads;

import android.view.ViewGroup;

import com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity;
import com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveContentController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.external.VideoContentListener;
import com.heyzap.common.lifecycle.AdImpressionData;
import com.heyzap.house.abstr.AbstractActivity;
import com.heyzap.house.model.AdModel;
import com.heyzap.house.view.InterstitialWebView;
import com.heyzap.internal.Constants;
import com.heyzap.sdk.ads.BannerAdView;
import com.heyzap.sdk.ads.ExchangeAdResponse;
import com.heyzap.sdk.ads.ExchangeAdResponseInneractive;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.HeyzapInterstitialActivity;
import com.heyzap.sdk.ads.HeyzapVideoActivity;
import com.heyzap.sdk.ads.IncentivizedAd;
import com.heyzap.sdk.ads.InterstitialAd;
import com.heyzap.sdk.ads.VideoAd;
import com.dralatec.traceback.IAgent;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class HeyzapAdapter extends ScriptBridge {
    /**
     * decoderIndex and decoderState are static, so all instances and all static helpers of the
     * outer class share them. Nearly every method adds a constant to one counter and stores the
     * sum modulo 128 in the other. Starting from 1 and 0 and adding only positive constants, both
     * stay within 0..127. The parity of the sum chooses a branch in many methods, so the order of
     * earlier calls affects which branch runs next.
     */
    static int decoderIndex = 1;
    static int decoderState;
    /**
     * Chars that decryptString reads by offset. The static initializer assigns it once; nothing
     * else writes it.
     */
    private static char[] charTable;
    /**
     * Multiplied by the character position in decryptString, so each position is mixed with a
     * different long value.
     */
    private static long xorKey3;

    // Loads the encoded string table used by decryptString.
    static {
        try {
            // getBytes with ISO-8859-1 gives one byte per char. asCharBuffer then views the buffer
            // as big-endian chars, so each pair of bytes becomes one table char and an odd
            // trailing byte is not part of any char.
            java.nio.CharBuffer data = ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer();
            // Copies at most 517 chars, or fewer when the buffer holds fewer. charTable.length can
            // therefore be below 517, which is why decryptString checks its range against the real
            // length rather than a fixed size.
            char[] cs = new char[Math.min(517, data.remaining())];
            data.get(cs);
            charTable = cs;
            xorKey3 = 5712174165851926335L;
        } catch (Throwable undeclared) {
            // Any Throwable, checked or not, leaves through rethrow without being wrapped. Because
            // this runs in a static initializer, the JVM reports anything that is not an Error as
            // ExceptionInInitializerError, and the class then cannot be used.
            throw rethrow(undeclared);
        }
    }

    /**
     * The byte argument only makes this signature differ from the private constructor below, so
     * that subclasses and nested classes can reach it. Its value is ignored, and HeyzapBridge and
     * FyberAdapter both pass 0.
     */
    HeyzapAdapter(String scriptsPath, IAgent agent, byte unused) {
        this(scriptsPath, agent);
    }

    /**
     * Hands scriptsPath and agent straight to ScriptBridge; this class keeps no instance state of
     * its own.
     */
    private HeyzapAdapter(String scriptsPath, IAgent agent) {
        super(scriptsPath, agent);
    }

    /**
     * The value returned is HeyzapAds.getVersion(), read after a counter update. For example,
     * decoderState 0 gives step 119, which sets decoderIndex to 119 and, being odd, takes the
     * first branch.
     */
    @Override
    public final String computePlacement() {
        int step = decoderState + 119;
        decoderIndex = step % 128;
        String version;
        if ((step % 2 == 0 ? 29 : 95) != 29) {
            version = HeyzapAds.getVersion();
        } else {
            version = HeyzapAds.getVersion();
            try {
                int trap = 22 / 0;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
        return version;
    }

    /**
     * Turns a script-supplied class name into a Class in two passes. A switch on name.hashCode()
     * picks a candidate, and name.equals against a decoded name confirms it, because different
     * strings can share a hash code. The confirmed case sets index, and the second switch turns
     * index into a Class. An unknown hash or a failed comparison leaves index at -1, which returns
     * null, and a null name throws NullPointerException at hashCode.
     */
    @Override
    Class findClass(String name) {
        int hashCode = name.hashCode();
        int missMark = 19;
        int flag = 1;
        // index starts at 0. A case that matches without assigning index, such as the first one,
        // therefore keeps 0 and returns HeyzapAds.class.
        int index = 0;
        switch (hashCode) {
            case -2052981821:
                // The expected names are decoded on every call, so each lookup costs a decode.
                // Interning does not change the equals result; it only shares the String instance.
                if (name.equals(decryptString('\0', 9, 0).intern())) {
                    int step = decoderIndex + 41;
                    decoderState = step % 128;
                    int parity = step % 2;
                    break;
                }
                index = -1;
                break;
            case -1627944928:
                if (name.equals(decryptString('\0', 14, 151).intern())) {
                    int step = decoderState + 69;
                    decoderIndex = step % 128;
                    if (step % 2 != 0) {
                        index = 1;
                    }
                    if (index != 1) {
                        index = 10;
                        break;
                    }
                    index = 11;
                    break;
                }
                index = -1;
                break;
            case -1619671043:
                if (name.equals(decryptString('\0', 19, 67).intern())) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case -1068959744:
                if (name.equals(decryptString('\u29f8', 11, 86).intern())) {
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case -989388133:
                if (name.equals(decryptString('\0', 18, 165).intern())) {
                    index = 12;
                    break;
                }
                index = -1;
                break;
            case -929939181:
                if (name.equals(decryptString('\0', 18, 183).intern())) {
                    index = 13;
                    break;
                }
                index = -1;
                break;
            case -848971250:
                if (name.equals(decryptString('\0', 16, 201).intern())) {
                    index = 14;
                    break;
                }
                index = -1;
                break;
            case 490499190:
                {
                    // Here index == 1 is a temporary marker for a match, which works only because
                    // index starts at 0. The marker is then replaced by the real class index, or
                    // by -1 on a mismatch.
                    if (name.equals(decryptString('\0', 16, 18).intern())) {
                        index = 1;
                    }
                    if (index != 1) {
                        index = -1;
                        break;
                    }
                    int step = decoderState + 35;
                    decoderIndex = step % 128;
                    if (step % 2 == 0) {
                        index = 5;
                        break;
                    }
                    index = 2;
                    break;
                }
            case 495629478:
                if (name.equals(decryptString('\0', 7, 34).intern())) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case 981956520:
                // Traced: a matching name makes the ternary yield flag, which is 1 and non-zero,
                // so index becomes 4 and HeyzapInterstitialActivity.class is returned. A mismatch
                // yields 0 and index -1.
                if ((!name.equals(decryptString('\0', 26, 41).intern()) ? 0 : flag) != 0) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case 1448823153:
                // Traced: a match yields 38, which equals 38, so the mismatch branch is skipped
                // and index becomes 8 (AbstractActivity.class). A mismatch yields missMark, 19,
                // and index -1.
                if ((name.equals(decryptString('\u2727', 16, 103).intern()) ? 38 : missMark) != 38) {
                    index = -1;
                    break;
                }
                index = 8;
                break;
            case 1581691183:
                // A match updates both counters in turn and then sets index 1, which returns
                // Constants.class.
                if (name.equals(decryptString('\0', 9, 9).intern())) {
                    int step = decoderIndex + 103;
                    decoderState = step % 128;
                    int parity = step % 2;
                    int step2 = decoderState + 7;
                    decoderIndex = step2 % 128;
                    int parity2 = step2 % 2;
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case 1955888231:
                if (name.equals(decryptString('\uba2c', 6, 97).intern())) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case 2036184109:
                // Traced: a match yields 70, which differs from 83, so index becomes 9 and
                // AbstractActivity.AdActionListener.class is returned. A mismatch yields 83 and
                // index -1.
                if ((name.equals(decryptString('\0', 16, 119).intern()) ? 70 : 83) != 83) {
                    int step = decoderIndex + 23;
                    decoderState = step % 128;
                    int parity = step % 2;
                    index = 9;
                    break;
                }
                index = -1;
                break;
            case 2095633061:
                // The test is inverted: a mismatch yields flag, 1, and sets index -1. A match
                // yields 0 and falls through to index 10, HeyzapAds.OnStatusListener.class.
                if ((name.equals(decryptString('\ua790', 16, 135).intern()) ? 0 : flag) != 0) {
                    index = -1;
                    break;
                }
                index = 10;
                break;
            default:
                index = -1;
                break;
        }
        // Indices 12 to 14 return the three proxy classes nested here, so scripts can name the
        // wrapper types by string. The default case covers -1 and returns null to tell the caller
        // this adapter has no class for the name.
        switch (index) {
            case 0:
                return HeyzapAds.class;
            case 1:
                return Constants.class;
            case 2:
                return AdImpressionData.class;
            case 3:
                return AdModel.class;
            case 4:
                return HeyzapInterstitialActivity.class;
            case 5:
                return HeyzapVideoActivity.class;
            case 6:
                return AdImpressionData.PricingType.class;
            case 7:
                return Constants.AdUnit.class;
            case 8:
                return AbstractActivity.class;
            case 9:
                return AbstractActivity.AdActionListener.class;
            case 10:
                return HeyzapAds.OnStatusListener.class;
            case 11:
                return HeyzapAds.BannerListener.class;
            case 12:
                return ActionListenerProxy.class;
            case 13:
                return StatusListenerProxy.class;
            case 14:
                return BannerListenerProxy.class;
            default:
                return null;
        }
    }

    /**
     * Returns the named operations a script can call on this SDK. Each entry maps a decoded
     * handler name to an object whose handle method casts positional arguments and delegates to
     * one static helper below.
     */
    @Override
    Map<String, ScriptBridge.Handler2> createHandlers() {
        // A new HashMap is built on each call, so a caller such as FyberAdapter can add entries to
        // the result. Keys are decoded and interned names, and a later put with an equal key
        // replaces the handler stored before it.
        Map<String, ScriptBridge.Handler2> map = new HashMap<>();
        // Each handler reads its arguments by position and casts them. An empty list throws
        // IndexOutOfBoundsException and an argument of the wrong type throws ClassCastException,
        // both out of handle. Every handler except the three wrap handlers ignores callback.
        map.put(decryptString('\0', 17, 217).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return HeyzapAdapter.toAdUnit((String) args.get(0));
            }
        });
        map.put(decryptString('\u98c2', 18, 234).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return HeyzapAdapter.toPricingType((String) args.get(0));
            }
        });
        map.put(decryptString('\u39f3', 19, 252).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return HeyzapAdapter.toCreativeType((String) args.get(0));
            }
        });
        map.put(decryptString('\0', 15, 271).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return HeyzapAdapter.getPricingValue((AdImpressionData) args.get(0));
            }
        });
        map.put(decryptString('\u7c8a', 15, 286).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return HeyzapAdapter.getCreativeType((AdModel) args.get(0));
            }
        });
        map.put(decryptString('\0', 6, 301).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return HeyzapAdapter.getTag((AdModel) args.get(0));
            }
        });
        map.put(decryptString('\u676b', 9, 307).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return HeyzapAdapter.getAdUnit((AdModel) args.get(0));
            }
        });
        map.put(decryptString('\ucc42', 14, 316).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return HeyzapAdapter.getGamePackage((AdModel) args.get(0));
            }
        });
        map.put(decryptString('\ua98a', 12, 330).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return HeyzapAdapter.getActionUrl((AdModel) args.get(0));
            }
        });
        // self is the adapter this map belongs to. The anonymous handlers below pass it on, so
        // each proxy is created as an inner object of this adapter and reports through this
        // adapter's invokeCallback.
        HeyzapAdapter self = this;
        // This handler and the next two pass callback on to the new proxy. Later listener events
        // then reach the script call that asked for the wrap.
        map.put(decryptString('\0', 24, 342).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return HeyzapAdapter.wrapActionListener(self, (AbstractActivity.AdActionListener) args.get(0), callback);
            }
        });
        map.put(decryptString('\0', 24, 366).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return HeyzapAdapter.wrapStatusListener(self, (HeyzapAds.OnStatusListener) args.get(0), callback);
            }
        });
        map.put(decryptString('\0', 22, 390).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return HeyzapAdapter.wrapBannerListener(self, (HeyzapAds.BannerListener) args.get(0), callback);
            }
        });
        // Takes no arguments, so an empty args list is fine here, unlike the handlers above.
        map.put(decryptString('\0', 14, 412).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return HeyzapAdapter.getPublisherId();
            }
        });
        map.put(decryptString('\0', 14, 426).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback callback) {
                return HeyzapAdapter.getPricingType((AdImpressionData) args.get(0));
            }
        });
        // Counter update after the map is built; it has no effect on the entries returned.
        int step = decoderIndex + 47;
        decoderState = step % 128;
        int parity = step % 2;
        return map;
    }

    /**
     * Maps a string to a Constants.AdUnit with the same two-step test as findClass, a hash switch
     * followed by equals against a decoded name. The result is typed Enum, and a null name throws
     * NullPointerException at hashCode.
     */
    static Enum toAdUnit(String name) {
        int step = decoderIndex + 81;
        decoderState = step % 128;
        // branch is 9 when decoderIndex + 81 is odd. For example, decoderIndex 0 gives step 81 and
        // branch 9, and decoderIndex 1 gives 82 and branch 66. Both branches run the same hash
        // switch.
        int branch = step % 2 != 0 ? 9 : 66;
        int zero = 0;
        int index = -1;
        // The nested labeled blocks serve as jump targets. The hash switch breaks out of the block
        // whose label names the check to run, so control lands just after that block, where the
        // name is compared with a decoded string and index is set. break resolved skips every
        // check and leaves index at -1, which gives UNKNOWN.
        resolved: {
            checkNative: {
                setInterstitial: {
                    checkInterstitial: {
                        checkIncentivized: {
                            checkVideo: {
                                checkOfferwall: {
                                    if (branch != 9) {
                                        // A plain break leaves only the switch, not any labeled
                                        // block, so hash 1951953708 falls into the check just
                                        // below the if/else.
                                        switch (name.hashCode()) {
                                            case -1999289321:
                                                break checkNative;
                                            case -1372958932:
                                                break checkInterstitial;
                                            case -124225846:
                                                break checkIncentivized;
                                            case 81665115:
                                                break checkVideo;
                                            case 437202438:
                                                break checkOfferwall;
                                            case 1951953708:
                                                break;
                                            default:
                                                break resolved;
                                        }
                                    } else {
                                        int hashCode = name.hashCode();
                                        try {
                                            int trap = ((Object[]) null).length;
                                        } catch (Throwable thrown) {
                                            throw thrown;
                                        }
                                        switch (hashCode) {
                                            case -1999289321:
                                                break checkNative;
                                            case -1372958932:
                                                break checkInterstitial;
                                            case -124225846:
                                                break checkIncentivized;
                                            case 81665115:
                                                break checkVideo;
                                            case 437202438:
                                                break checkOfferwall;
                                            case 1951953708:
                                                break;
                                            default:
                                                break resolved;
                                        }
                                    }
                                    // Traced: a match yields 90, so the test fails and index
                                    // becomes 0, which the ladder below turns into BANNER. A
                                    // mismatch yields 99 and leaves with index -1.
                                    if ((name.equals(decryptString('\u5b63', 6, 461).intern()) ? 90 : 99) != 90) {
                                        break resolved;
                                    }
                                    index = 0;
                                    break resolved;
                                }
                                // Reached from hash 437202438 through break checkOfferwall. A
                                // match sets index 4, which gives OFFERWALL.
                                if (name.equals(decryptString('\u332b', 9, 497).intern())) {
                                    int step2 = decoderState + 101;
                                    decoderIndex = step2 % 128;
                                    int parity = step2 % 2;
                                    index = 4;
                                }
                                break resolved;
                            }
                            // Reached from hash 81665115 through break checkVideo. Here a match
                            // yields 0, which differs from 1, so the body runs and can set index
                            // 5, VIDEO.
                            if ((name.equals(decryptString('\u5687', 5, 506).intern()) ? 0 : 1) != 1) {
                                int step2 = decoderIndex + 121;
                                decoderState = step2 % 128;
                                if ((step2 % 2 == 0 ? 1 : zero) != 1) {
                                    break setInterstitial;
                                }
                                index = 5;
                            }
                            break resolved;
                        }
                        // Reached from hash -124225846 through break checkIncentivized. A match
                        // sets index 1, which gives INCENTIVIZED.
                        if (name.equals(decryptString('\0', 12, 467).intern())) {
                            int step2 = decoderIndex + 61;
                            decoderState = step2 % 128;
                            int parity = step2 % 2;
                            index = 1;
                        }
                        break resolved;
                    }
                    // Reached from hash -1372958932. A match runs to the end of the
                    // setInterstitial block, where index becomes 2 (INTERSTITIAL), and a mismatch
                    // leaves with -1.
                    if (!name.equals(decryptString('\0', 12, 479).intern())) {
                        break resolved;
                    }
                    int step2 = decoderState + 125;
                    decoderIndex = step2 % 128;
                    int parity = step2 % 2;
                }
                index = 2;
                break resolved;
            }
            // Reached from hash -1999289321 through break checkNative. A match yields 97, which
            // passes the test and sets one of the indices 3 or 4.
            if ((name.equals(decryptString('\0', 6, 491).intern()) ? 97 : zero) == 97) {
                int step2 = decoderState + 115;
                decoderIndex = step2 % 128;
                if (step2 % 2 != 0) {
                    index = 3;
                } else {
                    index = 4;
                }
            }
        }
        // The ladder maps index 0 to 5 onto BANNER, INCENTIVIZED, INTERSTITIAL, NATIVE, OFFERWALL
        // and VIDEO. Any other value, including -1, gives UNKNOWN, so for a non-null name the
        // result is one of these constants and never null.
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        if (index != 4) {
                            if (index != 5) {
                                return Constants.AdUnit.UNKNOWN;
                            }
                            return Constants.AdUnit.VIDEO;
                        }
                        return Constants.AdUnit.OFFERWALL;
                    }
                    return Constants.AdUnit.NATIVE;
                }
                return Constants.AdUnit.INTERSTITIAL;
            }
            return Constants.AdUnit.INCENTIVIZED;
        }
        return Constants.AdUnit.BANNER;
    }

    /**
     * Maps a string to an AdImpressionData.PricingType with a hash check confirmed by equals. Only
     * two names are recognised; everything else becomes Unknown.
     */
    static Enum toPricingType(String name) {
        int index = -1;
        int hashCode = name.hashCode();
        // The outer test is on hash 655953688, and every other hash goes to the inner test, which
        // accepts only 1449951894 together with a decoded-name match.
        if (hashCode != 655953688) {
            // Traced: hash 1449951894 plus a matching name yields 10, so index becomes 0, which
            // returns Programmatic. A hash match with a different name leaves index -1.
            if (hashCode == 1449951894 && (name.equals(decryptString('\u6989', 12, 440).intern()) ? 10 : 91) == 10) {
                int step = decoderState + 29;
                decoderIndex = step % 128;
                int parity = step % 2;
                int step2 = decoderIndex + 17;
                decoderState = step2 % 128;
                if (step2 % 2 != 0) {}
                index = 0;
            }
        } else if (name.equals(decryptString('\u2a78', 9, 452).intern())) {
            index = 1;
        }
        // Index -1, from an unknown hash or a failed comparison, falls through both tests to
        // Unknown.
        if (index != 0) {
            if (index != 1) {
                return AdImpressionData.PricingType.Unknown;
            }
            return AdImpressionData.PricingType.Predicted;
        }
        return AdImpressionData.PricingType.Programmatic;
    }

    /**
     * Maps a string to a Constants.CreativeType. It uses the same hash-then-equals scheme as
     * toAdUnit and returns the result typed Enum.
     */
    static Enum toCreativeType(String name) {
        int index = -1;
        int hashCode = name.hashCode();
        int zero = 0;
        // The hash codes and decoded names at offsets 491, 467, 506, 497 and 461 are the ones
        // toAdUnit also checks, so one name maps to parallel constants in both methods. Only the
        // case at offset 511, hash -1839152530, is unique here and maps to STATIC.
        switch (hashCode) {
            case -1999289321:
                if (name.equals(decryptString('\0', 6, 491).intern())) {
                    index = 3;
                }
                break;
            case -1839152530:
                {
                    // Traced: a match yields 82, so the break is skipped, the counters update and
                    // index becomes 0, which returns STATIC. A mismatch yields 30 and leaves index
                    // -1.
                    if ((name.equals(decryptString('\u160a', 6, 511).intern()) ? 82 : 30) != 82) {
                        break;
                    }
                    int step = decoderState + 63;
                    decoderIndex = step % 128;
                    int parity = step % 2;
                    index = 0;
                    break;
                }
            case -124225846:
                if (name.equals(decryptString('\0', 12, 467).intern())) {
                    int step = decoderState + 59;
                    decoderIndex = step % 128;
                    if (step % 2 == 0) {
                        index = 4;
                        break;
                    }
                    index = 2;
                }
                break;
            case 81665115:
                {
                    // A match yields 1, so the break is skipped and the body chooses the index to
                    // return.
                    if ((name.equals(decryptString('\u5687', 5, 506).intern()) ? 1 : 0) != 1) {
                        break;
                    }
                    int step = decoderIndex + 11;
                    decoderState = step % 128;
                    if ((step % 2 != 0 ? 1 : zero) != 1) {
                        index = 5;
                        break;
                    }
                    index = 3;
                    break;
                }
            case 437202438:
                if (name.equals(decryptString('\u332b', 9, 497).intern())) {
                    index = 4;
                }
                break;
            case 1951953708:
                {
                    // A match makes the ternary 0, so the break is skipped and index becomes 1,
                    // which returns BANNER.
                    if ((!name.equals(decryptString('\u5b63', 6, 461).intern()) ? 1 : zero) != 0) {
                        break;
                    }
                    int step = decoderState + 79;
                    decoderIndex = step % 128;
                    int parity = step % 2;
                    index = 1;
                    break;
                }
            default:
                break;
        }
        // The ladder maps 0 to 5 onto STATIC, BANNER, INCENTIVIZED, NATIVE, OFFERWALL and VIDEO.
        // Any other index, including -1, returns UNKNOWN.
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        if (index != 4) {
                            if (index != 5) {
                                return Constants.CreativeType.UNKNOWN;
                            }
                            return Constants.CreativeType.VIDEO;
                        }
                        return Constants.CreativeType.OFFERWALL;
                    }
                    return Constants.CreativeType.NATIVE;
                }
                // The INCENTIVIZED constant is taken before the counter update, so the update
                // cannot change the value returned.
                Constants.CreativeType type = Constants.CreativeType.INCENTIVIZED;
                int step = decoderIndex + 125;
                decoderState = step % 128;
                int parity = step % 2;
                return type;
            }
            return Constants.CreativeType.BANNER;
        }
        return Constants.CreativeType.STATIC;
    }

    /**
     * Returns data.getPricingValue() as a primitive double, which the handler boxes to Double. A
     * null data throws NullPointerException at the call.
     */
    static double getPricingValue(AdImpressionData data) {
        int step = decoderState + 113;
        decoderIndex = step % 128;
        double pricingValue;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            pricingValue = data.getPricingValue();
            try {
                int trap = 31 / 0;
            } catch (Throwable thrown) {
                throw thrown;
            }
        } else {
            pricingValue = data.getPricingValue();
        }
        int step2 = decoderState + 19;
        decoderIndex = step2 % 128;
        if ((step2 % 2 == 0 ? 81 : 32) != 81) {
            return pricingValue;
        }
        try {
            ((HeyzapAdapter) null).superHashCode();
            return pricingValue;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    /**
     * Returns the creative type as the AdModel reports it, a String. toCreativeType is the method
     * that turns such a string into the enum.
     */
    static String getCreativeType(AdModel model) {
        int step = decoderState + 45;
        decoderIndex = step % 128;
        int parity = step % 2;
        // A null model throws NullPointerException here, before any result is produced.
        String creativeType = model.getCreativeType();
        int step2 = decoderIndex + 119;
        decoderState = step2 % 128;
        if ((step2 % 2 != 0 ? 8 : 41) != 8) {
            return creativeType;
        }
        try {
            int trap = 64 / 0;
            return creativeType;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    /**
     * Returns model.getTag() unchanged; the counter work around it does not affect the value.
     */
    static String getTag(AdModel model) {
        int step = decoderState + 15;
        decoderIndex = step % 128;
        int parity = step % 2 == 0 ? 0 : 1;
        String tag = model.getTag();
        if (parity == 0) {
            try {
                ((HeyzapAdapter) null).superHashCode();
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
        return tag;
    }

    /**
     * Returns the AdUnit the model already holds, with no string conversion, unlike toAdUnit.
     */
    static Constants.AdUnit getAdUnit(AdModel model) {
        int step = decoderIndex + 55;
        decoderState = step % 128;
        int parity = step % 2;
        Constants.AdUnit adUnit = model.getAdUnit();
        int step2 = decoderState + 33;
        decoderIndex = step2 % 128;
        if ((step2 % 2 != 0 ? 55 : 33) != 55) {
            try {
                int trap = 30 / 0;
                return adUnit;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
        return adUnit;
    }

    /**
     * Returns model.getGamePackage() read once and unchanged.
     */
    static String getGamePackage(AdModel model) {
        int step = decoderState + 119;
        decoderIndex = step % 128;
        int branch = step % 2 == 0 ? 58 : 90;
        String gamePackage = model.getGamePackage();
        if (branch == 58) {
            try {
                int trap = 61 / 0;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
        int step2 = decoderIndex + 77;
        decoderState = step2 % 128;
        if ((step2 % 2 != 0 ? 92 : 46) != 92) {
            return gamePackage;
        }
        try {
            ((HeyzapAdapter) null).superHashCode();
            return gamePackage;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    /**
     * Reads the actionUrl field of the model directly rather than through a getter.
     */
    static String getActionUrl(AdModel model) {
        int step = decoderState + 93;
        decoderIndex = step % 128;
        int parity = step % 2;
        // The value is read before any counter branching, so it is the same whichever branch
        // follows.
        String actionUrl = model.actionUrl;
        int step2 = decoderState + 73;
        decoderIndex = step2 % 128;
        if ((step2 % 2 == 0 ? 1 : 0) != 1) {
            return actionUrl;
        }
        try {
            int trap = 66 / 0;
            return actionUrl;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    /**
     * adapter.new binds the proxy to the given adapter, so the proxy's owner field, and with it
     * invokeCallback, belongs to that adapter. The byte 0 selects the package-private constructor.
     * The return type is Object so the handler can return the proxy as is.
     */
    static Object wrapActionListener(HeyzapAdapter adapter, AbstractActivity.AdActionListener listener, EventCallback callback) {
        // The proxy is created before any branching, so a null listener is still wrapped, and its
        // callbacks then only report to the script.
        ActionListenerProxy proxy = adapter.new ActionListenerProxy(listener, callback, (byte) 0);
        int step = decoderState + 109;
        decoderIndex = step % 128;
        if ((step % 2 == 0 ? 43 : 69) != 69) {
            try {
                int trap = ((Object[]) null).length;
                return proxy;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
        return proxy;
    }

    /**
     * Same pattern as wrapActionListener, for HeyzapAds.OnStatusListener, returning a
     * StatusListenerProxy bound to adapter.
     */
    static Object wrapStatusListener(HeyzapAdapter adapter, HeyzapAds.OnStatusListener listener, EventCallback callback) {
        StatusListenerProxy proxy = adapter.new StatusListenerProxy(listener, callback, (byte) 0);
        int step = decoderIndex + 89;
        decoderState = step % 128;
        if ((step % 2 != 0 ? 18 : 36) != 36) {
            try {
                ((HeyzapAdapter) null).superHashCode();
                return proxy;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
        return proxy;
    }

    /**
     * Same pattern for HeyzapAds.BannerListener, returning a BannerListenerProxy bound to adapter.
     */
    static Object wrapBannerListener(HeyzapAdapter adapter, HeyzapAds.BannerListener listener, EventCallback callback) {
        BannerListenerProxy proxy = adapter.new BannerListenerProxy(listener, callback, (byte) 0);
        int step = decoderState + 113;
        decoderIndex = step % 128;
        if ((step % 2 == 0 ? 55 : 49) != 49) {
            try {
                ((HeyzapAdapter) null).superHashCode();
                return proxy;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
        return proxy;
    }

    /**
     * Reads publisherId from the static HeyzapAds.config object. If config is null, the read
     * throws NullPointerException.
     */
    static String getPublisherId() {
        int step = decoderState + 27;
        decoderIndex = step % 128;
        String publisherId;
        if ((step % 2 == 0 ? 1 : 96) != 1) {
            publisherId = HeyzapAds.config.publisherId;
        } else {
            publisherId = HeyzapAds.config.publisherId;
            try {
                int trap = 58 / 0;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
        return publisherId;
    }

    /**
     * Returns the PricingType that the impression data reports, typed Enum. toPricingType is the
     * method that builds one from a string.
     */
    static Enum getPricingType(AdImpressionData data) {
        int step = decoderIndex + 15;
        decoderState = step % 128;
        int parity = step % 2;
        AdImpressionData.PricingType pricingType = data.getPricingType();
        int step2 = decoderState + 61;
        decoderIndex = step2 % 128;
        int parity2 = step2 % 2;
        return pricingType;
    }

    // Decodes an entry of the string table.
    static String decryptString(char key, int length, int offset) {
        // Bounds guard: a range that would run past charTable returns "" instead of throwing. For
        // example, offset 510 and length 9 against a 517-char table give 519 > 517, so the result
        // is "". A negative offset or length is not caught here.
        if (offset + length > charTable.length) return "";
        int step = decoderState + 3;
        decoderIndex = step % 128;
        char[] chars;
        int pos;
        // Both branches allocate a buffer of exactly length chars; they differ only in the first
        // position written.
        if (step % 2 == 0) {
            chars = new char[length];
            pos = 1;
        } else {
            chars = new char[length];
            pos = 0;
        }
        while (pos < length) {
            int step2 = decoderState + 11;
            decoderIndex = step2 % 128;
            if ((step2 % 2 == 0 ? 70 : 73) != 73) {
                chars[pos] = (char) (int) ((charTable[offset % pos] & pos - xorKey3) - key);
                pos += 107;
            } else {
                // For each position, the table char at offset + pos is XORed with the long product
                // pos * xorKey3 (which wraps on overflow as Java long arithmetic does) and with
                // key, and the cast keeps only the low 16 bits. At pos 0 the product is 0, so the
                // first char is just the table char XOR key.
                chars[pos] = (char) (int) (charTable[offset + pos] ^ pos * xorKey3 ^ key);
                pos++;
            }
            int step3 = decoderState + 87;
            decoderIndex = step3 % 128;
            int parity = step3 % 2;
        }
        // The String is built from the decoded chars before the closing counter update, so that
        // update cannot change the text.
        String result = new String(chars);
        int step4 = decoderState + 113;
        decoderIndex = step4 % 128;
        if ((step4 % 2 == 0 ? 96 : 9) != 96) {
            return result;
        }
        try {
            ((HeyzapAdapter) null).superHashCode();
            return result;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    /**
     * Rethrows any Throwable without declaring or wrapping it. The cast to T is unchecked and
     * erased, so a checked exception passes the compiler's checks. Its RuntimeException return
     * type lets callers write throw rethrow(e), which tells the compiler that control ends there.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Reports each callback to the script bridge, then forwards it to the wrapped listener.
    class BannerListenerProxy implements HeyzapAds.BannerListener, Supplier {
        /**
         * decodeFromBytes and decodeFromChars choose the input that decodeBannerName reads. Bytes
         * are tried first, then chars, then the int codes.
         */
        private static boolean decodeFromChars = true;
        private static boolean decodeFromBytes = true;
        /**
         * A static counter pair belonging to this proxy class and shared by all its instances. It
         * is separate from the outer class's counters.
         */
        private static int flowCounter = 1;
        private static int flowState;
        /**
         * Subtracted from each looked-up table char in decodeBannerName to give the final char.
         */
        private static int charOffset = 203;
        /**
         * Lookup table that decodeBannerName indexes. Index values must stay within its length, or
         * ArrayIndexOutOfBoundsException follows.
         */
        private static char[] charTable = {};
        /**
         * Captured from the enclosing instance at construction. invokeCallback is called on it, so
         * events go to the adapter that created this proxy.
         */
        private HeyzapAdapter owner = HeyzapAdapter.this;
        /**
         * May be null when the script wraps a null listener. Every callback checks it before
         * forwarding.
         */
        private HeyzapAds.BannerListener wrappedListener;
        private EventCallback callback;

        /**
         * The byte argument only selects this package-private constructor for wrapBannerListener;
         * its value is ignored.
         */
        BannerListenerProxy(HeyzapAds.BannerListener listener, EventCallback callback, byte unused) {
            this(listener, callback);
        }

        private BannerListenerProxy(HeyzapAds.BannerListener listener, EventCallback callback) {
            this.wrappedListener = listener;
            this.callback = callback;
        }

        /**
         * Reports the view and the error to the script first, then forwards them to the wrapped
         * listener. The script therefore sees the event before app code runs, and sees it even
         * when no listener was wrapped.
         */
        @Override
        public void onAdError(BannerAdView view, HeyzapAds.BannerError error) {
            int step = flowCounter + 121;
            flowState = step % 128;
            int parity = step % 2;
            // Arguments after the event name travel as varargs, so the script receives them in the
            // order given here: view, then error.
            owner.invokeCallback(this, callback, decodeBannerName(127, null, null, "").intern(), view, error);
            if ((wrappedListener != null ? 1 : 0) != 0) {
                wrappedListener.onAdError(view, error);
            }
            int step2 = flowState + 109;
            flowCounter = step2 % 128;
            int parity2 = step2 % 2;
        }

        /**
         * Reports the loaded view, then forwards it only when a listener is present; a null
         * listener yields 97 and skips the forwarding block.
         */
        @Override
        public void onAdLoaded(BannerAdView view) {
            owner.invokeCallback(this, callback, decodeBannerName(127, null, null, "").intern(), view);
            if ((wrappedListener != null ? 17 : 97) != 97) {
                int step = flowCounter + 65;
                flowState = step % 128;
                if (step % 2 != 0) {
                    wrappedListener.onAdLoaded(view);
                    try {
                        int trap = ((Object[]) null).length;
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                } else {
                    wrappedListener.onAdLoaded(view);
                }
                int step2 = flowState + 39;
                flowCounter = step2 % 128;
                if (step2 % 2 == 0) {}
            }
        }

        /**
         * Reports the click with its view, then forwards it when wrappedListener is non-null; a
         * null listener still gets the report.
         */
        @Override
        public void onAdClicked(BannerAdView view) {
            owner.invokeCallback(this, callback, decodeBannerName(127, null, null, "").intern(), view);
            if ((wrappedListener != null ? 1 : 0) == 1) {
                int step = flowState + 89;
                flowCounter = step % 128;
                int parity = step % 2;
                wrappedListener.onAdClicked(view);
            }
            int step = flowCounter + 99;
            flowState = step % 128;
            if ((step % 2 != 0 ? 80 : 28) != 80) {
                return;
            }
            try {
                ((BannerListenerProxy) null).superHashCode();
                return;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }

        /**
         * Returns the original listener, not the proxy, so code that holds the proxy as a Supplier
         * can reach the wrapped SDK listener.
         */
        @Override
        public final Object getWrapped() {
            int step = flowCounter + 125;
            flowState = step % 128;
            HeyzapAds.BannerListener listener;
            if ((step % 2 != 0 ? 95 : 54) != 54) {
                listener = wrappedListener;
                try {
                    int trap = 83 / 0;
                } catch (Throwable thrown) {
                    throw thrown;
                }
            } else {
                listener = wrappedListener;
            }
            int step2 = flowState + 75;
            flowCounter = step2 % 128;
            int parity = step2 % 2;
            return listener;
        }

        /**
         * Builds a string from one of three inputs: ISO-8859-1 bytes, chars, or int codes. The
         * input is read from its last element to its first, each element is turned into a table
         * index with shift, and charOffset is subtracted from the table char found there.
         */
        private static String decodeBannerName(int shift, int[] codes, String chars, String bytes) {
            // These Object locals start as the String arguments and are replaced by their byte[]
            // or char[] forms, so one variable can carry either shape until the casts below.
            Object byteSource = bytes;
            Object charSource = chars;
            int step = flowState + 37;
            flowCounter = step % 128;
            int branch = step % 2 == 0 ? 66 : 50;
            int pos = 0;
            if (branch != 50) {
                int isNull;
                try {
                    int trap = ((Object[]) null).length;
                    isNull = bytes != null ? 0 : 1;
                } catch (Throwable thrown) {
                    throw thrown;
                }
                if (isNull != 1) {
                    try {
                        // ISO-8859-1 gives one byte per char. Java bytes are signed, so chars
                        // 128..255 become negative values, which lowers the table index computed
                        // from them with shift.
                        byteSource = bytes.getBytes("ISO-8859-1");
                    } catch (UnsupportedEncodingException encodingError) {
                        throw rethrow(encodingError);
                    }
                }
            } else if ((bytes != null ? 85 : 94) != 94) {
                try {
                    byteSource = bytes.getBytes("ISO-8859-1");
                } catch (UnsupportedEncodingException encodingError) {
                    throw rethrow(encodingError);
                }
            }
            // A null bytes argument stays null and casts to a null array. That is fine only while
            // the bytes path is not read.
            byte[] byteArray = (byte[]) byteSource;
            if (chars != null) {
                int step2 = flowCounter + 81;
                flowState = step2 % 128;
                int parity = step2 % 2;
                charSource = chars.toCharArray();
            }
            char[] charArray = (char[]) charSource;
            char[] table = BannerListenerProxy.charTable;
            int offset = charOffset;
            // The bytes path returns on its own, so the chars and codes paths below are reached
            // only when decodeFromBytes is false.
            if (decodeFromBytes) {
                int step2 = flowState + 63;
                flowCounter = step2 % 128;
                int parity = step2 % 2;
                int length = byteArray.length;
                char[] result = new char[length];
                int step3 = flowState + 51;
                flowCounter = step3 % 128;
                int parity2 = step3 % 2;
                // Reads the bytes back to front, so result[0] comes from byteArray[length - 1].
                // For example, with shift 127 a byte of -23 indexes table[104], and a byte of 65
                // indexes table[192]; charOffset is then subtracted from the char found.
                for (int index = 0; (index < length ? 1 : 0) != 0; index++) {
                    result[index] = (char) (table[byteArray[length - 1 - index] + shift] - offset);
                }
                String decoded = new String(result);
                int step4 = flowCounter + 29;
                flowState = step4 % 128;
                if (step4 % 2 != 0) {
                    try {
                        int trap = ((Object[]) null).length;
                        return decoded;
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                }
                return decoded;
            }
            // The chars path subtracts shift instead of adding it, again reading the input from
            // last to first.
            if (decodeFromChars) {
                int step2 = flowCounter + 5;
                flowState = step2 % 128;
                int parity = step2 % 2;
                int length = charArray.length;
                char[] result = new char[length];
                for (; (pos < length ? 26 : 7) != 7; pos++) {
                    // Example: with shift 127 and charOffset 203, a source char of 200 reads
                    // table[73], and 203 is subtracted from that table char.
                    result[pos] = (char) (table[charArray[length - 1 - pos] - shift] - offset);
                }
                return new String(result);
            }
            // Reached only when both flags are false; a null codes array throws
            // NullPointerException at length.
            int length = codes.length;
            char[] result = new char[length];
            for (int index = 0; (index < length ? 0 : 1) == 0; index++) {
                result[index] = (char) (table[codes[length - 1 - index] - shift] - offset);
            }
            return new String(result);
        }

        /**
         * Calls Object.hashCode, the identity hash, because this proxy extends Object directly.
         */
        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Wraps a HeyzapAds.OnStatusListener. Each callback reports a decoded event name, with the tag
     * when there is one, through owner.invokeCallback and then forwards to wrappedListener when it
     * is set. getWrapped hands back the original listener.
     */
    class StatusListenerProxy implements HeyzapAds.OnStatusListener, Supplier {
        private static int flowCounter = 1;
        /**
         * Subtracted from every char in decodeStatusName after addend is added.
         */
        private static int charShift = 73;
        private static int flowState;
        private HeyzapAdapter owner = HeyzapAdapter.this;
        private HeyzapAds.OnStatusListener wrappedListener;
        private EventCallback callback;

        /**
         * The byte argument only selects this package-private constructor for wrapStatusListener;
         * its value is ignored.
         */
        StatusListenerProxy(HeyzapAds.OnStatusListener listener, EventCallback callback, byte unused) {
            this(listener, callback);
        }

        private StatusListenerProxy(HeyzapAds.OnStatusListener listener, EventCallback callback) {
            this.wrappedListener = listener;
            this.callback = callback;
        }

        /**
         * Reports the shown tag, then forwards it when a listener is set (45 versus 69 in the
         * test).
         */
        @Override
        public void onShow(String tag) {
            int step = flowState + 3;
            flowCounter = step % 128;
            int parity = step % 2;
            owner.invokeCallback(this, callback, decodeStatusName("", true, 23, 22, 175).intern(), tag);
            if ((wrappedListener != null ? 45 : 69) != 69) {
                wrappedListener.onShow(tag);
                int step2 = flowState + 39;
                flowCounter = step2 % 128;
                if (step2 % 2 == 0) {}
            }
        }

        /**
         * Both branches report the tag and then forward the click when a listener is present. They
         * differ in the decode parameters passed to decodeStatusName.
         */
        @Override
        public void onClick(String tag) {
            int step = flowState + 119;
            flowCounter = step % 128;
            if ((step % 2 == 0 ? 17 : 13) != 13) {
                owner.invokeCallback(this, callback, decodeStatusName("", false, 95, 19, 29167).intern(), tag);
                if ((wrappedListener != null ? 1 : 0) == 1) {
                    wrappedListener.onClick(tag);
                }
            } else {
                owner.invokeCallback(this, callback, decodeStatusName("", false, 24, 17, 174).intern(), tag);
                if ((wrappedListener != null ? 0 : 1) != 1) {
                    wrappedListener.onClick(tag);
                }
            }
            int step2 = flowCounter + 115;
            flowState = step2 % 128;
            if (step2 % 2 != 0) {
                try {
                    int trap = 28 / 0;
                    return;
                } catch (Throwable thrown) {
                    throw thrown;
                }
            }
        }

        /**
         * The varargs array is built by hand here; it is the same as passing tag directly after
         * the event name.
         */
        @Override
        public void onHide(String tag) {
            int step = flowState + 53;
            flowCounter = step % 128;
            int parity = step % 2;
            HeyzapAdapter adapter = owner;
            EventCallback eventCallback = callback;
            // Same decode arguments as onShow except addend, 173 instead of 175, so the hide event
            // gets its own name.
            String eventName = decodeStatusName("", true, 23, 22, 173).intern();
            Object[] args = new Object[1];
            int zero = 0;
            args[0] = tag;
            adapter.invokeCallback(this, eventCallback, eventName, args);
            if ((wrappedListener != null ? 1 : 0) != 0) {
                wrappedListener.onHide(tag);
            }
            int step2 = flowCounter + 49;
            flowState = step2 % 128;
            if ((step2 % 2 == 0 ? 1 : zero) != 1) {
                try {
                    int trap = ((Object[]) null).length;
                    return;
                } catch (Throwable thrown) {
                    throw thrown;
                }
            }
        }

        /**
         * Reports the tag for which showing failed, then forwards it when a listener exists.
         */
        @Override
        public void onFailedToShow(String tag) {
            int step = flowState + 19;
            flowCounter = step % 128;
            int parity = step % 2;
            owner.invokeCallback(this, callback, decodeStatusName("", true, 31, 6, 174).intern(), tag);
            if ((wrappedListener != null ? 85 : 45) != 45) {
                wrappedListener.onFailedToShow(tag);
                int step2 = flowCounter + 61;
                flowState = step2 % 128;
                if (step2 % 2 != 0) {}
            }
        }

        /**
         * Reports availability for the tag and forwards it when wrappedListener is non-null; the
         * counter updates around the forwarding do not affect the call.
         */
        @Override
        public void onAvailable(String tag) {
            int step = flowState + 113;
            flowCounter = step % 128;
            int parity = step % 2;
            owner.invokeCallback(this, callback, decodeStatusName("", false, 28, 5, 174).intern(), tag);
            if ((wrappedListener != null ? 66 : 71) != 71) {
                int step2 = flowCounter + 17;
                flowState = step2 % 128;
                int parity2 = step2 % 2;
                wrappedListener.onAvailable(tag);
                int step3 = flowState + 117;
                flowCounter = step3 % 128;
                int parity3 = step3 % 2;
            }
        }

        /**
         * Reports a failed fetch for the tag and forwards it to the listener when one is set.
         */
        @Override
        public void onFailedToFetch(String tag) {
            int step = flowState + 67;
            flowCounter = step % 128;
            if ((step % 2 == 0 ? 27 : 61) != 61) {
                HeyzapAdapter adapter = owner;
                EventCallback eventCallback = callback;
                String eventName = decodeStatusName("", false, 61, 102, 6420).intern();
                Object[] args = new Object[0];
                args[0] = tag;
                adapter.invokeCallback(this, eventCallback, eventName, args);
                if ((wrappedListener != null ? 10 : 31) != 31) {
                    wrappedListener.onFailedToFetch(tag);
                }
            } else {
                // This branch runs when flowState + 67 is odd. It passes tag as the only event
                // argument and guards the forwarding with a plain null check.
                owner.invokeCallback(this, callback, decodeStatusName("", true, 32, 17, 173).intern(), tag);
                if (wrappedListener != null) {
                    wrappedListener.onFailedToFetch(tag);
                }
            }
            int step2 = flowState + 97;
            flowCounter = step2 % 128;
            int parity = step2 % 2;
        }

        /**
         * Audio events carry no arguments, so only the event name is reported before forwarding.
         */
        @Override
        public void onAudioStarted() {
            owner.invokeCallback(this, callback, decodeStatusName("", false, 31, 13, 175).intern());
            if ((wrappedListener != null ? 25 : 96) != 96) {
                int step = flowCounter + 67;
                flowState = step % 128;
                int parity = step % 2;
                wrappedListener.onAudioStarted();
                int step2 = flowState + 57;
                flowCounter = step2 % 128;
                if (step2 % 2 == 0) {}
            }
        }

        /**
         * Reports audio completion with no arguments, then forwards it when a listener is present.
         */
        @Override
        public void onAudioFinished() {
            int step = flowState + 51;
            flowCounter = step % 128;
            int parity = step % 2;
            owner.invokeCallback(this, callback, decodeStatusName("", true, 32, 23, 174).intern());
            if ((wrappedListener != null ? 0 : 1) != 1) {
                int step2 = flowState + 49;
                flowCounter = step2 % 128;
                if ((step2 % 2 == 0 ? 1 : 0) != 1) {
                    wrappedListener.onAudioFinished();
                } else {
                    wrappedListener.onAudioFinished();
                    try {
                        int trap = 85 / 0;
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                }
            }
        }

        /**
         * Returns the wrapped listener unchanged; it may be null.
         */
        @Override
        public final Object getWrapped() {
            int step = flowCounter + 29;
            flowState = step % 128;
            int parity = step % 2;
            HeyzapAds.OnStatusListener listener = wrappedListener;
            int step2 = flowState + 25;
            flowCounter = step2 % 128;
            int parity2 = step2 % 2;
            return listener;
        }

        /**
         * Decodes a name from source in three steps: shift each char by addend - charShift, rotate
         * left by rotation, and optionally reverse. length sets how many source chars are read and
         * must not exceed source.length(), or chars[pos] throws ArrayIndexOutOfBoundsException.
         */
        private static String decodeStatusName(String source, boolean reverse, int length, int rotation, int addend) {
            // A null or empty source returns "" before any counter update or decoding.
            if (source == null || source.isEmpty()) return "";
            Object charSource = source;
            int step = flowCounter + 17;
            flowState = step % 128;
            if ((step % 2 != 0 ? 17 : 45) != 17) {
                if (source != null) {
                    charSource = source.toCharArray();
                }
            } else {
                try {
                    int trap = ((Object[]) null).length;
                } catch (Throwable thrown) {
                    throw thrown;
                }
                if (source != null) {
                    charSource = source.toCharArray();
                }
            }
            char[] chars = (char[]) charSource;
            // The output always has exactly length chars, however long source is.
            char[] decoded = new char[length];
            int pos = 0;
            while (pos < length) {
                int step2 = flowCounter + 87;
                flowState = step2 % 128;
                if (step2 % 2 != 0) {
                    decoded[pos] = (char) (addend >>> chars[pos]);
                    decoded[pos] <<= charShift;
                    pos += 74;
                    continue;
                }
                // Char arithmetic keeps 16 bits. For example, source char 100 with addend 174
                // gives 274, and subtracting charShift 73 gives 201.
                decoded[pos] = (char) (chars[pos] + addend);
                decoded[pos] -= charShift;
                pos++;
            }
            // A positive rotation rotates left. For length 4, [a,b,c,d] and rotation 1, split is
            // 3, so copy[0] goes to position 3 and copy[1..3] to positions 0..2, giving [b,c,d,a].
            // A rotation above length makes split negative and arraycopy throws
            // IndexOutOfBoundsException; zero or less skips the step.
            if ((rotation > 0 ? 28 : 58) != 58) {
                int step2 = flowState + 117;
                flowCounter = step2 % 128;
                int parity = step2 % 2;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                // split is the number of chars moved to the front. These are the chars from
                // position rotation to the end.
                int split = length - rotation;
                System.arraycopy(copy, 0, decoded, split, rotation);
                System.arraycopy(copy, rotation, decoded, 0, split);
                int step3 = flowCounter + 17;
                flowState = step3 % 128;
                int parity2 = step3 % 2;
            }
            char[] result;
            // When reverse is set the rotated chars are copied back to front; otherwise decoded is
            // used as is.
            if (reverse) {
                result = new char[length];
                int index = 0;
                while ((index < length ? 1 : 0) != 0) {
                    result[index] = decoded[length - index - 1];
                    index++;
                    int step2 = flowState + 79;
                    flowCounter = step2 % 128;
                    int parity = step2 % 2;
                }
            } else {
                result = decoded;
            }
            String text = new String(result);
            int step2 = flowState + 29;
            flowCounter = step2 % 128;
            int parity = step2 % 2;
            return text;
        }
    }

    /**
     * Wraps an AbstractActivity.AdActionListener. Each ad action (show, resume, skip, hide, click,
     * clickUrl, completed, error, restart, progress) is reported to the script with its arguments
     * and then forwarded to wrappedListener when one is set. Event names come from
     * decodeActionName.
     */
    class ActionListenerProxy implements AbstractActivity.AdActionListener, Supplier {
        private static int flowState;
        private static int flowCounter = 1;
        private static char[] charTable = {};
        /**
         * Multiplied by the character position in decodeActionName, mirroring xorKey3 in the outer
         * decryptString.
         */
        private static long xorKey = -2161043728304608573L;
        private HeyzapAdapter owner = HeyzapAdapter.this;
        private AbstractActivity.AdActionListener wrappedListener;
        private EventCallback callback;

        /**
         * The byte argument only selects this package-private constructor for wrapActionListener;
         * its value is ignored.
         */
        ActionListenerProxy(AbstractActivity.AdActionListener listener, EventCallback callback, byte unused) {
            this(listener, callback);
        }

        private ActionListenerProxy(AbstractActivity.AdActionListener listener, EventCallback callback) {
            this.wrappedListener = listener;
            this.callback = callback;
        }

        /**
         * Reports show with no arguments, then forwards it to the wrapped listener when present.
         */
        @Override
        public void show() {
            int step = flowState + 91;
            flowCounter = step % 128;
            int parity = step % 2;
            HeyzapAdapter adapter = owner;
            EventCallback eventCallback = callback;
            int zero = 0;
            adapter.invokeCallback(this, eventCallback, decodeActionName('\u3aab', 21, 0).intern());
            if ((wrappedListener != null ? 2 : 85) != 85) {
                int step2 = flowState + 33;
                flowCounter = step2 % 128;
                int odd = step2 % 2 != 0 ? 1 : zero;
                wrappedListener.show();
                if (odd != 1) {
                    try {
                        int trap = ((Object[]) null).length;
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                }
            }
        }

        /**
         * Reports resume before checking the listener, so the script sees it even when nothing is
         * wrapped.
         */
        @Override
        public void resume() {
            owner.invokeCallback(this, callback, decodeActionName('\0', 23, 21).intern());
            if ((wrappedListener != null ? 98 : 77) != 77) {
                int step = flowState + 101;
                flowCounter = step % 128;
                int parity = step % 2;
                wrappedListener.resume();
            }
            int step = flowState + 23;
            flowCounter = step % 128;
            if ((step % 2 == 0 ? 16 : 3) != 16) {
                return;
            }
            try {
                ((ActionListenerProxy) null).superHashCode();
                return;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }

        /**
         * Reports the skip with total as its only argument and forwards total to the listener
         * unchanged. total is an Integer and may be null, and it is passed on as it is.
         */
        @Override
        public void skip(Integer total) {
            int step = flowState + 77;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                owner.invokeCallback(this, callback, decodeActionName('\ube97', 9, 17).intern(), total);
                if ((wrappedListener != null ? 85 : 29) == 29) {
                    return;
                }
            } else {
                owner.invokeCallback(this, callback, decodeActionName('\ube97', 21, 44).intern(), total);
                if (wrappedListener == null) {
                    return;
                }
            }
            int step2 = flowCounter + 89;
            flowState = step2 % 128;
            if ((step2 % 2 != 0 ? 86 : 6) != 86) {
                wrappedListener.skip(total);
            } else {
                wrappedListener.skip(total);
                try {
                    ((ActionListenerProxy) null).superHashCode();
                } catch (Throwable thrown) {
                    throw thrown;
                }
            }
        }

        /**
         * Reports hide, then forwards it when the listener test yields 42, that is, when a
         * listener is present.
         */
        @Override
        public void hide() {
            int step = flowState + 63;
            flowCounter = step % 128;
            int parity = step % 2;
            owner.invokeCallback(this, callback, decodeActionName('\0', 21, 65).intern());
            if ((wrappedListener != null ? 42 : 81) == 42) {
                wrappedListener.hide();
                int step2 = flowCounter + 115;
                flowState = step2 % 128;
                if (step2 % 2 != 0) {}
            }
        }

        /**
         * Reports the click, then forwards it when a listener exists; the counter update at the
         * end runs either way.
         */
        @Override
        public void click() {
            int step = flowCounter + 13;
            flowState = step % 128;
            int parity = step % 2;
            owner.invokeCallback(this, callback, decodeActionName('\u9690', 22, 86).intern());
            if ((wrappedListener != null ? 1 : 0) != 0) {
                wrappedListener.click();
            }
            int step2 = flowCounter + 111;
            flowState = step2 % 128;
            int parity2 = step2 % 2;
        }

        /**
         * Reports url and then adUnit, in parameter order, and forwards both unchanged when a
         * listener is set.
         */
        @Override
        public void clickUrl(String url, String adUnit) {
            owner.invokeCallback(this, callback, decodeActionName('\uf293', 25, 108).intern(), url, adUnit);
            if ((wrappedListener != null ? 1 : 5) == 1) {
                int step = flowCounter + 105;
                flowState = step % 128;
                int parity = step % 2;
                wrappedListener.clickUrl(url, adUnit);
                int step2 = flowCounter + 31;
                flowState = step2 % 128;
                int parity2 = step2 % 2;
            }
            int step = flowState + 65;
            flowCounter = step % 128;
            int parity = step % 2;
        }

        /**
         * Reports completion, then forwards it when wrappedListener is non-null (the ternary
         * yields 1).
         */
        @Override
        public void completed() {
            int step = flowCounter + 1;
            flowState = step % 128;
            int parity = step % 2;
            owner.invokeCallback(this, callback, decodeActionName('\0', 26, 133).intern());
            if ((wrappedListener == null ? 0 : 1) != 0) {
                int step2 = flowState + 5;
                flowCounter = step2 % 128;
                int parity2 = step2 % 2;
                wrappedListener.completed();
            }
        }

        /**
         * Reports the error event with no arguments, then forwards it when a listener is present.
         */
        @Override
        public void error() {
            int step = flowCounter + 113;
            flowState = step % 128;
            int parity = step % 2;
            owner.invokeCallback(this, callback, decodeActionName('\0', 22, 159).intern());
            if ((wrappedListener != null ? 25 : 84) == 25) {
                int step2 = flowCounter + 101;
                flowState = step2 % 128;
                if ((step2 % 2 != 0 ? 30 : 59) != 59) {
                    wrappedListener.error();
                    try {
                        int trap = 72 / 0;
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                } else {
                    wrappedListener.error();
                }
            }
        }

        /**
         * Reports restart, then returns early if no listener is set; otherwise it forwards the
         * call after the branch.
         */
        @Override
        public void restart() {
            int step = flowState + 121;
            flowCounter = step % 128;
            if ((step % 2 == 0 ? 0 : 1) != 0) {
                owner.invokeCallback(this, callback, decodeActionName('\0', 24, 181).intern());
                if ((wrappedListener != null ? 4 : 30) != 4) {
                    return;
                }
            } else {
                owner.invokeCallback(this, callback, decodeActionName('\0', 48, 9796).intern(), new Object[1]);
                if ((wrappedListener != null ? 16 : 83) != 16) {
                    return;
                }
            }
            wrappedListener.restart();
            int step2 = flowState + 31;
            flowCounter = step2 % 128;
            int parity = step2 % 2;
        }

        /**
         * Reports playback progress with total and percentage, then forwards both to the listener
         * when one exists.
         */
        @Override
        public void progress(int total, float percentage) {
            int step = flowState + 3;
            flowCounter = step % 128;
            if ((step % 2 == 0 ? 0 : 1) != 1) {
                HeyzapAdapter adapter = owner;
                EventCallback eventCallback = callback;
                String eventName = decodeActionName('\u75d6', 48, 17445).intern();
                Object[] args = new Object[4];
                args[1] = total;
                args[0] = percentage;
                adapter.invokeCallback(this, eventCallback, eventName, args);
                if (wrappedListener == null) {
                    return;
                }
            } else {
                // This branch runs when flowState + 3 is odd. It boxes total and percentage
                // explicitly and reports them in parameter order.
                owner.invokeCallback(this, callback, decodeActionName('\u75d6', 25, 205).intern(), Integer.valueOf(total), Float.valueOf(percentage));
                if (wrappedListener == null) {
                    return;
                }
            }
            int step2 = flowState + 91;
            flowCounter = step2 % 128;
            if ((step2 % 2 == 0 ? 74 : 21) != 74) {
                wrappedListener.progress(total, percentage);
            } else {
                wrappedListener.progress(total, percentage);
                try {
                    int trap = 95 / 0;
                } catch (Throwable thrown) {
                    throw thrown;
                }
            }
        }

        /**
         * Returns the wrapped action listener, or null if none was wrapped.
         */
        @Override
        public final Object getWrapped() {
            int step = flowState + 1;
            flowCounter = step % 128;
            int parity = step % 2 == 0 ? 0 : 1;
            AbstractActivity.AdActionListener listener = wrappedListener;
            if (parity == 0) {
                try {
                    int trap = ((Object[]) null).length;
                } catch (Throwable thrown) {
                    throw thrown;
                }
            }
            return listener;
        }

        /**
         * Decodes a name from ActionListenerProxy.charTable with the same XOR scheme as the outer
         * decryptString, using this class's xorKey.
         */
        private static String decodeActionName(char key, int length, int offset) {
            // A range past the end of the table returns "" rather than throwing. The check does
            // not cover negative values.
            if (offset + length > charTable.length) return "";
            int step = flowState + 69;
            flowCounter = step % 128;
            int parity = step % 2;
            char[] chars = new char[length];
            int pos = 0;
            while ((pos < length ? 48 : 59) != 59) {
                int step2 = flowState + 103;
                flowCounter = step2 % 128;
                if ((step2 % 2 == 0 ? 0 : 1) != 0) {
                    // The table char at offset + pos is XORed with pos * xorKey (a long product
                    // that may overflow) and with key, and the cast keeps the low 16 bits. At pos
                    // 0 the result is the table char XOR key.
                    chars[pos] = (char) (int) (charTable[offset + pos] ^ pos * xorKey ^ key);
                    pos++;
                    continue;
                }
                chars[pos] = (char) (int) ((charTable[offset << pos] & pos + xorKey) + key);
                pos += 64;
            }
            return new String(chars);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /** The bridge of the Heyzap SDK itself (its handlers and classes are this class's). */
    public static final class HeyzapBridge extends HeyzapAdapter {
        /**
         * Passes byte 0 to reach the package-private HeyzapAdapter constructor; this class adds no
         * behaviour of its own.
         */
        public HeyzapBridge(String scriptsPath, IAgent agent) {
            super(scriptsPath, agent, (byte) 0);
        }
    }

    /**
     * Adds Inneractive SDK types and operations to the Heyzap set. Its findClass and
     * createHandlers first try Fyber names, then defer to HeyzapAdapter, so scripts using this
     * adapter see both sets. It keeps its own static counters and string table, separate from the
     * outer class's.
     */
    public static final class FyberAdapter extends HeyzapAdapter {
        /**
         * A static counter pair shared by FyberAdapter's static helpers. It is updated the same
         * way as the outer class's pair but never mixed with it.
         */
        static int flowState;
        static int flowCounter = 1;
        /**
         * Table and key used by decryptFyberString; the static initializer sets both once.
         */
        private static char[] charTable;
        private static long xorKey;

        // Loads the encoded string table used by decryptFyberString.
        static {
            try {
                java.nio.CharBuffer data = ByteBuffer.wrap(""
                        .getBytes("ISO-8859-1")).asCharBuffer();
                // Copies at most 709 chars, fewer if the buffer holds fewer. decryptFyberString
                // checks ranges against the actual length.
                char[] cs = new char[Math.min(709, data.remaining())];
                data.get(cs);
                charTable = cs;
                xorKey = 8270288757913749604L;
            } catch (Throwable undeclared) {
                // Same unwrapped rethrow as in the outer initializer; a failure here makes
                // FyberAdapter unusable.
                throw rethrowUnchecked(undeclared);
            }
        }

        /**
         * Package-level entry point for the isVideoAd handler. It delegates to isVideoSpot and
         * returns that answer unchanged.
         */
        static boolean isVideoAd(InneractiveAdSpot spot) {
            int step = flowCounter + 11;
            flowState = step % 128;
            int parity = step % 2;
            boolean videoAd = isVideoSpot(spot);
            int step2 = flowState + 37;
            flowCounter = step2 % 128;
            int parity2 = step2 % 2;
            return videoAd;
        }

        /**
         * Passes byte 0 to the package-private HeyzapAdapter constructor, as HeyzapBridge does.
         */
        public FyberAdapter(String scriptsPath, IAgent agent) {
            super(scriptsPath, agent, (byte) 0);
        }

        /**
         * Same two-pass lookup as the outer findClass: a hash switch, then equals against a
         * decoded name, then an index-to-Class switch. The difference is the default case, which
         * calls super.findClass(name), so a name unknown here is tried against the Heyzap names
         * and null comes back only when neither knows it.
         */
        @Override
        final Class findClass(String name) {
            int step = flowCounter + 29;
            flowState = step % 128;
            int parity = step % 2;
            // A null name throws NullPointerException here, before the superclass is consulted.
            int hashCode = name.hashCode();
            int matchMark = 18;
            int matchMark2 = 25;
            int index;
            switch (hashCode) {
                case -2005361359:
                    // Traced: a match yields 84, which differs from 21, so the body picks an index
                    // and breaks. A mismatch yields 21 and sets index -1.
                    if ((name.equals(decryptFyberString('\0', 25, 452).intern()) ? 84 : 21) != 21) {
                        int step2 = flowState + 41;
                        flowCounter = step2 % 128;
                        index = (step2 % 2 == 0 ? 47 : 80) != 47 ? 20 : 60;
                        break;
                    }
                    index = -1;
                    break;
                case -1751837367:
                    if (name.equals(decryptFyberString('\u0724', 31, 196).intern())) {
                        int step2 = flowState + 5;
                        flowCounter = step2 % 128;
                        int parity2 = step2 % 2;
                        index = 11;
                        break;
                    }
                    index = -1;
                    break;
                case -1642705440:
                    if (name.equals(decryptFyberString('\0', 22, 430).intern())) {
                        int step2 = flowCounter + 107;
                        flowState = step2 % 128;
                        int parity2 = step2 % 2;
                        index = 19;
                        break;
                    }
                    index = -1;
                    break;
                case -1271955667:
                    if (name.equals(decryptFyberString('\uf5c9', 19, 347).intern())) {
                        index = 16;
                        break;
                    }
                    index = -1;
                    break;
                case -1205203919:
                    {
                        // Traced: a match yields 0, so the mismatch branch is skipped and index
                        // becomes 13, InneractiveFullscreenVideoContentController.class. A
                        // mismatch yields 1 and sets index -1.
                        if ((name.equals(decryptFyberString('\0', 43, 255).intern()) ? 0 : 1) != 0) {
                            index = -1;
                            break;
                        }
                        int step2 = flowState + 63;
                        flowCounter = step2 % 128;
                        int parity2 = step2 % 2;
                        index = 13;
                        break;
                    }
                case -868071883:
                    if ((name.equals(decryptFyberString('\u5a65', 29, 318).intern()) ? 1 : 0) != 0) {
                        index = 15;
                        int step2 = flowCounter + 123;
                        flowState = step2 % 128;
                        int parity2 = step2 % 2;
                        break;
                    }
                    index = -1;
                    break;
                case -312786562:
                    if (name.equals(decryptFyberString('\0', 34, 162).intern())) {
                        index = 10;
                        break;
                    }
                    index = -1;
                    break;
                case -263018980:
                    if (name.equals(decryptFyberString('\0', 11, 91).intern())) {
                        index = 6;
                        break;
                    }
                    index = -1;
                    break;
                case 114221977:
                    // Traced: a match yields 55, which differs from 69, so index becomes 12,
                    // InneractiveContentController.class.
                    if ((name.equals(decryptFyberString('\u182d', 28, 227).intern()) ? 55 : 69) != 69) {
                        index = 12;
                        break;
                    }
                    index = -1;
                    break;
                case 294386593:
                    // Traced: a match yields 0, which differs from 1, so index becomes 7,
                    // InneractiveAdSpot.class.
                    if ((name.equals(decryptFyberString('\u9897', 17, 102).intern()) ? 0 : 1) != 1) {
                        index = 7;
                        break;
                    }
                    index = -1;
                    break;
                case 298071642:
                    // The test is inverted: a match yields matchMark2, 25, which differs from 2,
                    // so index becomes 1 and BannerAdView.class is returned. A mismatch yields 2
                    // and sets index -1.
                    if ((!name.equals(decryptFyberString('\uf4dc', 31, 12).intern()) ? 2 : matchMark2) != 2) {
                        int step2 = flowCounter + 59;
                        flowState = step2 % 128;
                        int parity2 = step2 % 2;
                        index = 1;
                        break;
                    }
                    index = -1;
                    break;
                case 308060116:
                    if (name.equals(decryptFyberString('\u894a', 12, 0).intern())) {
                        index = 0;
                        break;
                    }
                    index = -1;
                    break;
                case 320151695:
                    if (name.equals(decryptFyberString('\0', 14, 57).intern())) {
                        index = 3;
                        break;
                    }
                    index = -1;
                    break;
                case 598324252:
                    if (name.equals(decryptFyberString('\0', 25, 119).intern())) {
                        int step2 = flowCounter + 97;
                        flowState = step2 % 128;
                        int parity2 = step2 % 2;
                        index = 8;
                        break;
                    }
                    index = -1;
                    break;
                case 686405446:
                    if (name.equals(decryptFyberString('\0', 41, 366).intern())) {
                        index = 17;
                        break;
                    }
                    index = -1;
                    break;
                case 809010015:
                    if (name.equals(decryptFyberString('\u6acd', 23, 407).intern())) {
                        index = 18;
                        break;
                    }
                    index = -1;
                    break;
                case 871343538:
                    if (name.equals(decryptFyberString('\ud097', 13, 78).intern())) {
                        index = 5;
                        break;
                    }
                    index = -1;
                    break;
                case 986039922:
                    if (name.equals(decryptFyberString('\u2e5f', 20, 298).intern())) {
                        index = 14;
                        break;
                    }
                    index = -1;
                    break;
                case 1350223911:
                    // The test is inverted: a match yields matchMark, 18, which differs from 14,
                    // so index becomes 9, ExchangeAdResponse.class. A mismatch yields 14 and sets
                    // index -1.
                    if ((!name.equals(decryptFyberString('\u2df5', 18, 144).intern()) ? 14 : matchMark) != 14) {
                        index = 9;
                        break;
                    }
                    index = -1;
                    break;
                case 2056771757:
                    if (name.equals(decryptFyberString('\u0327', 14, 43).intern())) {
                        index = 2;
                        break;
                    }
                    index = -1;
                    break;
                case 2117435870:
                    if (name.equals(decryptFyberString('\u27fd', 7, 71).intern())) {
                        index = 4;
                        break;
                    }
                    index = -1;
                    break;
                default:
                    index = -1;
                    break;
            }
            // Two different names reach the same class in two places: indices 0 and 1 both return
            // BannerAdView.class, and indices 16 and 17 both return InterstitialWebView.class.
            switch (index) {
                case 0:
                // Index 0 falls through to case 1 on purpose, since there is no return between
                // them.
                case 1:
                    return BannerAdView.class;
                case 2:
                    return IncentivizedAd.class;
                case 3:
                    return InterstitialAd.class;
                case 4:
                    {
                        Class<VideoAd> videoAdClass = VideoAd.class;
                        int step2 = flowCounter + 1;
                        flowState = step2 % 128;
                        if (step2 % 2 != 0) {
                            try {
                                int trap = 84 / 0;
                                return videoAdClass;
                            } catch (Throwable thrown) {
                                throw thrown;
                            }
                        }
                        return videoAdClass;
                    }
                case 5:
                    return HeyzapAds.BannerOptions.class;
                case 6:
                    return HeyzapAds.BannerError.class;
                case 7:
                    return InneractiveAdSpot.class;
                case 8:
                    return InneractiveUnitController.class;
                case 9:
                    return ExchangeAdResponse.class;
                case 10:
                    return InneractiveInternalBrowserActivity.class;
                case 11:
                    {
                        int step2 = flowState + 7;
                        flowCounter = step2 % 128;
                        int parity2 = step2 % 2;
                        return InneractiveFullscreenAdActivity.class;
                    }
                case 12:
                    return InneractiveContentController.class;
                case 13:
                    return InneractiveFullscreenVideoContentController.class;
                case 14:
                    return VideoContentListener.class;
                case 15:
                    return ExchangeAdResponseInneractive.class;
                // Indices 16 and 17 share this return through fall-through.
                case 16:
                case 17:
                    return InterstitialWebView.class;
                case 18:
                    return InneractiveInternalBrowserActivity.InternalBrowserListener.class;
                // Indices 19 and 20 return the two proxy classes nested in FyberAdapter, so
                // scripts can name those wrapper types.
                case 19:
                    return HeyzapAdapter.FyberAdapter.VideoListenerProxy.class;
                case 20:
                    return HeyzapAdapter.FyberAdapter.BrowserListenerProxy.class;
                // -1 and any index not listed above send the name to HeyzapAdapter's lookup
                // instead of returning null here.
                default:
                    return super.findClass(name);
            }
        }

        /**
         * Builds on the Heyzap handler map and adds the Inneractive operations to it.
         */
        @Override
        final Map<String, ScriptBridge.Handler2> createHandlers() {
            // Starts from the superclass map, so every Heyzap handler stays available. A key
            // decoded here that equals a base key would replace the base handler.
            Map<String, ScriptBridge.Handler2> map = super.createHandlers();
            map.put(decryptFyberString('\0', 12, 477).intern(), new ScriptBridge.Handler2() {
                @Override
                public final Object handle(List<Object> args, EventCallback callback) {
                    return FyberAdapter.isVideoAd((InneractiveAdSpot) args.get(0));
                }
            });
            map.put(decryptFyberString('\0', 9, 489).intern(), new ScriptBridge.Handler2() {
                @Override
                public final Object handle(List<Object> args, EventCallback callback) {
                    return FyberAdapter.getAdContent((InneractiveAdSpot) args.get(0));
                }
            });
            map.put(decryptFyberString('\u3baf', 25, 498).intern(), new ScriptBridge.Handler2() {
                @Override
                public final Object handle(List<Object> args, EventCallback callback) {
                    return FyberAdapter.getSelectedUnitController((InneractiveAdSpot) args.get(0));
                }
            });
            map.put(decryptFyberString('\0', 18, 523).intern(), new ScriptBridge.Handler2() {
                @Override
                public final Object handle(List<Object> args, EventCallback callback) {
                    return FyberAdapter.getClickThroughUrl((InneractiveAdSpot) args.get(0));
                }
            });
            map.put(decryptFyberString('\0', 9, 541).intern(), new ScriptBridge.Handler2() {
                @Override
                public final Object handle(List<Object> args, EventCallback callback) {
                    return FyberAdapter.getAdSpot((InneractiveUnitController) args.get(0));
                }
            });
            map.put(decryptFyberString('\udec4', 17, 550).intern(), new ScriptBridge.Handler2() {
                @Override
                public final Object handle(List<Object> args, EventCallback callback) {
                    return FyberAdapter.getUnitEventsListener((InneractiveUnitController) args.get(0));
                }
            });
            map.put(decryptFyberString('\u60d6', 28, 567).intern(), new ScriptBridge.Handler2() {
                @Override
                public final Object handle(List<Object> args, EventCallback callback) {
                    return FyberAdapter.getSelectedContentController((InneractiveUnitController) args.get(0));
                }
            });
            map.put(decryptFyberString('\ua3cb', 9, 595).intern(), new ScriptBridge.Handler2() {
                @Override
                public final Object handle(List<Object> args, EventCallback callback) {
                    return FyberAdapter.getLayout((InneractiveFullscreenAdActivity) args.get(0));
                }
            });
            // The only handler with two arguments: a content controller and the listener to set on
            // it. It returns null because the setter has no result.
            map.put(decryptFyberString('\ufc5f', 17, 604).intern(), new ScriptBridge.Handler2() {
                @Override
                public final Object handle(List<Object> args, EventCallback callback) {
                    FyberAdapter.setEventsListener((InneractiveContentController) args.get(0),
                            (InneractiveContentController.EventsListener) args.get(1));
                    return null;
                }
            });
            map.put(decryptFyberString('\ub6f4', 29, 621).intern(), new ScriptBridge.Handler2() {
                @Override
                public final Object handle(List<Object> args, EventCallback callback) {
                    return FyberAdapter.getVideoEventsListener((InneractiveFullscreenVideoContentController) args.get(0));
                }
            });
            // Captures this adapter so the two wrap handlers below create proxies bound to it,
            // reporting through its invokeCallback.
            FyberAdapter self = this;
            map.put(decryptFyberString('\0', 28, 650).intern(), new ScriptBridge.Handler2() {
                @Override
                public final Object handle(List<Object> args, EventCallback callback) {
                    return FyberAdapter.wrapVideoListener(self, (VideoContentListener) args.get(0), callback);
                }
            });
            map.put(decryptFyberString('\0', 31, 678).intern(), new ScriptBridge.Handler2() {
                @Override
                public final Object handle(List<Object> args, EventCallback callback) {
                    return FyberAdapter.wrapBrowserListener(self,
                            (InneractiveInternalBrowserActivity.InternalBrowserListener) args.get(0), callback);
                }
            });
            // Counter update after all entries are added; it does not affect the map.
            int step = flowState + 99;
            flowCounter = step % 128;
            int parity = step % 2;
            return map;
        }

        /**
         * Asks the spot's ad content whether it is a video ad. A spot whose getAdContent() returns
         * null throws NullPointerException here.
         */
        private static boolean isVideoSpot(InneractiveAdSpot spot) {
            int step = flowCounter + 117;
            flowState = step % 128;
            int parity = step % 2;
            // The answer is read once, before the counter branching, so the later steps cannot
            // change it.
            boolean videoAd = spot.getAdContent().isVideoAd();
            int step2 = flowState + 55;
            flowCounter = step2 % 128;
            if ((step2 % 2 == 0 ? 69 : 53) != 53) {
                try {
                    int trap = 23 / 0;
                    return videoAd;
                } catch (Throwable thrown) {
                    throw thrown;
                }
            }
            return videoAd;
        }

        /**
         * Returns the spot's ad content object typed as Object so the handler can pass it back to
         * the script as is.
         */
        static Object getAdContent(InneractiveAdSpot spot) {
            int step = flowState + 125;
            flowCounter = step % 128;
            int branch = step % 2 == 0 ? 35 : 30;
            com.fyber.inneractive.sdk.c.f adContent = spot.getAdContent();
            if (branch != 30) {
                try {
                    int trap = 27 / 0;
                } catch (Throwable thrown) {
                    throw thrown;
                }
            }
            return adContent;
        }

        /**
         * Returns the unit controller the spot has selected, as the SDK reports it; it may be null
         * if the spot has none.
         */
        static InneractiveUnitController getSelectedUnitController(InneractiveAdSpot spot) {
            int step = flowState + 91;
            flowCounter = step % 128;
            int parity = step % 2;
            InneractiveUnitController selectedUnitController = spot.getSelectedUnitController();
            int step2 = flowState + 11;
            flowCounter = step2 % 128;
            if ((step2 % 2 == 0 ? 1 : 0) != 0) {
                try {
                    int trap = ((Object[]) null).length;
                    return selectedUnitController;
                } catch (Throwable thrown) {
                    throw thrown;
                }
            }
            return selectedUnitController;
        }

        /**
         * Reads the click-through URL from the spot's ad content. Missing content throws
         * NullPointerException.
         */
        static String getClickThroughUrl(InneractiveAdSpot spot) {
            int step = flowCounter + 43;
            flowState = step % 128;
            int parity = step % 2;
            // Content and URL are fetched in one chain, so the URL comes from the content as it is
            // at the moment of the call.
            String clickThroughUrl = spot.getAdContent().getClickThroughUrl();
            int step2 = flowCounter + 25;
            flowState = step2 % 128;
            int parity2 = step2 % 2;
            return clickThroughUrl;
        }

        /**
         * Returns the ad spot that owns the given unit controller, the reverse of
         * getSelectedUnitController.
         */
        static InneractiveAdSpot getAdSpot(InneractiveUnitController controller) {
            int step = flowCounter + 7;
            flowState = step % 128;
            int parity = step % 2;
            InneractiveAdSpot adSpot = controller.getAdSpot();
            int step2 = flowState + 97;
            flowCounter = step2 % 128;
            if ((step2 % 2 == 0 ? 1 : 0) != 1) {
                return adSpot;
            }
            try {
                int trap = ((Object[]) null).length;
                return adSpot;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }

        /**
         * Returns the events listener currently set on the unit controller, read once.
         */
        static InneractiveUnitController.EventsListener getUnitEventsListener(InneractiveUnitController controller) {
            int step = flowCounter + 59;
            flowState = step % 128;
            int parity = step % 2;
            InneractiveUnitController.EventsListener eventsListener = controller.getEventsListener();
            int step2 = flowCounter + 63;
            flowState = step2 % 128;
            if ((step2 % 2 != 0 ? 28 : 9) != 28) {
                return eventsListener;
            }
            try {
                int trap = 84 / 0;
                return eventsListener;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }

        /**
         * Returns the content controller the unit controller has selected; the counter updates
         * before and after do not affect it.
         */
        static InneractiveContentController getSelectedContentController(InneractiveUnitController controller) {
            int step = flowCounter + 103;
            flowState = step % 128;
            int parity = step % 2;
            InneractiveContentController selectedContentController = controller.getSelectedContentController();
            int step2 = flowCounter + 101;
            flowState = step2 % 128;
            int parity2 = step2 % 2;
            return selectedContentController;
        }

        /**
         * Returns the layout ViewGroup of a fullscreen ad activity, so scripts can inspect or
         * attach views.
         */
        static ViewGroup getLayout(InneractiveFullscreenAdActivity activity) {
            int step = flowState + 79;
            flowCounter = step % 128;
            int branch = step % 2 == 0 ? 46 : 49;
            ViewGroup layout = activity.getLayout();
            if (branch == 46) {
                try {
                    ((FyberAdapter) null).superHashCode();
                } catch (Throwable thrown) {
                    throw thrown;
                }
            }
            return layout;
        }

        /**
         * Replaces the events listener on the content controller. A script can pass in a listener
         * it obtained earlier.
         */
        static void setEventsListener(InneractiveContentController controller,
                InneractiveContentController.EventsListener listener) {
            int step = flowState + 23;
            flowCounter = step % 128;
            int parity = step % 2;
            // The call happens between the two counter updates; nothing checks listener, so a null
            // is passed on to the SDK as is.
            controller.setEventsListener(listener);
            int step2 = flowCounter + 99;
            flowState = step2 % 128;
            int parity2 = step2 % 2;
        }

        /**
         * Returns the video events listener of a fullscreen video content controller, which a
         * script can then hand to wrapVideoListener.
         */
        static VideoContentListener getVideoEventsListener(InneractiveFullscreenVideoContentController controller) {
            int step = flowCounter + 55;
            flowState = step % 128;
            int parity = step % 2;
            VideoContentListener eventsListener = controller.getEventsListener();
            int step2 = flowState + 125;
            flowCounter = step2 % 128;
            int parity2 = step2 % 2;
            return eventsListener;
        }

        /**
         * Creates a VideoListenerProxy bound to adapter, so its events go through that adapter's
         * invokeCallback. The byte 0 selects the package-private constructor.
         */
        static Object wrapVideoListener(FyberAdapter adapter, VideoContentListener listener, EventCallback callback) {
            HeyzapAdapter.FyberAdapter.VideoListenerProxy proxy = adapter.new VideoListenerProxy(listener, callback, (byte) 0);
            int step = flowState + 107;
            flowCounter = step % 128;
            int parity = step % 2;
            return proxy;
        }

        /**
         * Creates a BrowserListenerProxy bound to adapter for an internal browser listener, with
         * the same binding and constructor choice as wrapVideoListener.
         */
        static Object wrapBrowserListener(FyberAdapter adapter, InneractiveInternalBrowserActivity.InternalBrowserListener listener,
                EventCallback callback) {
            HeyzapAdapter.FyberAdapter.BrowserListenerProxy proxy = adapter.new BrowserListenerProxy(listener, callback, (byte) 0);
            int step = flowState + 17;
            flowCounter = step % 128;
            if ((step % 2 == 0 ? 1 : 0) != 0) {
                try {
                    int trap = 59 / 0;
                    return proxy;
                } catch (Throwable thrown) {
                    throw thrown;
                }
            }
            return proxy;
        }

        // Decodes an entry of the string table.
        private static String decryptFyberString(char key, int length, int offset) {
            // A range past the end of the table returns "" rather than throwing. For example,
            // offset 700 and length 12 against 709 chars give 712 > 709.
            if (offset + length > charTable.length) return "";
            char[] chars = new char[length];
            int step = flowState + 53;
            flowCounter = step % 128;
            int parity = step % 2;
            // Unlike the outer decryptString, every position takes the same path: the table char
            // at offset + pos XOR pos * xorKey XOR key, cut to 16 bits. At pos 0 it is the table
            // char XOR key.
            for (int pos = 0; (pos < length ? 1 : 0) != 0; pos++) {
                int step2 = flowCounter + 83;
                flowState = step2 % 128;
                int parity2 = step2 % 2;
                chars[pos] = (char) (int) (charTable[offset + pos] ^ pos * xorKey ^ key);
            }
            return new String(chars);
        }

        /**
         * Same unchecked rethrow as the outer rethrow, kept in FyberAdapter for its own static
         * initializer.
         */
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Wraps an Inneractive internal browser listener. Each of its two callbacks is reported to
         * the script before being forwarded, and getWrapped returns the original listener.
         */
        class BrowserListenerProxy implements InneractiveInternalBrowserActivity.InternalBrowserListener, Supplier {
            /**
             * This class's own static counter pair, shared by all its instances.
             */
            private static int flowCounter = 1;
            private static int flowState;
            private static char[] charTable = {};
            /**
             * The FyberAdapter that created this proxy; invokeCallback is called on it.
             */
            private FyberAdapter owner = FyberAdapter.this;
            private InneractiveInternalBrowserActivity.InternalBrowserListener wrappedListener;
            private EventCallback callback;

            BrowserListenerProxy(InneractiveInternalBrowserActivity.InternalBrowserListener listener, EventCallback callback, byte unused) {
                this(listener, callback);
            }

            private BrowserListenerProxy(InneractiveInternalBrowserActivity.InternalBrowserListener listener, EventCallback callback) {
                this.wrappedListener = listener;
                this.callback = callback;
            }

            /**
             * Reports that the app went to the background, then forwards it when a listener is
             * set.
             */
            @Override
            public void onApplicationInBackground() {
                int step = flowCounter + 113;
                flowState = step % 128;
                // The labeled block lets a null listener skip the forwarding with break forward
                // while still running the counter update after it.
                forward: {
                    if ((step % 2 != 0 ? 7 : 87) != 87) {
                        String eventName = decodeBrowserName("",
                                false, new int[]{}).intern();
                        owner.invokeCallback(this, callback, eventName, new Object[1]);
                        if ((wrappedListener != null ? 62 : 19) != 62) {
                            break forward;
                        }
                    } else {
                        String eventName = decodeBrowserName("",
                                false, new int[]{}).intern();
                        owner.invokeCallback(this, callback, eventName);
                        if (wrappedListener == null) {
                            break forward;
                        }
                    }
                    int step2 = flowState + 49;
                    flowCounter = step2 % 128;
                    int parity = step2 % 2;
                    wrappedListener.onApplicationInBackground();
                }
                int step3 = flowCounter + 105;
                flowState = step3 % 128;
                if (step3 % 2 != 0) {
                    try {
                        int trap = 94 / 0;
                        return;
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                }
            }

            /**
             * Reports that the internal browser was dismissed, then forwards it when a listener is
             * present; a missing listener returns early.
             */
            @Override
            public void onInternalBrowserDismissed() {
                int step = flowState + 85;
                flowCounter = step % 128;
                if ((step % 2 == 0 ? 1 : 0) != 1) {
                    String eventName = decodeBrowserName("",
                            true, new int[]{}).intern();
                    owner.invokeCallback(this, callback, eventName);
                    if (wrappedListener == null) {
                        return;
                    }
                } else {
                    String eventName = decodeBrowserName("",
                            true, new int[]{}).intern();
                    owner.invokeCallback(this, callback, eventName, new Object[1]);
                    if ((wrappedListener != null ? 6 : 79) == 79) {
                        return;
                    }
                }
                wrappedListener.onInternalBrowserDismissed();
                int step2 = flowState + 113;
                flowCounter = step2 % 128;
                int parity = step2 % 2;
            }

            /**
             * Returns the wrapped browser listener, or null if none was wrapped.
             */
            @Override
            public final Object getWrapped() {
                int step = flowState + 65;
                flowCounter = step % 128;
                int parity = step % 2;
                InneractiveInternalBrowserActivity.InternalBrowserListener listener = wrappedListener;
                int step2 = flowState + 17;
                flowCounter = step2 % 128;
                if ((step2 % 2 == 0 ? 94 : 89) != 89) {
                    try {
                        ((BrowserListenerProxy) null).superHashCode();
                        return listener;
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                }
                return listener;
            }

            /**
             * Decodes a name from a slice of this class's charTable. Optional flag bytes undo a
             * running difference, then the method rotates, optionally reverses, and subtracts a
             * constant from each char. params carries the slice start, the length, the amount to
             * subtract and the rotation, in that order.
             */
            private static String decodeBrowserName(String flags, boolean reverse, int[] params) {
                // An empty params array returns "" before anything else is read.
                if (params.length == 0) return "";
                Object flagSource = flags;
                if ((flags != null ? 97 : 22) != 22) {
                    try {
                        flagSource = flags.getBytes("ISO-8859-1");
                    } catch (UnsupportedEncodingException encodingError) {
                        throw rethrowUnchecked(encodingError);
                    }
                }
                byte[] flagBytes = (byte[]) flagSource;
                int pos = 0;
                // params needs at least four entries, or these reads throw
                // ArrayIndexOutOfBoundsException.
                int start = params[0];
                int length = params[1];
                int subtrahend = params[2];
                int rotation = params[3];
                char[] table = BrowserListenerProxy.charTable;
                char[] chars = new char[length];
                // The slice from start to start + length must lie within charTable, or arraycopy
                // throws IndexOutOfBoundsException.
                System.arraycopy(table, start, chars, 0, length);
                char[] decoded;
                // With flag bytes present, each char is rebuilt from the one decoded before it.
                // The flag array must be at least length bytes long.
                if (flagBytes != null) {
                    int step = flowCounter + 123;
                    flowState = step % 128;
                    int index;
                    if ((step % 2 != 0 ? 2 : 19) != 19) {
                        decoded = new char[length];
                        index = 1;
                    } else {
                        decoded = new char[length];
                        index = 0;
                    }
                    // previous holds the last decoded char. For example, chars [3,5] with flags
                    // [1,0] give (3<<1)+1-0 = 7, then (5<<1)-7 = 3.
                    char previous = '\0';
                    for (; (index < length ? 26 : 96) != 96; index++) {
                        // A flag byte of 1 adds one after doubling; any other value adds nothing.
                        if (flagBytes[index] == 1) {
                            decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                        } else {
                            decoded[index] = (char) ((chars[index] << 1) - previous);
                            int step2 = flowState + 27;
                            flowCounter = step2 % 128;
                            int parity = step2 % 2;
                        }
                        previous = decoded[index];
                    }
                } else {
                    decoded = chars;
                }
                // A left rotation like the one in decodeStatusName: [a,b,c,d] with rotation 1
                // becomes [b,c,d,a]. A rotation greater than length throws.
                if ((rotation > 0 ? 4 : 32) == 4) {
                    char[] copy = new char[length];
                    System.arraycopy(decoded, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, decoded, split, rotation);
                    System.arraycopy(copy, rotation, decoded, 0, split);
                }
                char[] result;
                // When reverse is false, result is the same array as decoded, so the subtraction
                // below changes it in place.
                if (reverse) {
                    int step = flowCounter + 105;
                    flowState = step % 128;
                    int parity = step % 2;
                    result = new char[length];
                    int index = 0;
                    while ((index < length ? 0 : 1) == 0) {
                        int step2 = flowState + 93;
                        flowCounter = step2 % 128;
                        if (step2 % 2 == 0) {
                            result[index] = decoded[(length >> index) + 1];
                            index += 42;
                            continue;
                        }
                        result[index] = decoded[length - index - 1];
                        index++;
                    }
                } else {
                    result = decoded;
                }
                // params[2] is subtracted from every char when positive; for example, 7 with
                // subtrahend 2 becomes 5. Zero or a negative value leaves the chars unchanged.
                if (subtrahend > 0) {
                    int step = flowState + 15;
                    flowCounter = step % 128;
                    int parity = step % 2;
                    for (; pos < length; pos++) {
                        result[pos] -= params[2];
                    }
                }
                return new String(result);
            }

            private int superHashCode() {
                return super.hashCode();
            }
        }

        /**
         * Wraps a VideoContentListener. It reports progress, completion and player errors to the
         * script, then forwards them to wrappedListener when set. getWrapped returns the original
         * listener.
         */
        class VideoListenerProxy implements VideoContentListener, Supplier {
            private static int flowState;
            private static int flowCounter = 1;
            private static short[] shortTable;
            /**
             * Added to lengthCode, and to a table entry, to give the number of chars that
             * decodeVideoName builds.
             */
            private static int lengthBias = 37;
            private static byte[] byteTable = {};
            /**
             * Added to start to turn the caller's value into a table index. For example,
             * onProgress passes -291908789, which gives index 0.
             */
            private static int indexBias = 291908789;
            /**
             * Added to firstChar to give the first char; the int sum is cut to 16 bits.
             */
            private static int charBias = -1141683599;
            /**
             * The FyberAdapter that created this proxy and whose invokeCallback receives its
             * events.
             */
            private FyberAdapter owner = FyberAdapter.this;
            private VideoContentListener wrappedListener;
            private EventCallback callback;

            VideoListenerProxy(VideoContentListener listener, EventCallback callback, byte unused) {
                this(listener, callback);
            }

            private VideoListenerProxy(VideoContentListener listener, EventCallback callback) {
                this.wrappedListener = listener;
                this.callback = callback;
            }

            /**
             * Reports duration and then position, boxed and in parameter order, then forwards both
             * to the listener when one is set.
             */
            @Override
            public void onProgress(int duration, int position) {
                int step = flowCounter + 57;
                flowState = step % 128;
                int parity = step % 2;
                FyberAdapter adapter = owner;
                EventCallback eventCallback = callback;
                // lengthCode -38 plus lengthBias 37 gives -1, which tells decodeVideoName to read
                // the length from the table.
                String eventName = decodeVideoName(-291908789, 1141683685, (short) -20, (byte) 124, -38).intern();
                Object[] args = new Object[2];
                Integer boxedDuration = duration;
                int zero = 0;
                args[0] = boxedDuration;
                args[1] = position;
                adapter.invokeCallback(this, eventCallback, eventName, args);
                if ((wrappedListener != null ? 13 : 88) != 88) {
                    int step2 = flowCounter + 31;
                    flowState = step2 % 128;
                    int even = step2 % 2 == 0 ? 1 : zero;
                    wrappedListener.onProgress(duration, position);
                    if (even == 0) {
                        try {
                            ((VideoListenerProxy) null).superHashCode();
                        } catch (Throwable thrown) {
                            throw thrown;
                        }
                    }
                    int step3 = flowCounter + 89;
                    flowState = step3 % 128;
                    int parity2 = step3 % 2;
                }
            }

            /**
             * Reports completion with no arguments and forwards it when a listener is present.
             */
            @Override
            public void onCompleted() {
                owner.invokeCallback(this, callback, decodeVideoName(-291908758, 1141683685, (short) 93, (byte) 43, -38).intern());
                if ((wrappedListener != null ? 0 : 1) != 1) {
                    int step = flowCounter + 121;
                    flowState = step % 128;
                    if ((step % 2 != 0 ? 41 : 84) != 84) {
                        wrappedListener.onCompleted();
                        try {
                            int trap = 1 / 0;
                        } catch (Throwable thrown) {
                            throw thrown;
                        }
                    } else {
                        wrappedListener.onCompleted();
                    }
                }
                int step = flowCounter + 69;
                flowState = step % 128;
                if (step % 2 != 0) {
                    try {
                        ((VideoListenerProxy) null).superHashCode();
                        return;
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                }
            }

            /**
             * Reports a player error and forwards it after the branch when a listener is set; a
             * null listener returns early in either branch.
             */
            @Override
            public void onPlayerError() {
                int step = flowCounter + 101;
                flowState = step % 128;
                if (step % 2 != 0) {
                    owner.invokeCallback(this, callback, decodeVideoName(-291908726, 1141683685, (short) 14, (byte) 74, 110).intern(), new Object[1]);
                    if ((wrappedListener != null ? 86 : 54) == 54) {
                        int step2 = flowState + 7;
                        flowCounter = step2 % 128;
                        int parity = step2 % 2;
                        return;
                    }
                } else {
                    owner.invokeCallback(this, callback, decodeVideoName(-291908726, 1141683685, (short) -56, (byte) -90, -38).intern());
                    if ((wrappedListener != null ? 12 : 24) != 12) {
                        int step2 = flowState + 7;
                        flowCounter = step2 % 128;
                        int parity = step2 % 2;
                        return;
                    }
                }
                wrappedListener.onPlayerError();
                int step2 = flowCounter + 73;
                flowState = step2 % 128;
                int parity = step2 % 2;
                int step3 = flowState + 7;
                flowCounter = step3 % 128;
                int parity2 = step3 % 2;
            }

            /**
             * Returns the wrapped video listener, or null if none was set.
             */
            @Override
            public final Object getWrapped() {
                int step = flowState + 53;
                flowCounter = step % 128;
                VideoContentListener listener;
                if ((step % 2 == 0 ? 0 : 1) != 0) {
                    listener = wrappedListener;
                } else {
                    listener = wrappedListener;
                    try {
                        ((VideoListenerProxy) null).superHashCode();
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                }
                return listener;
            }

            /**
             * Builds a name one char at a time: a first char from firstChar, then each next char
             * by adding (table value + delta) XOR mask to the previous one. The table is read
             * backwards from an index derived from start, and the length comes either from
             * lengthCode or, when that gives -1, from the table.
             */
            private static String decodeVideoName(int start, int firstChar, short delta, byte mask, int lengthCode) {
                // An empty byteTable returns "" before any index is computed.
                if (byteTable.length == 0) return "";
                StringBuilder builder = new StringBuilder();
                // For example, lengthCode -38 gives -1 and the table path below, while 110 gives
                // 147 and the table entry is not read.
                int length = lengthCode + lengthBias;
                int adjust = 0;
                int pos = 1;
                int fromTable;
                // fromTable is 1 only when length is exactly -1. Any other value is used as the
                // length directly.
                if ((length == -1 ? 69 : 72) != 72) {
                    fromTable = 1;
                } else {
                    fromTable = 0;
                }
                if (fromTable != 0) {
                    if (byteTable != null) {
                        int step = flowCounter + 113;
                        flowState = step % 128;
                        int parity = step % 2;
                        // The table entry at indexBias + start plus lengthBias becomes the length,
                        // wrapped to a byte. A sum above 127 therefore turns negative, and the
                        // method returns an empty string.
                        length = (byte) (byteTable[indexBias + start] + lengthBias);
                    } else {
                        length = (short) (shortTable[indexBias + start] + lengthBias);
                    }
                }
                if (length > 0) {
                    // With the table path, the cursor starts at the last char entry and moves
                    // down. For start index 0 and length 5 it reads entries 4, 3, 2 and 1, and
                    // skips entry 0, which held the length.
                    int index = start + length - 2 + indexBias;
                    if ((fromTable != 0 ? 39 : 45) == 39) {
                        int step = flowState + 103;
                        flowCounter = step % 128;
                        int parity = step % 2;
                        adjust = 1;
                    }
                    int cursor = index + adjust;
                    // The first char comes from the arguments alone, not the table, so a positive
                    // length always yields at least one char.
                    char current = (char) (firstChar + charBias);
                    builder.append(current);
                    // Runs length - 1 times, since the first char was appended before the loop.
                    for (; pos < length; pos++) {
                        int step = flowCounter + 19;
                        flowState = step % 128;
                        byte[] bytes;
                        int next;
                        short value;
                        short[] shorts;
                        if ((step % 2 != 0 ? 35 : 37) != 35) {
                            if ((byteTable != null ? 11 : 45) != 11) {
                                shorts = shortTable;
                                next = cursor - 1;
                                value = (short) (shorts[cursor] + delta);
                            } else {
                                bytes = byteTable;
                                next = cursor - 1;
                                value = (byte) (bytes[cursor] + delta);
                            }
                        } else {
                            byte[] table = byteTable;
                            try {
                                int trap = ((Object[]) null).length;
                            } catch (Throwable thrown) {
                                throw thrown;
                            }
                            if (table == null) {
                                shorts = shortTable;
                                next = cursor - 1;
                                value = (short) (shorts[cursor] + delta);
                            } else {
                                bytes = byteTable;
                                next = cursor - 1;
                                value = (byte) (bytes[cursor] + delta);
                            }
                        }
                        // A running sum in char arithmetic: for example, current 100 with value 3
                        // and mask 1 adds 3 XOR 1 = 2, giving 102. A negative mask is
                        // sign-extended before the XOR.
                        current += value ^ mask;
                        cursor = next;
                        builder.append(current);
                    }
                }
                return builder.toString();
            }

            /**
             * Calls Object.hashCode, the identity hash, since this proxy extends Object directly.
             */
            private int superHashCode() {
                return super.hashCode();
            }
        }

        /**
         * Calls HeyzapAdapter's hashCode, bypassing any override in FyberAdapter.
         */
        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Calls ScriptBridge's hashCode, bypassing any override declared in HeyzapAdapter.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
