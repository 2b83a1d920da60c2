/*
 * For each ad network, builds the listener proxy its bridge wraps around an app's listener and
 * fires one SDK callback on it. assertForwarded then checks that the page's EventCallback got
 * exactly one report with the call's arguments, that the app's listener got exactly that call, and
 * that the proxy's getWrapped returns the app's listener. Interface listeners come from app().
 * Where a network's listener type is a class, an anonymous subclass records its one overridden
 * method into handedOn itself. Each test builds its bridge on the instance's agent, which is shut
 * down afterwards.
 */
package com.dralatec.traceback.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.aerserv.sdk.AerServEvent;
import com.aerserv.sdk.AerServEventListener;
import com.applovin.sdk.AppLovinAdClickListener;
import com.five_corp.ad.FiveAdListener;
import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.heyzap.sdk.ads.HeyzapAds;
import com.hyprmx.android.sdk.graphics.HyprMXSkipController;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.lifestreet.android.lsmsdk.SlotListener;
import com.lifestreet.android.lsmsdk.SlotView;
import com.mopub.mobileads.MoPubInterstitial;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.verizon.ads.ErrorInfo;
import com.verizon.ads.inlineplacement.InlineAdView;

import io.presage.interstitial.PresageInterstitialCallback;
import jp.maio.sdk.android.MaioAdsListenerInterface;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each network's listener proxy, as its bridge's handler builds it: the SDK's call is reported with its arguments to
 * the page's EventCallback, handed on to the app's own listener, and the app's listener is given back.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeProxiesTest {
    /** The agent the SDK hands its bridges (the path under test leaves its loader and session tracker unused). */
    private final TracebackAgent agent = new TracebackAgent(RuntimeEnvironment.getApplication(), null, null);
    /**
     * One row per EventCallback call: its args list turned into an array.
     */
    private final List<Object[]> reported = new ArrayList<>();
    private final List<Object[]> handedOn = new ArrayList<>();
    /**
     * The event argument is dropped, so the tests compare only the arguments, not the event's
     * name.
     */
    private final EventCallback callback = (event, args) -> reported.add(args.toArray());

    @After
    public void shutDown() {
        // JUnit builds a new test instance, and with it a new agent, for each test, so each agent
        // is shut down after its one test.
        agent.shutdown();
    }

    /** The app's own listener of a network's listener interface: records each call it gets. */
    private <T> T app(Class<T> type) {
        // A JDK dynamic proxy implementing only the given interface; every call on it ends in the
        // handler below.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, m, a) -> {
            if (m.getDeclaringClass() == Object.class) {
                // Object's own methods are answered without recording: equals by identity,
                // hashCode as 0, and any other, such as toString, with "app". assertArrayEquals
                // compares elements with equals, so a proxy used as an argument, like the Amazon
                // Ad, matches only itself.
                return m.getName().equals("equals") ? self == a[0] : m.getName().equals("hashCode") ? 0 : "app";
            }
            // A method with no parameters gets a null array. It is recorded as empty so that
            // assertForwarded with no args, as for HyprMX's onSkipOffsetReached, compares equal.
            handedOn.add(a == null ? new Object[0] : a);
            // Returning null fits only methods with void or reference return types.
            return null;
        }));
    }

    /** The proxy reported the call with its arguments, handed it on to the app's listener, and gives that back. */
    private void assertForwarded(Object proxy, Object appListener, Object... args) {
        // Exactly one report and one hand-on: a proxy that reports or forwards twice fails here.
        assertEquals(1, reported.size());
        // Compared element by element with equals; for maio the expected array is {30, true, 45,
        // "zone"}, autoboxed.
        assertArrayEquals(args, reported.get(0));
        assertEquals(1, handedOn.size());
        assertArrayEquals(args, handedOn.get(0));
        // The proxy must implement Supplier; otherwise the cast throws and the test fails.
        assertSame(appListener, ((Supplier<?>) proxy).getWrapped());
    }

    @Test
    public void adColony() {
        // AdColony's listener is extended, not proxied, and only onRequestFilled records.
        AdColonyInterstitialListener app = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                handedOn.add(new Object[] {ad});
            }
        };
        AdColonyInterstitial ad = new AdColonyInterstitial();
        // The proxy is set on the ad and the call goes through getListener, so the test uses what
        // the ad hands back, not the local reference.
        ad.setListener(new AdColonyAdapter("adcolony", agent).new InterstitialListenerProxy(app, callback));
        ad.getListener().onRequestFilled(ad);
        assertForwarded(ad.getListener(), app, ad);
    }

    @Test
    public void aerServ() {
        AerServEventListener app = app(AerServEventListener.class);
        // The AerServ proxy comes from a static accessor of the bridge, given the app listener and
        // callback directly.
        AerServEventListener p = AerServBridge.access$7400(new AerServBridge("aerserv", agent), app, callback);
        List<Object> extra = Arrays.asList("x");
        // The extra list passes through unchanged; assertForwarded matches it by list equality.
        p.onAerServEvent(AerServEvent.AD_CLICKED, extra);
        assertForwarded(p, app, AerServEvent.AD_CLICKED, extra);
    }

    @Test
    public void amazon() {
        com.amazon.device.ads.AdListener app = app(com.amazon.device.ads.AdListener.class);
        com.amazon.device.ads.Ad ad = (com.amazon.device.ads.Ad) app(com.amazon.device.ads.Ad.class);
        com.amazon.device.ads.AdListener p = new AmazonAdsBridge("amazon", agent).new AdListenerWrapper(app, callback);
        p.onAdExpanded(ad);
        assertForwarded(p, app, ad);
    }

    @Test
    public void appLovin() {
        AppLovinAdClickListener app = app(AppLovinAdClickListener.class);
        AppLovinAdClickListener p = new AppLovinTracker("applovin", agent).new AdClickListenerProxy(app, callback);
        p.adClicked(null);
        // The (Object) cast makes varargs build a one-element array {null}; a bare null would be
        // passed as the array itself.
        assertForwarded(p, app, (Object) null);
    }

    @Test
    public void facebook() {
        com.facebook.ads.InterstitialAdListener app = app(com.facebook.ads.InterstitialAdListener.class);
        com.facebook.ads.InterstitialAdListener p =
                new FacebookAdsBridge("facebook", agent).new InterstitialAdListenerWrapper(app, callback);
        p.onInterstitialDisplayed(null);
        assertForwarded(p, app, (Object) null);
    }

    @Test
    public void five() {
        FiveAdListener app = app(FiveAdListener.class);
        FiveAdListener p = new FiveAdAdapter("five", agent).new ListenerForwarder(app, callback);
        p.onFiveAdError(null, null);
        // Two bare nulls already make a two-element array, so no cast is needed.
        assertForwarded(p, app, null, null);
    }

    @Test
    public void flurry() {
        FlurryAdBannerListener app = app(FlurryAdBannerListener.class);
        FlurryAdBanner banner = new FlurryAdBanner();
        FlurryAdBannerListener p = FlurryAdapter.wrapBannerListener(new FlurryAdapter("flurry", agent), app, callback);
        p.onFetched(banner);
        assertForwarded(p, app, banner);
    }

    @Test
    public void googleMobileAds() {
        // Anonymous subclass, as for AdColony; only onAdFailedToLoad records.
        com.google.android.gms.ads.AdListener app = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                handedOn.add(new Object[] {errorCode});
            }
        };
        com.google.android.gms.ads.AdListener p = new AdMapper("gma", agent).new AdListenerProxy(app, callback);
        p.onAdFailedToLoad(3);
        // 3 is boxed to Integer on both sides, so equals matches the reported value.
        assertForwarded(p, app, 3);
    }

    @Test
    public void heyzap() {
        HeyzapAds.OnStatusListener app = app(HeyzapAds.OnStatusListener.class);
        // The factory's result is cast to the listener type, so a proxy of another type fails
        // here.
        HeyzapAds.OnStatusListener p = (HeyzapAds.OnStatusListener) HeyzapAdapter.wrapStatusListener(
                new HeyzapAdapter.HeyzapBridge("heyzap", agent), app, callback);
        p.onShow("tag");
        assertForwarded(p, app, "tag");
    }

    @Test
    public void hyprMX() {
        HyprMXSkipController.Listener app = app(HyprMXSkipController.Listener.class);
        HyprMXSkipController.Listener p = new HyprMXBridge.HyprMXCoreBridge("hyprmx", agent).new SkipListener(app, callback);
        p.onSkipOffsetReached();
        // No args: both recorded arrays must be empty.
        assertForwarded(p, app);
    }

    @Test
    public void inneractive() {
        InneractiveFullscreenAdEventsListener app = app(InneractiveFullscreenAdEventsListener.class);
        InneractiveFullscreenUnitController unit = new InneractiveFullscreenUnitController();
        unit.setEventsListener(new AbstractInneractiveAdapter.VideoViewHandler("inneractive", agent).new AdListenerProxy(app, callback));
        // The call goes through the listener the unit controller gives back.
        unit.getEventsListener().onAdClicked(null);
        assertForwarded(unit.getEventsListener(), app, (Object) null);
    }

    @Test
    public void ironSource() {
        InterstitialListener app = app(InterstitialListener.class);
        IronSourceError error = new IronSourceError();
        InterstitialListener p = new IronSourceBridge("ironsource", agent).new InterstitialListenerWrapper(app, callback);
        p.onInterstitialAdLoadFailed(error);
        assertForwarded(p, app, error);
    }

    @Test
    public void lifestreet() {
        SlotListener app = app(SlotListener.class);
        SlotView slot = new SlotView(RuntimeEnvironment.getApplication());
        SlotListener p = new LifestreetAdBridge("lifestreet", agent).new SlotListenerBridge(app, callback);
        p.onFailedToLoadSlotView(slot);
        assertForwarded(p, app, slot);
    }

    @Test
    public void maio() {
        MaioAdsListenerInterface app = app(MaioAdsListenerInterface.class);
        MaioAdsListenerInterface p = new MaioAdsBridge("maio", agent).new ListenerProxy(app, callback);
        p.onFinishedAd(30, true, 45, "zone");
        assertForwarded(p, app, 30, true, 45, "zone");
    }

    @Test
    public void moPub() {
        MoPubInterstitial.InterstitialAdListener app = app(MoPubInterstitial.InterstitialAdListener.class);
        MoPubInterstitial ad = new MoPubInterstitial();
        ad.setInterstitialAdListener(new MoPubAdTracker("mopub", agent).new InterstitialForwarder(app, callback));
        ad.getInterstitialAdListener().onInterstitialClicked(ad);
        assertForwarded(ad.getInterstitialAdListener(), app, ad);
    }

    @Test
    public void presage() {
        PresageInterstitialCallback app = app(PresageInterstitialCallback.class);
        PresageInterstitialCallback p = PresageBridge.wrapInterstitialCallback(new PresageBridge("presage", agent), app, callback);
        p.onAdError(7);
        assertForwarded(p, app, 7);
    }

    @Test
    public void tapjoy() {
        TJPlacementListener app = app(TJPlacementListener.class);
        TJPlacement placement = new TJPlacement();
        TJPlacementListener p = new TapjoyBridge("tapjoy", agent).new PlacementWrapper(app, callback);
        p.onRequestSuccess(placement);
        assertForwarded(p, app, placement);
    }

    @Test
    public void unity() {
        IUnityAdsListener app = app(IUnityAdsListener.class);
        UnityAds.setListener((IUnityAdsListener) UnityAdsBridge.wrapListener(
                new UnityAdsBridge.AdsBridge("unity", agent), app, callback));
        // UnityAds holds its listener statically; the finally clears it even when an assertion
        // fails, so it cannot reach other tests.
        try {
            UnityAds.getListener().onUnityAdsReady("placement");
            assertForwarded(UnityAds.getListener(), app, "placement");
        } finally {
            UnityAds.setListener(null);
        }
    }

    @Test
    public void verizon() {
        InlineAdView.InlineAdListener app = app(InlineAdView.InlineAdListener.class);
        InlineAdView view = new InlineAdView();
        ErrorInfo info = new ErrorInfo();
        // Verizon's wrapper is built by a static factory that takes the agent-backed bridge, the
        // app listener and the callback.
        InlineAdView.InlineAdListener p = VerizonAdsAgent.newInlineListenerWrapper(new VerizonAdsAgent("verizon", agent), app, callback);
        p.onError(view, info);
        assertForwarded(p, app, view, info);
    }
}
