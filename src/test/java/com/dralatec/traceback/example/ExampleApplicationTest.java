/*
 * Runs ExampleApplication as Robolectric's app, so its onCreate starts the SDK before the test
 * body runs. The test builds an activity, waits for the app's init answer, prints what the SDK
 * reported, and checks that the start succeeded and that ActivityTracker follows that activity.
 * tearDown drops the SDK's singletons for the next test.
 */
package com.dralatec.traceback.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dralatec.traceback.ads.ActivityTracker;
import com.dralatec.traceback.ads.TestSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Runs the host's example app and prints what the SDK did: {@code mvn -B test -Dtest=ExampleApplicationTest}. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class ExampleApplicationTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void theHostAppStartsTheSdk() {
        final ExampleApplication app = (ExampleApplication) RuntimeEnvironment.getApplication();
        // The activity is built before waiting, and the test expects the tracker to return this
        // same activity as the current one.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // started stays null until the init listener answers, so its being non-null means the SDK
        // answered.
        assertTrue("no answer to the start", TestSdk.waitFor(() -> app.started != null));

        Activity followed = ActivityTracker.getInstance().getCurrentActivity();
        System.out.println("SDK start: " + (app.started ? "started" : "refused") + " (app key " + ExampleApplication.APP_KEY + ")");
        System.out.println("Activity followed: " + (followed == null ? "none" : followed.getClass().getName()));
        System.out.println("Connector status reports: " + (app.connectorReports.isEmpty() ? "none" : app.connectorReports));
        System.out.println("Networks loaded: " + TestSdk.platformModule().getLoadedAdsJson());

        assertEquals(Boolean.TRUE, app.started);
        assertSame(activity, followed);
    }
}
