package com.dralatec.traceback.ads;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dralatec.traceback.DralatecConfig;
import com.dralatec.traceback.DralatecConnector;
import com.dralatec.traceback.DralatecTraceback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

/** Starts the SDK from its public entry and leaves no state behind for the next test (Robolectric makes a new app each test). */
final class TrackingSupport {
    private TrackingSupport() {
    }

    static TracebackCore start(Activity activity, boolean liveEvents) throws Exception {
        DralatecConfig config = new DralatecConfig.Builder().setUserId("user-1").setCollectAdvertisingId(false)
                .setSendAttributionData(false).setLiveEventsLogEnabled(liveEvents).build();
        DralatecTraceback.getInstance().initialize(activity, "app-key", config);
        drainBackground();
        return TracebackCore.getInstance();
    }

    /** A page of a connector's rules as the started SDK makes it (its connector injects the given script into WebViews). */
    static Context2 handler(String webViewJs) throws Exception {
        PlatformModule platform = TestSdk.platformModule();
        VerizonConnector connector = platform.createConnector(TracebackCore.contextOf(TracebackCore.getInstance()), "{}", null);
        // as if the connector's config had named a script among the app's assets
        Field js = DralatecConnector.class.getDeclaredField("webViewJs");
        js.setAccessible(true);
        js.set(connector, webViewJs);
        return new Context2(connector, platform.helper, null,
                new FieldNode(new PageConfig("test", "page", new JSONObject()), null), platform.settings);
    }

    /** Waits until the SDK's background thread has run what was posted to it, then runs the main thread's queue. */
    static void drainBackground() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        HandlerDispatcher.postToBackground(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
    }

    /** Stops the SDK and drops its singletons, with the watcher of the previous app's windows. */
    static void reset() throws Exception {
        TestSdk.reset();
        Field f = ViewTreeWatcher.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** The views of the given type inside the given one. */
    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
