package com.dralatec.traceback.ads;

import com.aerserv.sdk.AerServBanner;
import com.aerserv.sdk.AerServConfig;
import com.aerserv.sdk.AerServEvent;
import com.aerserv.sdk.AerServEventListener;
import com.aerserv.sdk.AerServInterstitial;
import com.aerserv.sdk.AerServSettings;
import com.aerserv.sdk.AerServTransactionInformation;
import com.aerserv.sdk.AerServVirtualCurrency;
import com.aerserv.sdk.controller.AdManager;
import com.aerserv.sdk.controller.listener.AerServEventListenerLocator;
import com.aerserv.sdk.controller.listener.ExecutePlacementListener;
import com.aerserv.sdk.controller.listener.PlayPauseListener;
import com.aerserv.sdk.controller.listener.ProviderListener;
import com.aerserv.sdk.model.Placement;
import com.aerserv.sdk.model.ad.AdType;
import com.aerserv.sdk.model.ad.ProviderAd;
import com.aerserv.sdk.model.ad.VASTProviderAd;
import com.aerserv.sdk.model.vast.Ad;
import com.aerserv.sdk.model.vast.CompanionAd;
import com.aerserv.sdk.model.vast.InLine;
import com.aerserv.sdk.model.vast.MediaFile;
import com.aerserv.sdk.model.vast.VAST;
import com.aerserv.sdk.model.vast.Vpaid;
import com.aerserv.sdk.model.vast.Wrapper;
import com.aerserv.sdk.utils.UrlBuilder;
import com.aerserv.sdk.view.ASInterstitialActivity;
import com.aerserv.sdk.view.ASWebviewInterstitialActivity;
import com.aerserv.sdk.view.component.ASMraidWebView;
import com.aerserv.sdk.view.vastplayer.CompanionAdListener;
import com.aerserv.sdk.view.vastplayer.VastPlayerListener;
import com.aerserv.sdk.view.vastplayer.VpaidPlayerListener;
import com.dralatec.traceback.IAgent;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class AerServBridge extends ScriptBridge {
    static int controlCounter;
    static int controlState = 1;
    private static char[] decodeTable;
    private static long decodeKey;

    static {
        try {
            java.nio.CharBuffer data = ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer();
            char[] table = new char[Math.min(1562, data.remaining())];
            data.get(table);
            decodeTable = table;
            decodeKey = -7876990368284845033L;
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    static boolean access$6000(AerServVirtualCurrency currency) {
        int i = controlCounter + 91;
        controlState = i % 128;
        int i1 = i % 2 == 0 ? 0 : 1;
        boolean enabled = readCurrencyEnabled(currency);
        if (i1 == 0) {
            try {
                int i2 = 20 / 0;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        return enabled;
    }

    public AerServBridge(final String name, final IAgent agent) {
        super(name, agent);
    }

    @Override
    public final String computePlacement() {
        int i = controlCounter + 9;
        controlState = i % 128;
        int i1 = i % 2;
        if ((!hasPlacement() ? 1 : 0) != 0) {
            int i2 = controlCounter + 47;
            controlState = i2 % 128;
            int i3 = i2 % 2;
            setPlacement(getAgent().getFirstString(UrlBuilder.class,
                    decodeString('\0', 6, 0).intern()));
        }
        return getPlacement();
    }

    // Maps a class name to the AerServ or wrapper class it stands for.
    @Override
    final Class findClass(final String name) {
        int hashCode = name.hashCode();
        int i = 11;
        int index = 0;
        matched: {
            switch (hashCode) {
                case -2145002398:
                    if (name.equals(decodeString('\ue813', 29, 71).intern())) {
                        index = 2;
                        break matched;
                    }
                    break;
                case -2139192457:
                    if (!name.equals(decodeString('\ua659', 19, 514).intern())) {
                        index = 1;
                    }
                    if (index != 0) {
                        break;
                    }
                    index = 30;
                    break matched;
                case -2101083431:
                    if (name.equals(decodeString('\0', 6, 420).intern())) {
                        index = 23;
                        break matched;
                    }
                    break;
                case -2096352748:
                    if (name.equals(decodeString('\0', 10, 353).intern())) {
                        index = 15;
                        break matched;
                    }
                    break;
                case -1967064123:
                    if (name.equals(decodeString('\0', 29, 163).intern())) {
                        index = 5;
                        break matched;
                    }
                    break;
                case -1712420349:
                    if (name.equals(decodeString('\0', 19, 495).intern())) {
                        index = 29;
                        break matched;
                    }
                    break;
                case -1643303964:
                    if (name.equals(decodeString('\0', 24, 267).intern())) {
                        index = 10;
                        break matched;
                    }
                    break;
                case -1282298320:
                    if (name.equals(decodeString('\u161f', 13, 150).intern())) {
                        index = 4;
                        break matched;
                    }
                    break;
                case -1240747450:
                    if (name.equals(decodeString('\uca46', 13, 310).intern())) {
                        index = 12;
                        break matched;
                    }
                    break;
                case -1034806157:
                    if (name.equals(decodeString('\0', 7, 426).intern())) {
                        index = 24;
                        break matched;
                    }
                    break;
                case -833135126:
                    if (name.equals(decodeString('\0', 9, 258).intern())) {
                        index = 9;
                        break matched;
                    }
                    break;
                case -789838358:
                    if (name.equals(decodeString('\u4e48', 20, 460).intern())) {
                        index = 26;
                        break matched;
                    }
                    break;
                case -672202323:
                    if (name.equals(decodeString('\0', 22, 6).intern())) {
                        break matched;
                    }
                    break;
                case -637584857:
                    if (name.equals(decodeString('\ud8c7', 15, 243).intern())) {
                        index = 8;
                        break matched;
                    }
                    break;
                case -539360191:
                    if (name.equals(decodeString('\0', 18, 533).intern())) {
                        int i2 = controlState + 93;
                        controlCounter = i2 % 128;
                        if (i2 % 2 != 0) {
                            index = 37;
                            break matched;
                        }
                        index = 31;
                        break matched;
                    }
                    break;
                case -498060603:
                    if (name.equals(decodeString('\ueca8', 9, 363).intern())) {
                        int i2 = controlCounter + 105;
                        controlState = i2 % 128;
                        int i3 = i2 % 2;
                        index = 16;
                        break matched;
                    }
                    break;
                case -453618922:
                    if (name.equals(decodeString('\u1a43', 12, 406).intern())) {
                        index = 21;
                        break matched;
                    }
                    break;
                case -421425361:
                    if (name.equals(decodeString('\u6590', 20, 632).intern())) {
                        index = 36;
                        int i2 = controlState + 45;
                        controlCounter = i2 % 128;
                        int i3 = i2 % 2;
                        break matched;
                    }
                    break;
                case -334374924:
                    if ((name.equals(decodeString('\ud985', 14, 339).intern()) ? 9 : 56) != 9) {
                        break;
                    }
                    index = 14;
                    break matched;
                case -150968480:
                    if (name.equals(decodeString('\uc71d', 9, 486).intern())) {
                        int i2 = controlState + 115;
                        controlCounter = i2 % 128;
                        if (i2 % 2 != 0) {
                            index = 121;
                            break matched;
                        }
                        index = 28;
                        break matched;
                    }
                    break;
                case -95337680:
                    if (name.equals(decodeString('\0', 19, 291).intern())) {
                        int i2 = controlState + 11;
                        controlCounter = i2 % 128;
                        int i3 = i2 % 2;
                        index = 11;
                        break matched;
                    }
                    break;
                case 2115:
                    if ((name.equals(decodeString('\u473d', 2, 418).intern()) ? 75 : 23) != 23) {
                        int i2 = controlState + 99;
                        controlCounter = i2 % 128;
                        if ((i2 % 2 != 0 ? 79 : 22) != 22) {
                            index = 56;
                            break matched;
                        }
                        index = 22;
                        break matched;
                    }
                    break;
                case 2627148:
                    if (name.equals(decodeString('\0', 4, 386).intern())) {
                        int i2 = controlCounter + 75;
                        controlState = i2 % 128;
                        if (i2 % 2 == 0) {
                            index = 112;
                            break matched;
                        }
                        index = 18;
                        break matched;
                    }
                    break;
                case 82855970:
                    if (name.equals(decodeString('\0', 5, 390).intern())) {
                        index = 19;
                        break matched;
                    }
                    break;
                case 179997675: {
                    if ((name.equals(decodeString('\0', 43, 28).intern()) ? 23 : 84) != 23) {
                        break;
                    }
                    int i2 = controlCounter + 33;
                    controlState = i2 % 128;
                    if (i2 % 2 == 0) {
                        break matched;
                    }
                    index = 1;
                    break matched;
                }
                case 470489714:
                    if (name.equals(decodeString('\ua0ae', 29, 214).intern())) {
                        index = 7;
                        break matched;
                    }
                    break;
                case 766767204:
                    if (name.equals(decodeString('\0', 50, 100).intern())) {
                        index = 3;
                        break matched;
                    }
                    break;
                case 876383576:
                    if ((!name.equals(decodeString('\0', 22, 568).intern()) ? 83 : i) != 83) {
                        index = 33;
                        break matched;
                    }
                    break;
                case 1014149590:
                    if (name.equals(decodeString('\0', 17, 551).intern())) {
                        index = 32;
                        break matched;
                    }
                    break;
                case 1022340536:
                    if ((name.equals(decodeString('\ud627', 22, 192).intern()) ? 49 : 95) != 49) {
                        break;
                    }
                    index = 6;
                    break matched;
                case 1145503791:
                    if ((name.equals(decodeString('\uc46b', 11, 395).intern()) ? 51 : 31) != 51) {
                        break;
                    }
                    index = 20;
                    break matched;
                case 1282791776: {
                    if ((name.equals(decodeString('\ub3e6', 14, 372).intern()) ? 24 : 79) != 24) {
                        break;
                    }
                    int i2 = controlCounter + 53;
                    controlState = i2 % 128;
                    int i3 = i2 % 2;
                    index = 17;
                    break matched;
                }
                case 1516787273:
                    if (name.equals(decodeString('\0', 21, 611).intern())) {
                        index = 35;
                        break matched;
                    }
                    break;
                case 1588319052:
                    if (name.equals(decodeString('=', 27, 433).intern())) {
                        index = 25;
                        break matched;
                    }
                    break;
                case 1710690600:
                    if (name.equals(decodeString('\0', 19, 652).intern())) {
                        int i2 = controlCounter + 13;
                        controlState = i2 % 128;
                        if (i2 % 2 == 0) {
                            index = 70;
                            break matched;
                        }
                        index = 37;
                        break matched;
                    }
                    break;
                case 1838608869:
                    if (name.equals(decodeString('\0', 16, 323).intern())) {
                        index = 13;
                        break matched;
                    }
                    break;
                case 1943559381:
                    if (name.equals(decodeString('\0', 21, 590).intern())) {
                        index = 34;
                        break matched;
                    }
                    break;
                case 1955869213:
                    if ((name.equals(decodeString('\0', 6, 480).intern()) ? 74 : 72) != 74) {
                        break;
                    }
                    index = 27;
                    break matched;
                default:
                    break;
            }
            index = -1;
        }
        switch (index) {
            case 0:
            case 1:
                return ASInterstitialActivity.class;
            case 2:
            case 3:
                return ASWebviewInterstitialActivity.class;
            case 4:
            case 5:
                return AerServBanner.class;
            case 6:
                return AerServVirtualCurrency.class;
            case 7:
                return AerServTransactionInformation.class;
            case 8:
                return AerServSettings.class;
            case 9:
                return AdManager.class;
            case 10:
                return ExecutePlacementListener.class;
            case 11:
                return AerServInterstitial.class;
            case 12:
                return AerServConfig.class;
            case 13:
                return ProviderListener.class;
            case 14:
                return ASMraidWebView.class;
            case 15:
                return ProviderAd.class;
            case 16:
                return Placement.class;
            case 17:
                return VASTProviderAd.class;
            case 18:
                return VAST.class;
            case 19:
                return Vpaid.class;
            case 20:
                return CompanionAd.class;
            case 21:
                return AerServEvent.class;
            case 22:
                return Ad.class;
            case 23:
                return InLine.class;
            case 24:
                return Wrapper.class;
            case 25:
                return AerServEventListenerLocator.class;
            case 26:
                return AerServEventListener.class;
            case 27:
                return AdType.class;
            case 28:
                return MediaFile.class;
            case 29:
                return CompanionAdListener.class;
            case 30:
                return VpaidPlayerListener.class;
            case 31:
                return VastPlayerListener.class;
            case 32:
                return PlayPauseListener.class;
            case 33:
                return AerServEventListenerWrapper.class;
            case 34:
                return CompanionAdListenerWrapper.class;
            case 35:
                return VpaidPlayerListenerWrapper.class;
            case 36:
                return VastPlayerListenerWrapper.class;
            case 37:
                return PlayPauseListenerWrapper.class;
            default:
                return null;
        }
    }

    @Override
    final Map<String, ScriptBridge.Handler2> createHandlers() {
        Map<String, ScriptBridge.Handler2> wrapped = new HashMap<>();
        wrapped.put(decodeString('\u0944', 24, 671).intern(), new bo$2());
        wrapped.put(decodeString('\0', 22, 695).intern(), new bo$12());
        wrapped.put(decodeString('\0', 24, 717).intern(), new bo$18());
        wrapped.put(decodeString('\ub995', 27, 741).intern(), new bo$17());
        wrapped.put(decodeString('\u0762', 28, 768).intern(), new bo$16());
        wrapped.put(decodeString('\0', 15, 796).intern(), new bo$20());
        wrapped.put(decodeString('\ub03f', 9, 811).intern(), new bo$25());
        wrapped.put(decodeString('\0', 16, 820).intern(), new bo$23());
        wrapped.put(decodeString('\ue70d', 7, 836).intern(), new bo$22());
        wrapped.put(decodeString('\u5cc2', 17, 843).intern(), new bo$4());
        wrapped.put(decodeString('\0', 10, 860).intern(), new bo$5());
        wrapped.put(decodeString('\u2eae', 23, 870).intern(), new bo$1());
        wrapped.put(decodeString('\0', 24, 893).intern(), new bo$3());
        wrapped.put(decodeString('\0', 28, 917).intern(), new bo$9());
        AerServBridge bridge = this;
        wrapped.put(decodeString('\0', 28, 945).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(final List<Object> list, final EventCallback eventCallback) {
                return AerServBridge.access$7400(bridge, (AerServEventListener) list.get(0), eventCallback);
            }
        });
        wrapped.put(decodeString('\0', 26, 973).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(final List<Object> list, final EventCallback eventCallback) {
                return AerServBridge.access$7500(bridge, (VastPlayerListener) list.get(0), eventCallback);
            }
        });
        wrapped.put(decodeString('"', 27, 999).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(final List<Object> list, final EventCallback eventCallback) {
                return AerServBridge.access$7600(bridge, (VpaidPlayerListener) list.get(0), eventCallback);
            }
        });
        wrapped.put(decodeString('\0', 27, 1026).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(final List<Object> list, final EventCallback eventCallback) {
                return AerServBridge.access$7700(bridge, (CompanionAdListener) list.get(0), eventCallback);
            }
        });
        wrapped.put(decodeString('\ue7b3', 25, 1053).intern(), new ScriptBridge.Handler2() {
            @Override
            public final Object handle(final List<Object> list, final EventCallback eventCallback) {
                return AerServBridge.access$7800(bridge, (PlayPauseListener) list.get(0), eventCallback);
            }
        });
        wrapped.put(decodeString('\0', 19, 1078).intern(), new bo$13());
        wrapped.put(decodeString('\0', 20, 1097).intern(), new bo$15());
        wrapped.put(decodeString('\u3b0e', 11, 1117).intern(), new bo$14());
        wrapped.put(decodeString('\0', 9, 1128).intern(), new bo$19());
        int i = controlCounter + 69;
        controlState = i % 128;
        int i1 = i % 2;
        return wrapped;
    }

    static boolean readCurrencyEnabled(final AerServVirtualCurrency aerServVirtualCurrency) {
        int i = controlCounter + 43;
        controlState = i % 128;
        int n = i % 2 == 0 ? 35 : 37;
        final boolean enabled = aerServVirtualCurrency.isEnabled();
        if (n == 35) {
            try {
                ((AerServBridge) null).superHashCode();
            } catch (Throwable e1) {
                throw e1;
            }
        }
        return enabled;
    }

    static String access$6100(AerServVirtualCurrency currency) {
        int i = controlState + 91;
        controlCounter = i % 128;
        int i1 = i % 2;
        String name = currency.getName();
        int i2 = controlState + 107;
        controlCounter = i2 % 128;
        if ((i2 % 2 != 0 ? 2 : 87) != 2) {
            return name;
        }
        try {
            ((AerServBridge) null).superHashCode();
            return name;
        } catch (Throwable e1) {
            throw e1;
        }
    }

    static BigDecimal access$6200(AerServVirtualCurrency currency) {
        int i = controlCounter + 105;
        controlState = i % 128;
        int i1 = i % 2 == 0 ? 1 : 0;
        BigDecimal amount = currency.getAmount();
        if (i1 == 1) {
            try {
                int i2 = 29 / 0;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        return amount;
    }

    static String access$6300(AerServVirtualCurrency currency) {
        int i = controlState + 67;
        controlCounter = i % 128;
        int i1 = i % 2 != 0 ? 1 : 0;
        String buyerName = currency.getBuyerName();
        if (i1 != 0) {
            try {
                ((AerServBridge) null).superHashCode();
            } catch (Throwable e1) {
                throw e1;
            }
        }
        return buyerName;
    }

    static BigDecimal access$6400(AerServVirtualCurrency currency) {
        int i = controlState + 61;
        controlCounter = i % 128;
        int i1 = i % 2;
        BigDecimal buyerPrice = currency.getBuyerPrice();
        int i2 = controlCounter + 123;
        controlState = i2 % 128;
        if ((i2 % 2 == 0 ? 0 : 1) != 1) {
            try {
                int i3 = 73 / 0;
                return buyerPrice;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        return buyerPrice;
    }

    static String access$6500(AerServTransactionInformation information) {
        int i = controlState + 91;
        controlCounter = i % 128;
        int i1 = i % 2 != 0 ? 1 : 0;
        String adSourceName = information.getAdSourceName();
        if (i1 != 0) {
            try {
                ((AerServBridge) null).superHashCode();
            } catch (Throwable e1) {
                throw e1;
            }
        }
        int i2 = controlState + 7;
        controlCounter = i2 % 128;
        int i3 = i2 % 2;
        return adSourceName;
    }

    static String access$6600() {
        int i = controlState + 115;
        controlCounter = i % 128;
        String siteId;
        if ((i % 2 != 0 ? 1 : 0) != 0) {
            siteId = AerServSettings.getSiteId();
            try {
                int i1 = 63 / 0;
            } catch (Throwable e1) {
                throw e1;
            }
        } else {
            siteId = AerServSettings.getSiteId();
        }
        int i1 = controlState + 33;
        controlCounter = i1 % 128;
        if ((i1 % 2 != 0 ? 7 : 20) != 20) {
            try {
                int length = ((Object[]) null).length;
                return siteId;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        return siteId;
    }

    static String access$6700(AerServConfig config) {
        int i = controlCounter + 5;
        controlState = i % 128;
        int i1 = i % 2;
        String plc = config.getPlc();
        int i2 = controlState + 87;
        controlCounter = i2 % 128;
        if ((i2 % 2 != 0 ? 25 : 71) != 71) {
            try {
                int i3 = 41 / 0;
                return plc;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        return plc;
    }

    static VAST access$6800(VASTProviderAd ad) {
        int i = controlCounter + 91;
        controlState = i % 128;
        int i1 = i % 2 == 0 ? 1 : 0;
        VAST vast = ad.getVast();
        if (i1 != 0) {
            try {
                ((AerServBridge) null).superHashCode();
            } catch (Throwable e1) {
                throw e1;
            }
        }
        return vast;
    }

    static Map access$6900(Placement placement) {
        int i = controlCounter + 37;
        controlState = i % 128;
        int i1 = i % 2 == 0 ? 19 : 47;
        Map trackingEvents = placement.getTrackingEvents();
        if (i1 == 19) {
            try {
                int i2 = 66 / 0;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        int i2 = controlCounter + 125;
        controlState = i2 % 128;
        int i3 = i2 % 2;
        return trackingEvents;
    }

    static TreeSet access$7000(VAST vast) {
        TreeSet ads = vast.getAds();
        new ArrayList<>(ads);
        TreeSet currentAds = vast.getAds();
        int i = controlCounter + 23;
        controlState = i % 128;
        int i1 = i % 2;
        return currentAds;
    }

    static List access$7100(InLine line) {
        int i = controlState + 119;
        controlCounter = i % 128;
        int i1 = i % 2;
        List impressionUris = line.getImpressionUris();
        int i2 = controlState + 53;
        controlCounter = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 1) != 0) {
            return impressionUris;
        }
        try {
            int length = ((Object[]) null).length;
            return impressionUris;
        } catch (Throwable e1) {
            throw e1;
        }
    }

    static List access$7200(Wrapper wrapper) {
        int i = controlState + 97;
        controlCounter = i % 128;
        int i1 = i % 2 != 0 ? 86 : 1;
        List impressionUris = wrapper.getImpressionUris();
        if (i1 == 86) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        return impressionUris;
    }

    static void access$7300(String name, AerServEventListenerWrapper listener) {
        int i = controlState + 97;
        controlCounter = i % 128;
        int i1 = i % 2 != 0 ? 11 : 20;
        AerServEventListenerLocator.register(name, listener);
        if (i1 != 20) {
            try {
                ((AerServBridge) null).superHashCode();
            } catch (Throwable e1) {
                throw e1;
            }
        }
        int i2 = controlCounter + 29;
        controlState = i2 % 128;
        int i3 = i2 % 2;
    }

    static AerServEventListenerWrapper access$7400(AerServBridge bridge, AerServEventListener listener,
            EventCallback eventCallback) {
        AerServEventListenerWrapper wrapper = bridge.new AerServEventListenerWrapper(listener, eventCallback);
        int i = controlCounter + 81;
        controlState = i % 128;
        int i1 = i % 2;
        return wrapper;
    }

    static VastPlayerListenerWrapper access$7500(AerServBridge bridge, VastPlayerListener listener,
            EventCallback eventCallback) {
        VastPlayerListenerWrapper wrapper = bridge.new VastPlayerListenerWrapper(listener, eventCallback);
        int i = controlCounter + 103;
        controlState = i % 128;
        int i1 = i % 2;
        return wrapper;
    }

    static VpaidPlayerListenerWrapper access$7600(AerServBridge bridge, VpaidPlayerListener listener,
            EventCallback eventCallback) {
        VpaidPlayerListenerWrapper wrapper = bridge.new VpaidPlayerListenerWrapper(listener, eventCallback);
        int i = controlCounter + 83;
        controlState = i % 128;
        if ((i % 2 == 0 ? 36 : 25) != 36) {
            return wrapper;
        }
        try {
            int i1 = 28 / 0;
            return wrapper;
        } catch (Throwable e2) {
            throw e2;
        }
    }

    static CompanionAdListenerWrapper access$7700(AerServBridge bridge, CompanionAdListener listener,
            EventCallback eventCallback) {
        CompanionAdListenerWrapper wrapper = bridge.new CompanionAdListenerWrapper(listener, eventCallback);
        int i = controlCounter + 5;
        controlState = i % 128;
        if ((i % 2 == 0 ? 1 : 0) != 1) {
            return wrapper;
        }
        try {
            int i1 = 59 / 0;
            return wrapper;
        } catch (Throwable e1) {
            throw e1;
        }
    }

    static PlayPauseListenerWrapper access$7800(AerServBridge bridge, PlayPauseListener listener,
            EventCallback eventCallback) {
        PlayPauseListenerWrapper wrapper = bridge.new PlayPauseListenerWrapper(listener, eventCallback);
        int i = controlState + 27;
        controlCounter = i % 128;
        int i1 = i % 2;
        return wrapper;
    }

    // Looks up an AerServEvent constant by its name.
    static Enum access$7900(String name) {
        int i = controlState + 113;
        controlCounter = i % 128;
        int i1 = i % 2;
        int i2 = 1;
        int index = -1;
        int hashCode = name.hashCode();
        if (i1 != 0) {
            try {
                int i4 = 4 / 0;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        switch (hashCode) {
            case 2056550671:
                if (name.equals(decodeString('\0', 12, 1252).intern())) {
                    int i4 = controlCounter + 105;
                    controlState = i4 % 128;
                    index = i4 % 2 == 0 ? 59 : 10;
                }
                break;
            case 1934044482:
                if (name.equals(decodeString('\0', 8, 1164).intern())) {
                    index = 3;
                }
                break;
            case 1934044415:
                if (name.equals(decodeString('\ud65c', 8, 1156).intern())) {
                    index = 2;
                }
                break;
            case 1934044327:
                if (name.equals(decodeString('\u72b4', 8, 1148).intern())) {
                    index = 1;
                }
                break;
            case 1690844065:
                if ((name.equals(decodeString('\uee50', 9, 1220).intern()) ? 17 : 99) != 17) {
                    break;
                }
                index = 7;
                break;
            case 1688656241:
                if (name.equals(decodeString('\uddb5', 8, 1285).intern())) {
                    index = 13;
                }
                break;
            case 1506385881:
                if ((name.equals(decodeString('\0', 9, 1276).intern()) ? 0 : 1) != 1) {
                    index = 12;
                }
                break;
            case 1400436715:
                if (name.equals(decodeString('\0', 10, 1242).intern())) {
                    index = 9;
                }
                break;
            case 1078581701:
                if ((name.equals(decodeString('\0', 23, 1187).intern()) ? 31 : 53) != 31) {
                    break;
                }
                index = 5;
                break;
            case 873238260:
                if (name.equals(decodeString('\0', 27, 1315).intern())) {
                    index = 16;
                }
                break;
            case 433067360:
                if (name.equals(decodeString('\u3566', 11, 1293).intern())) {
                    index = 14;
                }
                break;
            case 419027100:
                if (name.equals(decodeString('\0', 12, 1391).intern())) {
                    index = 21;
                }
                break;
            case 274259832:
                if ((name.equals(decodeString('\ub6bf', 16, 1375).intern()) ? 0 : i2) != 0) {
                    break;
                }
                index = 20;
                break;
            case 159734622:
                if ((name.equals(decodeString('\0', 11, 1137).intern()) ? 56 : 58) != 58) {
                    index = 0;
                }
                break;
            case 64297602:
                if (name.equals(decodeString('\0', 12, 1353).intern())) {
                    index = 18;
                }
                break;
            case 13499547:
                if (name.equals(decodeString('\u12e3', 11, 1304).intern())) {
                    index = 15;
                }
                break;
            case -130832:
                if (name.equals(decodeString('\0', 11, 1342).intern())) {
                    index = 17;
                }
                break;
            case -9607259:
                if (name.equals(decodeString('\ub204', 13, 1229).intern())) {
                    int i4 = controlState + 19;
                    controlCounter = i4 % 128;
                    int i5 = i4 % 2;
                    index = 8;
                }
                break;
            case -135316847:
                if ((name.equals(decodeString('\ua92a', 10, 1210).intern()) ? 1 : 0) != 1) {
                    break;
                }
                index = 6;
                break;
            case -235886777:
                if (name.equals(decodeString('\0', 15, 1172).intern())) {
                    index = 4;
                }
                break;
            case -393887112:
                if (name.equals(decodeString('\ub684', 19, 1403).intern())) {
                    index = 22;
                }
                break;
            case -415285198:
                if (name.equals(decodeString('\0', 10, 1365).intern())) {
                    int i4 = controlCounter + 45;
                    controlState = i4 % 128;
                    int i5 = i4 % 2;
                    index = 19;
                }
                break;
            case -676018323:
                if (name.equals(decodeString('\0', 12, 1264).intern())) {
                    int i4 = controlCounter + 47;
                    controlState = i4 % 128;
                    index = i4 % 2 == 0 ? 84 : 11;
                }
                break;
            case -845849998:
                if (name.equals(decodeString('\u5e09', 28, 1422).intern())) {
                    index = 23;
                }
                break;
            case -955110644:
                if ((name.equals(decodeString('\uc89c', 23, 1481).intern()) ? 83 : 43) != 83) {
                    break;
                }
                index = 25;
                break;
            case -1470942470:
                if (name.equals(decodeString('\uf5c1', 31, 1450).intern())) {
                    int i4 = controlState + 3;
                    controlCounter = i4 % 128;
                    int i5 = i4 % 2;
                    index = 24;
                }
                break;
            default:
                break;
        }
        switch (index) {
            case 0:
                return AerServEvent.VIDEO_START;
            case 1:
                return AerServEvent.VIDEO_25;
            case 2:
                return AerServEvent.VIDEO_50;
            case 3:
                return AerServEvent.VIDEO_75;
            case 4:
                return AerServEvent.VIDEO_COMPLETED;
            case 5:
                return AerServEvent.INTERNAL_PRECACHE_READY;
            case 6:
                return AerServEvent.AD_ATTEMPT;
            case 7: {
                AerServEvent event = AerServEvent.AD_LOADED;
                int i4 = controlCounter + 63;
                controlState = i4 % 128;
                if (i4 % 2 == 0) {
                    try {
                        int i5 = 15 / 0;
                        return event;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
                return event;
            }
            case 8:
                return AerServEvent.AD_IMPRESSION;
            case 9:
                return AerServEvent.AD_CLICKED;
            case 10:
                return AerServEvent.AD_COMPLETED;
            case 11:
                return AerServEvent.AD_DISMISSED;
            case 12:
                return AerServEvent.AD_FAILED;
            case 13:
                return AerServEvent.VC_READY;
            case 14:
                return AerServEvent.VC_REWARDED;
            case 15:
                return AerServEvent.MRAID_READY;
            case 16:
                return AerServEvent.MRAID_CREATE_CALENDAR_EVENT;
            case 17:
                return AerServEvent.MRAID_CLOSE;
            case 18:
                return AerServEvent.MRAID_EXPAND;
            case 19:
                return AerServEvent.MRAID_OPEN;
            case 20:
                return AerServEvent.MRAID_PLAY_VIDEO;
            case 21:
                return AerServEvent.MRAID_RESIZE;
            case 22:
                return AerServEvent.MRAID_STORE_PICTURE;
            case 23:
                return AerServEvent.INTERNAL_AD_FAILED_TO_RENDER;
            case 24:
                return AerServEvent.INTERNAL_END_CARD_VIDEO_CLICKED;
            case 25:
                return AerServEvent.INTERNAL_SHOW_ATTEMPTED;
            default:
                return null;
        }
    }

    // Looks up an AdType constant by its name.
    static Enum access$8000(String name) {
        int index = -1;
        int hashCode = name.hashCode();
        int i1 = 1;
        switch (hashCode) {
            case -1756551599: {
                if ((name.equals(decodeString('\u3c9d', 14, 1524).intern()) ? 41 : 81) != 41) {
                    break;
                }
                int i2 = controlState + 43;
                controlCounter = i2 % 128;
                int i3 = i2 % 2;
                index = 4;
                break;
            }
            case -786382386:
                if (name.equals(decodeString('\0', 11, 1508).intern())) {
                    int i2 = controlState + 115;
                    controlCounter = i2 % 128;
                    int i3 = i2 % 2;
                    index = 2;
                }
                break;
            case 2228139:
                if (name.equals(decodeString('\ue0dd', 4, 1504).intern())) {
                    int i2 = controlState + 33;
                    controlCounter = i2 % 128;
                    if (i2 % 2 != 0) {
                        index = 1;
                        break;
                    }
                    index = 0;
                }
                break;
            case 2627148:
                if ((name.equals(decodeString('\0', 4, 386).intern()) ? 79 : 60) != 60) {
                    index = 1;
                }
                break;
            case 73618775:
                if ((name.equals(decodeString('\0', 5, 1519).intern()) ? 0 : i1) != 0) {
                    break;
                }
                index = 3;
                break;
            case 81665115:
                if (name.equals(decodeString('\u6b20', 5, 1538).intern())) {
                    index = 5;
                }
                break;
            case 1456182921:
                if ((name.equals(decodeString('\0', 19, 1543).intern()) ? 16 : 15) != 15) {
                    int i2 = controlCounter + 101;
                    controlState = i2 % 128;
                    index = (i2 % 2 == 0 ? 47 : 15) != 15 ? 28 : 6;
                }
                break;
            default:
                break;
        }
        switch (index) {
            case 0:
                return AdType.HTML;
            case 1:
                return AdType.VAST;
            case 2:
                return AdType.THIRD_PARTY;
            case 3:
                return AdType.MRAID;
            case 4:
                return AdType.EXPANDED_MRAID;
            case 5:
                return AdType.VIDEO;
            case 6:
                return AdType.VIDEO_WITH_END_CARD;
            default:
                return null;
        }
    }

    static String access$8100(Placement placement) {
        int i = controlCounter + 63;
        controlState = i % 128;
        int i1 = i % 2 == 0 ? 75 : 32;
        String adMarkup = placement.getAdMarkup();
        if (i1 != 32) {
            try {
                ((AerServBridge) null).superHashCode();
            } catch (Throwable e1) {
                throw e1;
            }
        }
        return adMarkup;
    }

    static Object access$8200(ProviderAd ad) {
        int i = controlState + 17;
        controlCounter = i % 128;
        int i1 = i % 2;
        AdType adType = ad.getAdType();
        int i2 = controlCounter + 91;
        controlState = i2 % 128;
        int i3 = i2 % 2;
        return adType;
    }

    static String decodeString(char aChar, int len, int key) {
        if (key + len > decodeTable.length) return "";
        int i2 = controlState + 99;
        controlCounter = i2 % 128;
        int i3 = i2 % 2;
        char[] a = new char[len];
        int i = 0;
        while ((i < len ? 1 : 0) == 1) {
            int i5 = controlCounter + 39;
            controlState = i5 % 128;
            if ((i5 % 2 == 0 ? 0 : 1) != 1) {
                a[i] = (char) (int) (decodeTable[key * i] | i ^ decodeKey | aChar);
                i += 69;
                continue;
            }
            a[i] = (char) (int) (decodeTable[key + i] ^ i * decodeKey ^ aChar);
            i++;
        }
        return new String(a);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Reports each callback before passing it on to the wrapped listener.
    class PlayPauseListenerWrapper implements PlayPauseListener, Supplier {
        private static int controlState = 1;
        private static int controlCounter;
        private static int charShift = 37;
        private PlayPauseListener listener;
        private EventCallback context;

        PlayPauseListenerWrapper(final PlayPauseListener listener, final EventCallback context) {
            this.listener = listener;
            this.context = context;
        }

        @Override
        public void onPause() {
            int i = controlCounter + 97;
            controlState = i % 128;
            int i1 = i % 2 == 0 ? 69 : 72;
            int i2 = 0;
            if (i1 != 69) {
                dispatch(this, context, decodeString("", true, 25, 7, 138).intern());
                if ((listener != null ? 1 : i2) != 1) {
                    return;
                }
            } else {
                dispatch(this, context, decodeString("", false, 47, 72, 6372).intern(), new Object[1]);
                if (listener == null) {
                    return;
                }
            }
            int i3 = controlCounter + 81;
            controlState = i3 % 128;
            int i4 = i3 % 2;
            listener.onPause();
            int i5 = controlCounter + 41;
            controlState = i5 % 128;
            int i6 = i5 % 2;
        }

        @Override
        public void onPlay() {
            int i = controlCounter + 17;
            controlState = i % 128;
            int i1 = i % 2;
            dispatch(this, context, decodeString("", false, 24, 20, 138).intern());
            if ((listener != null ? 1 : 0) == 1) {
                int i2 = controlCounter + 55;
                controlState = i2 % 128;
                if ((i2 % 2 == 0 ? 93 : 42) != 93) {
                    listener.onPlay();
                } else {
                    listener.onPlay();
                    try {
                        ((PlayPauseListenerWrapper) null).superHashCode();
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            }
            int i2 = controlCounter + 57;
            controlState = i2 % 128;
            int i3 = i2 % 2;
        }

        @Override
        public void onCleanup() {
            int i = 0;
            dispatch(this, context, decodeString("", false, 27, 4, 138).intern());
            if ((listener != null ? 72 : 25) == 72) {
                int i1 = controlCounter + 23;
                controlState = i1 % 128;
                int i2 = i1 % 2 != 0 ? 1 : i;
                listener.onCleanup();
                if (i2 == 0) {
                    try {
                        ((PlayPauseListenerWrapper) null).superHashCode();
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            }
            int i1 = controlState + 81;
            controlCounter = i1 % 128;
            int i2 = i1 % 2;
        }

        @Override
        public final Object getWrapped() {
            int i = controlCounter + 9;
            controlState = i % 128;
            PlayPauseListener playPauseListener;
            if ((i % 2 == 0 ? 27 : 29) != 29) {
                playPauseListener = listener;
                try {
                    int i1 = 22 / 0;
                } catch (Throwable e1) {
                    throw e1;
                }
            } else {
                playPauseListener = listener;
            }
            int i1 = controlState + 105;
            controlCounter = i1 % 128;
            if ((i1 % 2 != 0 ? 82 : 62) != 82) {
                return playPauseListener;
            }
            try {
                int i2 = 39 / 0;
                return playPauseListener;
            } catch (Throwable e1) {
                throw e1;
            }
        }

        private static String decodeString(String encoded, boolean reverse, int length, int rotation, int offset) {
            if (encoded == null || encoded.isEmpty()) return "";
            char[] source = (char[]) ((encoded != null ? 21 : 12) == 21 ? encoded.toCharArray() : encoded);
            char[] shifted = new char[length];
            int index = 0;
            for (int i = 0; (i < length ? 72 : 58) == 72; i++) {
                shifted[i] = (char) (source[i] + offset);
                shifted[i] -= charShift;
            }
            if ((rotation > 0 ? 98 : 35) != 35) {
                char[] copy = new char[length];
                System.arraycopy(shifted, 0, copy, 0, length);
                int tail = length - rotation;
                System.arraycopy(copy, 0, shifted, tail, rotation);
                System.arraycopy(copy, rotation, shifted, 0, tail);
                int i5 = controlState + 107;
                controlCounter = i5 % 128;
                int i6 = i5 % 2;
            }
            char[] result;
            if ((reverse ? 1 : 0) != 0) {
                result = new char[length];
                for (; index < length; index++) {
                    int i4 = controlCounter + 55;
                    controlState = i4 % 128;
                    int i5 = i4 % 2;
                    result[index] = shifted[length - index - 1];
                }
            } else {
                result = shifted;
            }
            return new String(result);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    class CompanionAdListenerWrapper implements CompanionAdListener, Supplier {
        private static int controlCounter;
        private static int controlState = 1;
        private static char cipherKey = '\u0005';
        private static char[] charTable = {};
        private CompanionAdListener listener;
        private EventCallback context;

        CompanionAdListenerWrapper(final CompanionAdListener listener, final EventCallback context) {
            this.listener = listener;
            this.context = context;
        }

        @Override
        public void onComplete() {
            int i = controlCounter + 107;
            controlState = i % 128;
            if ((i % 2 == 0 ? 3 : 11) != 3) {
                dispatch(this, context, decodeString(30, (byte) 47, "").intern());
                if (listener == null) {
                    return;
                }
            } else {
                dispatch(this, context, decodeString(113, (byte) 76, "").intern());
                if (listener == null) {
                    return;
                }
            }
            listener.onComplete();
            int i1 = controlState + 119;
            controlCounter = i1 % 128;
            if (i1 % 2 != 0) {}
        }

        @Override
        public void onTouched() {
            int i = controlCounter + 35;
            controlState = i % 128;
            int i1 = i % 2;
            dispatch(this, context, decodeString(29, (byte) 63, "").intern());
            if ((listener != null ? 44 : 0) != 0) {
                int i2 = controlState + 121;
                controlCounter = i2 % 128;
                if ((i2 % 2 != 0 ? 92 : 65) != 65) {
                    listener.onTouched();
                    try {
                        int i3 = 82 / 0;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                } else {
                    listener.onTouched();
                }
                int i3 = controlState + 83;
                controlCounter = i3 % 128;
                int i4 = i3 % 2;
            }
            int i2 = controlCounter + 11;
            controlState = i2 % 128;
            int i3 = i2 % 2;
        }

        @Override
        public final Object getWrapped() {
            int i = controlState + 107;
            controlCounter = i % 128;
            int i1 = i % 2;
            int i2 = 0;
            CompanionAdListener companionAdListener;
            if ((i1 != 0 ? 0 : 1) != 1) {
                companionAdListener = this.listener;
                try {
                    ((CompanionAdListenerWrapper) null).superHashCode();
                } catch (Throwable e1) {
                    throw e1;
                }
            } else {
                companionAdListener = this.listener;
            }
            int i3 = controlState + 99;
            controlCounter = i3 % 128;
            if ((i3 % 2 != 0 ? 1 : i2) != 0) {
                try {
                    ((CompanionAdListenerWrapper) null).superHashCode();
                    return companionAdListener;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
            return companionAdListener;
        }

        // Decodes character pairs through the keyed character grid.
        private static String decodeString(int length, byte offset, String encoded) {
            if (encoded == null || encoded.isEmpty()) return "";
            int i1 = controlState + 77;
            controlCounter = i1 % 128;
            int i2 = i1 % 2;
            int index = 0;
            char[] source = (char[]) ((encoded != null ? 0 : 1) == 0 ? encoded.toCharArray() : encoded);
            char[] table = charTable;
            char key = cipherKey;
            char[] result = new char[length];
            if ((length % 2 != 0 ? 68 : 58) != 58) {
                length--;
                result[length] = (char) (source[length] - offset);
            }
            if (length > 1) {
                for (; (index < length ? 78 : 99) == 78; index += 2) {
                    char first = source[index];
                    int next = index + 1;
                    char second = source[next];
                    if (first == second) {
                        result[index] = (char) (first - offset);
                        result[next] = (char) (second - offset);
                    } else {
                        int firstRow = CharCipher.rowOf(first, key);
                        int firstColumn = CharCipher.columnOf(first, key);
                        int secondRow = CharCipher.rowOf(second, key);
                        int secondColumn = CharCipher.columnOf(second, key);
                        if ((firstColumn == secondColumn ? 82 : 80) != 80) {
                            int i9 = controlState + 33;
                            controlCounter = i9 % 128;
                            int i10 = i9 % 2;
                            int shiftedFirst = CharCipher.shift(firstRow, key);
                            int shiftedSecond = CharCipher.shift(secondRow, key);
                            int firstCell = CharCipher.cellIndex(shiftedFirst, firstColumn, key);
                            int secondCell = CharCipher.cellIndex(shiftedSecond, secondColumn, key);
                            result[index] = table[firstCell];
                            result[next] = table[secondCell];
                        } else if (firstRow == secondRow) {
                            int i9 = controlState + 53;
                            controlCounter = i9 % 128;
                            int i10 = i9 % 2;
                            int shiftedFirst = CharCipher.shift(firstColumn, key);
                            int shiftedSecond = CharCipher.shift(secondColumn, key);
                            int firstCell = CharCipher.cellIndex(firstRow, shiftedFirst, key);
                            int secondCell = CharCipher.cellIndex(secondRow, shiftedSecond, key);
                            result[index] = table[firstCell];
                            result[next] = table[secondCell];
                        } else {
                            int firstCell = CharCipher.cellIndex(firstRow, secondColumn, key);
                            int secondCell = CharCipher.cellIndex(secondRow, firstColumn, key);
                            result[index] = table[firstCell];
                            result[next] = table[secondCell];
                        }
                    }
                }
            }
            return new String(result);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    class VpaidPlayerListenerWrapper implements VpaidPlayerListener, Supplier {
        private static int controlState = 1;
        private static int controlCounter;
        private static int[] keySchedule = {};
        private VpaidPlayerListener listener;
        private EventCallback context;

        VpaidPlayerListenerWrapper(final VpaidPlayerListener listener, final EventCallback context) {
            this.listener = listener;
            this.context = context;
        }

        @Override
        public void onStop() {
            dispatch(this, context, decodeString(new int[]{}, 26).intern());
            if ((listener != null ? 1 : 0) != 0) {
                int i = controlCounter + 81;
                controlState = i % 128;
                int i1 = i % 2;
                listener.onStop();
                int i2 = controlState + 65;
                controlCounter = i2 % 128;
                int i3 = i2 % 2;
            }
        }

        @Override
        public void onComplete() {
            int i = controlState + 105;
            controlCounter = i % 128;
            if ((i % 2 != 0 ? 0 : 1) != 0) {
                dispatch(this, context, decodeString(new int[]{}, 30).intern());
                if ((listener != null ? 87 : 56) == 87) {
                    listener.onComplete();
                }
            } else {
                dispatch(this, context, decodeString(new int[]{}, 53).intern(), new Object[1]);
                if ((listener != null ? 14 : 33) == 14) {
                    listener.onComplete();
                }
            }
            int i1 = controlState + 1;
            controlCounter = i1 % 128;
            int i2 = i1 % 2;
        }

        @Override
        public void onFailure() {
            dispatch(this, context, decodeString(new int[]{}, 29).intern());
            if ((listener != null ? 78 : 62) == 78) {
                int i = controlCounter + 13;
                controlState = i % 128;
                int i1 = i % 2;
                listener.onFailure();
                int i2 = controlState + 101;
                controlCounter = i2 % 128;
                if (i2 % 2 != 0) {}
            }
        }

        @Override
        public void onAerServEvent(final AerServEvent aerServEvent) {
            int i = controlState + 43;
            controlCounter = i % 128;
            int i1 = i % 2;
            dispatch(this, context, decodeString(new int[]{}, 34).intern(), aerServEvent);
            if ((listener != null ? 23 : 34) == 23) {
                int i2 = controlState + 9;
                controlCounter = i2 % 128;
                int i3 = i2 % 2;
                listener.onAerServEvent(aerServEvent);
            }
        }

        @Override
        public void onTime(final int position, final int duration, final Integer value) {
            int i2 = controlState + 99;
            controlCounter = i2 % 128;
            int i3 = i2 % 2;
            dispatch(this, context, decodeString(new int[]{}, 26).intern(),
                    Integer.valueOf(position), Integer.valueOf(duration), value);
            if ((listener != null ? 1 : 0) == 1) {
                listener.onTime(position, duration, value);
            }
            int i4 = controlState + 29;
            controlCounter = i4 % 128;
            int i5 = i4 % 2;
        }

        @Override
        public void onPlayPauseListenerCreated(final PlayPauseListener playPauseListener) {
            int i = controlCounter + 57;
            controlState = i % 128;
            int i1 = i % 2;
            String event = decodeString(new int[]{}, 46).intern();
            Object[] args = new Object[1];
            int i2 = 0;
            args[0] = playPauseListener;
            dispatch(this, context, event, args);
            if ((listener != null ? 1 : 0) == 1) {
                int i3 = controlCounter + 115;
                controlState = i3 % 128;
                int i4 = i3 % 2 != 0 ? 1 : i2;
                listener.onPlayPauseListenerCreated(playPauseListener);
                if (i4 != 1) {
                    try {
                        ((VpaidPlayerListenerWrapper) null).superHashCode();
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            }
        }

        @Override
        public final Object getWrapped() {
            int i = controlState + 7;
            controlCounter = i % 128;
            VpaidPlayerListener vpaidPlayerListener;
            if ((i % 2 != 0 ? 0 : 1) != 1) {
                vpaidPlayerListener = this.listener;
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e1) {
                    throw e1;
                }
            } else {
                vpaidPlayerListener = this.listener;
            }
            int i1 = controlState + 55;
            controlCounter = i1 % 128;
            if ((i1 % 2 != 0 ? 78 : 19) != 19) {
                try {
                    int i2 = 65 / 0;
                    return vpaidPlayerListener;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
            return vpaidPlayerListener;
        }

        // Decodes packed character pairs block by block with the key schedule.
        private static String decodeString(final int[] array, final int n) {
            if (array.length == 0) return "";
            int i1 = controlState + 69;
            controlCounter = i1 % 128;
            char[] result;
            int[] key;
            char[] block;
            int index;
            if ((i1 % 2 != 0 ? 9 : 11) != 9) {
                block = new char[4];
                result = new char[array.length << 1];
                key = keySchedule.clone();
                index = 0;
            } else {
                block = new char[5];
                result = new char[array.length >>> 0];
                key = keySchedule.clone();
                index = 1;
            }
            for (; (index < array.length ? 0 : 1) != 1; index += 2) {
                int i3 = controlState + 111;
                controlCounter = i3 % 128;
                int i4 = i3 % 2;
                block[0] = (char) (array[index] >> 16);
                block[1] = (char) array[index];
                int next = index + 1;
                block[2] = (char) (array[next] >> 16);
                block[3] = (char) array[next];
                Blowfish.cryptBlock(block, key, false);
                int position = index << 1;
                result[position] = block[0];
                result[position + 1] = block[1];
                result[position + 2] = block[2];
                result[position + 3] = block[3];
            }
            return new String(result, 0, n);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    class VastPlayerListenerWrapper implements VastPlayerListener, Supplier {
        private static int controlState = 1;
        private static int controlCounter;
        private static char[] charTable = {};
        private VastPlayerListener listener;
        private EventCallback context;

        VastPlayerListenerWrapper(final VastPlayerListener listener, final EventCallback context) {
            this.listener = listener;
            this.context = context;
        }

        @Override
        public void onPrepared() {
            int i = controlCounter + 63;
            controlState = i % 128;
            int i1 = i % 2;
            dispatch(this, context, decodeString("", false, new int[]{}).intern());
            if ((listener != null ? 0 : 1) != 1) {
                int i2 = controlState + 93;
                controlCounter = i2 % 128;
                if ((i2 % 2 != 0 ? 0 : 26) != 0) {
                    listener.onPrepared();
                } else {
                    listener.onPrepared();
                    try {
                        int i3 = 58 / 0;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
                int i3 = controlCounter + 101;
                controlState = i3 % 128;
                int i4 = i3 % 2;
            }
        }

        @Override
        public void onSuccess(final boolean b) {
            dispatch(this, context, decodeString("", false, new int[]{}).intern(), Boolean.valueOf(b));
            if ((listener != null ? 0 : 1) != 1) {
                int i = controlState + 79;
                controlCounter = i % 128;
                int i1 = i % 2;
                listener.onSuccess(b);
                int i2 = controlCounter + 47;
                controlState = i2 % 128;
                if (i2 % 2 == 0) {}
            }
        }

        @Override
        public void onTouch() {
            int i = controlCounter + 69;
            controlState = i % 128;
            if ((i % 2 == 0 ? 1 : 0) != 0) {
                dispatch(this, context, decodeString("", true, new int[]{}).intern());
                if ((listener != null ? 65 : 75) != 75) {
                    listener.onTouch();
                }
            } else {
                dispatch(this, context, decodeString("", false, new int[]{}).intern());
                if (listener != null) {
                    listener.onTouch();
                }
            }
            int i1 = controlCounter + 91;
            controlState = i1 % 128;
            int i2 = i1 % 2;
        }

        @Override
        public void onFailure(final String s) {
            int i = controlState + 19;
            controlCounter = i % 128;
            int i1 = i % 2;
            int i2 = 0;
            if (i1 != 0) {
                String event = decodeString("", true, new int[]{}).intern();
                Object[] args = new Object[0];
                args[1] = s;
                dispatch(this, context, event, args);
                if (listener == null) {
                    return;
                }
            } else {
                dispatch(this, context, decodeString("", true, new int[]{}).intern(), s);
                if ((listener == null ? 1 : i2) != 0) {
                    return;
                }
            }
            listener.onFailure(s);
            int i3 = controlState + 17;
            controlCounter = i3 % 128;
            if (i3 % 2 != 0) {}
        }

        @Override
        public void onTime(final int n, final int n2) {
            int i2 = controlCounter + 13;
            controlState = i2 % 128;
            int i3 = i2 % 2;
            int i4 = 0;
            if (i3 == 0) {
                String event = decodeString("", true, new int[]{}).intern();
                Object[] args = new Object[4];
                args[1] = n;
                args[1] = n2;
                dispatch(this, context, event, args);
                if ((listener != null ? 1 : 0) != 1) {
                    return;
                }
            } else {
                dispatch(this, context, decodeString("", true, new int[]{}).intern(),
                        Integer.valueOf(n), Integer.valueOf(n2));
                if (listener == null) {
                    return;
                }
            }
            int i5 = controlCounter + 57;
            controlState = i5 % 128;
            if ((i5 % 2 == 0 ? 1 : i4) != 0) {
                listener.onTime(n, n2);
                try {
                    ((VastPlayerListenerWrapper) null).superHashCode();
                } catch (Throwable e1) {
                    throw e1;
                }
            } else {
                listener.onTime(n, n2);
            }
        }

        @Override
        public void onPlayPauseListenerCreated(final PlayPauseListener playPauseListener) {
            dispatch(this, context, decodeString("", true, new int[]{}).intern(), playPauseListener);
            if ((listener != null ? 12 : 93) != 93) {
                int i = controlState + 125;
                controlCounter = i % 128;
                int i1 = i % 2;
                listener.onPlayPauseListenerCreated(playPauseListener);
                int i2 = controlState + 79;
                controlCounter = i2 % 128;
                if (i2 % 2 != 0) {}
            }
        }

        @Override
        public void onMediaFileFound(final MediaFile mediaFile) {
            dispatch(this, context, decodeString("", true, new int[]{}).intern(), mediaFile);
            if ((listener != null ? 1 : 0) == 1) {
                int i = controlCounter + 35;
                controlState = i % 128;
                if ((i % 2 == 0 ? 1 : 0) != 0) {
                    listener.onMediaFileFound(mediaFile);
                    try {
                        int i1 = 68 / 0;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                } else {
                    listener.onMediaFileFound(mediaFile);
                }
                int i1 = controlState + 17;
                controlCounter = i1 % 128;
                if (i1 % 2 != 0) {}
            }
        }

        @Override
        public void onExpanded() {
            int i = controlState + 63;
            controlCounter = i % 128;
            int i1 = i % 2 != 0 ? 4 : 78;
            int i2 = 0;
            if (i1 != 4) {
                dispatch(this, context, decodeString("", false, new int[]{}).intern());
                if (listener != null) {
                    listener.onExpanded();
                }
            } else {
                dispatch(this, context, decodeString("", true, new int[]{}).intern(), new Object[1]);
                if ((listener != null ? 1 : i2) != 0) {
                    listener.onExpanded();
                }
            }
            int i3 = controlCounter + 5;
            controlState = i3 % 128;
            int i4 = i3 % 2;
        }

        @Override
        public void onCollapsed() {
            int i = controlState + 81;
            controlCounter = i % 128;
            if ((i % 2 != 0 ? 91 : 14) != 14) {
                dispatch(this, context, decodeString("", false, new int[]{}).intern(), new Object[1]);
                if ((listener != null ? 0 : 1) != 0) {
                    return;
                }
            } else {
                dispatch(this, context, decodeString("", false, new int[]{}).intern());
                if ((listener != null ? 18 : 52) == 52) {
                    return;
                }
            }
            int i1 = controlCounter + 63;
            controlState = i1 % 128;
            if (i1 % 2 == 0) {
                listener.onCollapsed();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e1) {
                    throw e1;
                }
            } else {
                listener.onCollapsed();
            }
        }

        @Override
        public final Object getWrapped() {
            int i = controlCounter + 3;
            controlState = i % 128;
            VastPlayerListener vastPlayerListener;
            if ((i % 2 == 0 ? 0 : 1) != 1) {
                vastPlayerListener = this.listener;
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e1) {
                    throw e1;
                }
            } else {
                vastPlayerListener = this.listener;
            }
            int i1 = controlCounter + 47;
            controlState = i1 % 128;
            if ((i1 % 2 == 0 ? 0 : 1) != 1) {
                try {
                    int i2 = 61 / 0;
                    return vastPlayerListener;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
            return vastPlayerListener;
        }

        // params holds start, length, subtracted value and rotation.
        private static String decodeString(final String s, final boolean b, int[] params) {
            if (params.length == 0) return "";
            Object raw = s;
            int i = controlCounter + 39;
            controlState = i % 128;
            int i1 = i % 2;
            int index = 0;
            if ((s != null ? 1 : 0) == 1) {
                int i3 = controlCounter + 47;
                controlState = i3 % 128;
                if (i3 % 2 == 0) {
                    try {
                        raw = s.getBytes("ISO-8859-1");
                    } catch (Throwable ex) {
                        throw sneakyThrow(ex);
                    }
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                } else {
                    try {
                        raw = s.getBytes("ISO-8859-1");
                    } catch (Throwable ex) {
                        throw sneakyThrow(ex);
                    }
                }
            }
            byte[] bits = (byte[]) raw;
            int start = params[0];
            int length = params[1];
            int subtracted = params[2];
            int rotation = params[3];
            char[] table = charTable;
            char[] chars = new char[length];
            System.arraycopy(table, start, chars, 0, length);
            char[] decoded;
            if (bits != null) {
                decoded = new char[length];
                char previous = '\0';
                for (int j = 0; (j < length ? 74 : 58) != 58; j++) {
                    if (bits[j] == 1) {
                        int i8 = controlState + 45;
                        controlCounter = i8 % 128;
                        int i9 = i8 % 2;
                        decoded[j] = (char) ((chars[j] << 1) + 1 - previous);
                    } else {
                        decoded[j] = (char) ((chars[j] << 1) - previous);
                    }
                    previous = decoded[j];
                }
            } else {
                decoded = chars;
            }
            if ((rotation > 0 ? 1 : 0) != 0) {
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                int tail = length - rotation;
                System.arraycopy(copy, 0, decoded, tail, rotation);
                System.arraycopy(copy, rotation, decoded, 0, tail);
            }
            char[] result;
            if (b) {
                result = new char[length];
                for (int j = 0; j < length; j++) {
                    result[j] = decoded[length - j - 1];
                }
            } else {
                result = decoded;
            }
            if ((subtracted > 0 ? 29 : 48) == 29) {
                int i7 = controlCounter + 67;
                controlState = i7 % 128;
                int i8 = i7 % 2;
                int i9 = controlCounter + 13;
                controlState = i9 % 128;
                if (i9 % 2 == 0) {}
                for (; (index < length ? 16 : 13) != 13; index++) {
                    result[index] -= params[2];
                }
            }
            return new String(result);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    class AerServEventListenerWrapper implements AerServEventListener, Supplier {
        private static int controlState = 1;
        private static int controlCounter;
        private static char[] decodeTable = {};
        private static long decodeKey = 8739987308574899366L;
        private AerServEventListener listener;
        private EventCallback context;

        AerServEventListenerWrapper(final AerServEventListener listener, final EventCallback context) {
            this.listener = listener;
            this.context = context;
        }

        @Override
        public void onAerServEvent(final AerServEvent aerServEvent, final List<Object> list) {
            int i = controlCounter + 63;
            controlState = i % 128;
            int n = i % 2 == 0 ? 18 : 88;
            int i2 = 1;
            int i3 = 0;
            if (n != 88) {
                String event = decodeString('\0', 8, 1).intern();
                Object[] args = new Object[3];
                args[0] = aerServEvent;
                args[1] = list;
                dispatch(this, context, event, args);
                if ((listener != null ? 0 : i2) == 0) {
                    listener.onAerServEvent(aerServEvent, list);
                }
            } else {
                dispatch(this, context, decodeString('\0', 35, 0).intern(), aerServEvent, list);
                if ((listener != null ? 1 : i3) == 1) {
                    listener.onAerServEvent(aerServEvent, list);
                }
            }
            int i4 = controlState + 53;
            controlCounter = i4 % 128;
            if ((i4 % 2 != 0 ? 64 : 74) != 64) {
                return;
            }
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e1) {
                throw e1;
            }
        }

        @Override
        public final Object getWrapped() {
            int i = controlCounter + 125;
            controlState = i % 128;
            AerServEventListener aerServEventListener;
            if ((i % 2 == 0 ? 38 : 37) != 37) {
                aerServEventListener = this.listener;
                try {
                    int i1 = 21 / 0;
                } catch (Throwable e1) {
                    throw e1;
                }
            } else {
                aerServEventListener = this.listener;
            }
            int i1 = controlState + 37;
            controlCounter = i1 % 128;
            int i2 = i1 % 2;
            return aerServEventListener;
        }

        private static String decodeString(final char key, final int length, final int offset) {
            if (offset + length > decodeTable.length) return "";
            final char[] array = new char[length];
            int i2 = controlCounter + 29;
            controlState = i2 % 128;
            int i3 = i2 % 2;
            for (int j = 0; (j < length ? 1 : 0) == 1; j++) {
                int i5 = controlCounter + 103;
                controlState = i5 % 128;
                int i6 = i5 % 2;
                array[j] = (char) (int) (decodeTable[offset + j] ^ j * decodeKey ^ key);
            }
            return new String(array);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
