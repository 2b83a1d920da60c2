package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dralatec.traceback.DralatecTraceback;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The platform of the started SDK loading the bridge of a network that is present, and shutting its connector down. */
@RunWith(RobolectricTestRunner.class)
public class PlatformBridgesTest {
    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void loadsTheBridgeBuildsItsConnectorFromTheConfigAndShutsItDown() {
        Application app = RuntimeEnvironment.getApplication();
        PlatformModule platform = TestSdk.start(app);

        MaioAdapter factory = new MaioAdapter();
        platform.connector.addEvent("maio");
        platform.loadAdapters(app, "maio", "maio", Collections.<AdapterFactory>singletonList(factory));
        assertTrue("no bridge made", TestSdk.waitFor(() -> platform.getJsonCache().containsKey("maio")
                && platform.connector.events.get("maio").getPhase() == SyncResult.Phase.LOADING));

        // the network's configuration came in (an empty one: its keys are hidden)
        new LoadResultCallback(platform, app, factory.createAdapter(platform.agent), "maio", "maio", factory).onLoaded("{}");
        assertTrue("no connector registered", TestSdk.waitFor(() -> platform.getAds().size() == 1));
        assertTrue(platform.getAds().get(0) instanceof VerizonConnector);

        DralatecTraceback.getInstance().shutdown();
        assertTrue("connectors not shut down", TestSdk.waitFor(() -> platform.getAds() == null));
    }

    // the version that decides whether a connector covers the network's SDK: MoPub's bridge reads it from the first
    // public static final String field of the SDK's class (split at the hidden separator, which is blank)
    @Test
    public void moPubsBridgeReadsTheSdksVersionThroughTheAgent() {
        PlatformModule platform = TestSdk.start(RuntimeEnvironment.getApplication());
        assertEquals("5", new MoPubAdapterInfo().createAdapter(platform.agent).computePlacement());
    }

}
