/*
 * Tests drive each public call of DralatecTraceback in a Robolectric app, then check the effect
 * through TracebackCore's static accessors (user data, the keeva cache, the extra data manager) or
 * through the listeners the test registers. Most tests start the SDK through start(), which waits
 * for the init listener and needs exactly one answer, true. Work the SDK finishes later is checked
 * with TestSdk.waitFor, which idles the main looper and polls for up to 5 s. tearDown drops the
 * SDK's singletons, so each test begins with a fresh SDK.
 */
package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dralatec.traceback.AdListener;
import com.dralatec.traceback.Advertising.AdType;
import com.dralatec.traceback.DralatecConfig;
import com.dralatec.traceback.DralatecLogLevel;
import com.dralatec.traceback.DralatecTraceback;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Each job of the SDK, run from its public entry in a host app. */
@RunWith(RobolectricTestRunner.class)
public class TracebackJobsTest {
    private static final String APP_KEY = "app-key";

    /**
     * Callbacks add to these lists while the polling loop reads them, so they are copy-on-write
     * lists.
     */
    private final List<Boolean> initResults = new CopyOnWriteArrayList<>();
    private final List<String> adEvents = new CopyOnWriteArrayList<>();
    private Application app;
    private DralatecTraceback sdk;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        sdk = DralatecTraceback.getInstance();
    }

    @After
    public void tearDown() {
        // Without the reset, getInstance would hand the next test the core already started here,
        // and its start would get no fresh answer.
        TestSdk.reset();
    }

    private DralatecConfig.Builder config() {
        // Each config built here carries the listener, so every initialize that uses it adds its
        // answer to initResults.
        return new DralatecConfig.Builder().setInitListener(initResults::add);
    }

    private TracebackCore start(DralatecConfig.Builder config) {
        sdk.initialize(app, APP_KEY, config.build());
        assertTrue("no answer to the start", TestSdk.waitFor(() -> !initResults.isEmpty()));
        // The list must hold one answer only, so a test that made refused starts first has to
        // clear it before calling start.
        assertEquals(Arrays.asList(true), initResults);
        return TracebackCore.getInstance();
    }

    private final AdListener adListener = new AdListener() {
        @Override
        public void adDisplayed(String adName, AdType adType) {
            adEvents.add("displayed " + adName + " " + adType);
        }

        @Override
        public void adClosed(String adName, AdType adType) {
            adEvents.add("closed " + adName + " " + adType);
        }
    };

    @Test
    public void startAndItsRefusals() {
        // An empty app key, then a config that turns off the advertising id without a user id: the
        // test expects both to be answered false.
        sdk.initialize(app, "", config().setUserId("user-1").build());
        sdk.initialize(app, APP_KEY, config().setCollectAdvertisingId(false).build());
        assertTrue(TestSdk.waitFor(() -> initResults.size() == 2));
        assertEquals(Arrays.asList(false, false), initResults);

        // Without clearing, start would find [false, false, true] instead of [true].
        initResults.clear();
        TracebackCore core = start(config().setUserId("user-1"));

        // This config has no init listener, so a second answer could not reach initResults; idling
        // the looper lets posted work run before the user is checked.
        sdk.initialize(app, APP_KEY, new DralatecConfig.Builder().setUserId("user-2").build());
        ShadowLooper.idleMainLooper();
        assertEquals("a second start changed the user", "user-1", TracebackCore.userDataOf(core).getSource());
        assertEquals(Arrays.asList(true), initResults);
    }

    @Test
    public void changeUserIdAndAddExtraUserId() {
        final TracebackCore core = start(config().setUserId("user-1"));
        sdk.changeUserId("user-2");
        // An empty id is expected to be ignored, leaving user-2.
        sdk.changeUserId("");
        assertEquals("user-2", TracebackCore.userDataOf(core).getSource());

        sdk.addExtraUserId("extra-1");
        // The extra id is stored later, in the cache map kept under the current user's id, so it
        // is polled for.
        assertTrue("the extra id is not remembered for the user", TestSdk.waitFor(
                () -> TracebackCore.keevaCacheOf(core).getAll("user-2").containsValue("extra-1")));
    }

    @Test
    public void consentTestModeAndLogLevel() {
        // Test mode is set before the start; after it, setTestMode(false) is expected to change
        // nothing.
        sdk.setTestMode(true);
        TracebackCore core = start(config().setUserId("user-1").setLogLevel(DralatecLogLevel.DEBUG));
        assertTrue(sdk.isTestMode());
        assertEquals(DralatecLogLevel.DEBUG, sdk.getLogLevel());

        sdk.setTestMode(false);
        assertTrue("test mode changed after the start", sdk.isTestMode());

        // Consent is read back at once from the user entry's readiness, with no wait.
        sdk.setUserConsent(false);
        assertFalse(TracebackCore.userDataOf(core).isReady());
        sdk.setUserConsent(true);
        assertTrue(TracebackCore.userDataOf(core).isReady());
    }

    @Test
    public void tagsAndInAppPurchase() {
        start(config().setUserId("user-1"));
        // This tag has 58 characters, over the limit of 50 named in it, so it is expected to be
        // logged as an error.
        String tooLong = "a-tag-longer-than-fifty-characters-is-left-out-of-the-list";
        // Clearing the log first means only errors from the calls below are counted.
        ShadowLog.clear();
        sdk.addTags(Arrays.asList("tag-1", tooLong));
        sdk.removeTags(Arrays.asList("tag-1"));
        sdk.onInAppPurchaseCompleted("order-1", 1.99, "EUR");
        // Removing tag-1 and the purchase must log no error naming either tag.
        assertEquals("only the over-long tag is reported", 1, errorsMentioning(tooLong));
        assertEquals(0, errorsMentioning("tag-1"));
    }

    @Test
    public void adsReachTheAdListener() {
        sdk.setAdListener(adListener);
        start(config().setUserId("user-1"));
        // Every payload the platform's ad event sender dispatches is collected here, whatever its
        // name.
        final List<JSONObject> dispatched = new CopyOnWriteArrayList<>();
        TestSdk.platformModule().getAdEventSender().addListener((name, payload) -> {
            dispatched.add(payload);
            return null;
        });

        // The same object stands for the ad in all three cross-promotion calls.
        Object promoted = new Object();
        sdk.onCrossPromotionAdDisplayed(promoted, AdType.BANNER, "house");
        sdk.onCrossPromotionAdClicked(promoted, AdType.BANNER, "house");
        sdk.onCrossPromotionAdClosed(promoted, AdType.BANNER, "house");
        sdk.onAdDisplayed("network-a", AdType.INTERSTITIAL, new JSONObject());
        sdk.onAdClicked("network-a", AdType.INTERSTITIAL, new JSONObject());
        sdk.onVideoCompleted("network-a", AdType.INTERSTITIAL, new JSONObject());
        sdk.onAdClosed("network-a", AdType.INTERSTITIAL, new JSONObject());

        // (the cross-promotion's display is reported with its ad only, without the network's name)
        assertEquals(4, adEvents.size());
        // The first event is the cross-promotion's display, whose name part is not checked, only
        // that the line ends with BANNER. Clicks and the completed video are not recorded by
        // adListener, so the seven calls give four lines.
        assertTrue(adEvents.get(0), adEvents.get(0).matches("displayed .*BANNER"));
        assertEquals(Arrays.asList("closed house BANNER", "displayed network-a INTERSTITIAL",
                "closed network-a INTERSTITIAL"), adEvents.subList(1, 4));
        // the connector's four events (with the click and the completed video) are dispatched by the ad tracker
        assertTrue(TestSdk.waitFor(() -> countNamed(dispatched, "network-a") == 4));
    }

    @Test
    public void addAndRemoveExtraData() {
        final TracebackCore core = start(config().setUserId("user-1"));
        // The key comes from the extra data manager for the same value; the add should store
        // "data-1" under it, and the remove should make it read null.
        final String key = TracebackCore.extraDataManagerOf(core).append2("data-1");
        sdk.addExtraData("data-1");
        assertTrue(TestSdk.waitFor(() -> "data-1".equals(TracebackCore.keevaCacheOf(core).getString(key))));
        sdk.removeExtraData("data-1");
        assertTrue(TestSdk.waitFor(() -> TracebackCore.keevaCacheOf(core).getString(key) == null));
    }

    @Test
    public void advertisingIdFallsBackToTheInstallId() {
        final List<String> uids = new CopyOnWriteArrayList<>();
        // No SDK is started yet; the test expects the answer to be the install id from
        // DeviceIdProvider.
        sdk.getGAIDWithFallbackAsync(app, uids::add);
        assertTrue(TestSdk.waitFor(() -> !uids.isEmpty()));
        final String installId = DeviceIdProvider.getInstance(app).getId();
        assertEquals(installId, uids.get(0));

        // started with the defaults (no user id), the SDK takes that id for the user
        sdk.initialize(app, APP_KEY);
        // The user entry is read right after initialize, so its source is polled until the install
        // id appears.
        final ConfigEntry user = TracebackCore.userDataOf(TracebackCore.getInstance());
        assertTrue(TestSdk.waitFor(() -> installId.equals(user.getSource())));
        assertTrue("the id is not marked as generated", user.isChecked());
    }

    @Test
    public void adEventsThatAreRefused() {
        sdk.setAdListener(adListener);
        // This event comes before the start and must not reach the listener; the three after it
        // have an empty name, the UNKNOWN type and no type.
        sdk.onAdDisplayed("network-a", AdType.BANNER, new JSONObject());
        start(config().setUserId("user-1"));
        sdk.onAdDisplayed("", AdType.BANNER, new JSONObject());
        sdk.onAdDisplayed("network-a", AdType.UNKNOWN, new JSONObject());
        sdk.onAdDisplayed("network-a", null, new JSONObject());
        assertTrue(adEvents.toString(), adEvents.isEmpty());
    }

    @Test
    public void shutdownStopsTheJobs() {
        sdk.setAdListener(adListener);
        TracebackCore core = start(config().setUserId("user-1"));
        // The core kept from before the shutdown shows the user change was dropped, and adEvents
        // shows the ad event was dropped.
        sdk.shutdown();

        sdk.changeUserId("user-2");
        sdk.onAdDisplayed("network-a", AdType.INTERSTITIAL, new JSONObject());
        assertEquals("user-1", TracebackCore.userDataOf(core).getSource());
        assertTrue(adEvents.isEmpty());
    }

    /**
     * optString gives an empty string for a payload without a name, so such payloads never match a
     * name given here.
     */
    private static int countNamed(List<JSONObject> payloads, String adName) {
        int n = 0;
        for (JSONObject payload : payloads) {
            if (adName.equals(payload.optString(IntentKeys.AD_NAME))) n++;
        }
        return n;
    }

    private static int errorsMentioning(String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Log.ERROR is 6 and Log.ASSERT is 7, so both levels count.
            if (item.type >= android.util.Log.ERROR && item.msg != null && item.msg.contains(text)) n++;
        }
        return n;
    }
}
