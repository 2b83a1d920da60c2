package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WebViewTrackingTest {
    /** The app's own WebView class, which an ad's configuration names. */
    public static class AdWebView extends WebView {
        public AdWebView(Context context) {
            super(context);
        }
    }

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

    /** Shows an ad's WebView (with the app's client) beside a plain one. */
    private void show(Activity activity, WebView ad, WebView plain) {
        LinearLayout layout = new LinearLayout(activity);
        ad.setWebViewClient(appClient);
        layout.addView(ad, 100, 100);
        layout.addView(plain, 100, 100);
        activity.setContentView(layout);
        ShadowLooper.idleMainLooper();
    }

    // The ad's configuration: its keys are hidden (they come out blank), so the WebView class stands under "".
    private static JSONObject adConfig() throws Exception {
        return new JSONObject().put("", AdWebView.class.getName());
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
        assertFalse(shadowOf(plain).getWebViewClient() instanceof WebViewClientProxy);
        assertTrue("the handler is not told of the WebView", TestSdk.waitFor(() -> started.size() == 1));

        ad.loadUrl("about:blank");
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
        handler.setupWindowViewAdHandler(adConfig(), new WebViewEventListener() {
            @Override
            public void onWebViewRemoved(JSONObject json, WebView webView, View view) {
                stopped.add(webView);
            }
        });
        ShadowLooper.idleMainLooper();

        handler.clearWindowViewAdHandlers();
        assertTrue(TestSdk.waitFor(() -> stopped.size() == 1));
        ad.loadUrl("about:blank");
        shadowOf(ad).getWebViewClient().onPageFinished(ad, "about:blank");
        assertEquals("about:blank", shadowOf(ad).getLastLoadedUrl());
        assertEquals(1, appCalls.size());
    }
}
