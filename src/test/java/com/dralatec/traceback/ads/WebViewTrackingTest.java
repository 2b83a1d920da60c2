/*
 * Tests how an ad handler built by TrackingSupport.handler follows WebViews inside the app's ad
 * slot. Each test shows the slot first, then starts the SDK, builds a handler whose connector
 * injects "track();", and sets it up with a config naming the slot's class, idling the main looper
 * so the window work runs. The handler wraps the ad's WebView clients (the app's client kept
 * inside a WebViewClientProxy) and reports WebViews through WebViewEventListener. reset runs
 * before and after each test, dropping the SDK's singletons and the window watcher.
 */
package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WebViewTrackingTest {
    /** The app's slot of an ad, which the ad's configuration names, and the ad's WebView class. */
    public static class Ad extends FrameLayout {
        public Ad(Context context) {
            super(context);
        }
    }

    public static class AdWebView extends WebView {
        public AdWebView(Context context) {
            super(context);
        }

        // the window's handler, as on a device (Robolectric's WebView has none)
        @Override
        public Handler getHandler() {
            // A detached WebView is its own root and gets null; once it sits in the window, it
            // gets the root view's handler.
            return getRootView() != this ? getRootView().getHandler() : null;
        }
    }

    /**
     * appCalls holds the URLs the app's own client saw; started holds the WebViews the handler
     * reported as found.
     */
    private final List<String> appCalls = new CopyOnWriteArrayList<String>();
    private final List<WebView> started = new CopyOnWriteArrayList<WebView>();

    private final WebViewClient appClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            appCalls.add(url);
        }
    };

    private final WebViewEventListener onAppear = new WebViewEventListener() {
        @Override
        public void onWebViewChanged(JSONObject json, WebView webView, View view) {
            started.add(webView);
        }
    };

    @Before
    @After
    public void reset() throws Exception {
        TrackingSupport.reset();
    }

    /** Shows the ad's slot with a plain WebView and the ad's (with the app's client). */
    private void show(Activity activity, WebView ad, WebView plain) {
        Ad slot = new Ad(activity);
        ad.setWebViewClient(appClient);
        // The plain WebView is added first, so following it or not depends on its class, not on
        // being the only WebView.
        slot.addView(plain);
        slot.addView(ad);
        activity.setContentView(slot);
        ShadowLooper.idleMainLooper();
    }

    // The ad's configuration: its keys are hidden (they come out blank), so all its options read the value under "":
    // the slot's class, also the prefix of the names of the WebViews followed.
    private static JSONObject adConfig() throws Exception {
        // The slot class's name is the outer class name plus "$Ad"; AdWebView's name ends in
        // "$AdWebView", which starts with it, while android.webkit.WebView does not, so only the
        // ad's WebView is followed.
        return new JSONObject().put("", Ad.class.getName());
    }

    private static WebViewEventListener removedInto(final List<WebView> stopped) {
        return new WebViewEventListener() {
            @Override
            public void onWebViewRemoved(JSONObject json, WebView webView, View view) {
                stopped.add(webView);
            }
        };
    }

    @Test
    public void anAdsWebViewGetsTheSdkClientsAroundTheAppsAndItsPagesTheScript() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdWebView ad = new AdWebView(activity);
        WebView plain = new WebView(activity);
        show(activity, ad, plain);
        TrackingSupport.start(activity, false);
        AbstractAdsEventHandler handler = TrackingSupport.handler("track();");

        handler.setupWindowViewAdHandler(adConfig(), onAppear);
        ShadowLooper.idleMainLooper();
        WebViewClient client = shadowOf(ad).getWebViewClient();
        assertTrue(client instanceof WebViewClientProxy);
        assertSame(appClient, ((WebViewClientProxy) client).getClient());
        assertTrue(shadowOf(ad).getWebChromeClient() instanceof DualWebChromeClient);
        // The plain WebView in the same slot must keep its client unwrapped.
        assertFalse(shadowOf(plain).getWebViewClient() instanceof WebViewClientProxy);
        assertTrue("the handler is not told of the WebView", TestSdk.waitFor(() -> started.size() == 1));

        ad.loadUrl("about:blank");
        // onPageFinished is called straight on the proxy: the app's client must still get the call
        // once, and the SDK must load a URL holding the Base64 of the script's bytes.
        client.onPageFinished(ad, "about:blank");
        assertEquals(1, appCalls.size());
        assertTrue(shadowOf(ad).getLastLoadedUrl().contains(com.dralatec.keeva.Base64.encode("track();".getBytes())));
    }

    @Test
    public void aClearedHandlerStopsFollowingButTheAppKeepsItsPages() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdWebView ad = new AdWebView(activity);
        show(activity, ad, new WebView(activity));
        TrackingSupport.start(activity, false);
        AbstractAdsEventHandler handler = TrackingSupport.handler("track();");
        final List<WebView> stopped = new CopyOnWriteArrayList<WebView>();
        handler.setupWindowViewAdHandler(adConfig(), removedInto(stopped));
        ShadowLooper.idleMainLooper();

        // After clearing, the removal is reported once; a finished page must then load no script,
        // so the last URL stays about:blank, while the app's client still gets its call.
        handler.clearWindowViewAdHandlers();
        assertTrue(TestSdk.waitFor(() -> stopped.size() == 1));
        ad.loadUrl("about:blank");
        shadowOf(ad).getWebViewClient().onPageFinished(ad, "about:blank");
        assertEquals("about:blank", shadowOf(ad).getLastLoadedUrl());
        assertEquals(1, appCalls.size());
    }

    @Test
    public void anAdThatLeavesTheWindowIsReportedStopped() throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        show(controller.get(), new AdWebView(controller.get()), new WebView(controller.get()));
        TrackingSupport.start(controller.get(), false);
        final List<WebView> stopped = new CopyOnWriteArrayList<WebView>();
        TrackingSupport.handler("track();").setupWindowViewAdHandler(adConfig(), removedInto(stopped));
        ShadowLooper.idleMainLooper();

        // Destroying the activity takes the slot out of the window; the handler is expected to
        // report the WebView stopped once.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertTrue("no stopped report", TestSdk.waitFor(() -> stopped.size() == 1));
    }
}
