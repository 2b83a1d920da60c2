/*
 * Drives Robolectric activities through their lifecycles and checks ActivityTracker's current
 * activity, foreground state, and the background and foreground calls its listeners get, which the
 * shared listener records in calls. TrackingSupport.reset runs before and after each test so the
 * tracker singleton's state does not carry from one test to the next.
 */
package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {
    /**
     * Call names in arrival order; the tests compare whole lists, so both extra and missing calls
     * fail them.
     */
    private final List<String> calls = new ArrayList<String>();

    private final AppLifecycleListener listener = new ActivityLifecycleBase() {
        @Override
        public void onAppSentToBackground(Activity activity) {
            calls.add("background");
        }

        @Override
        public void onAppReturnedToForeground(Activity activity) {
            calls.add("foreground");
        }
    };

    @Before
    @After
    public void reset() throws Exception {
        TrackingSupport.reset();
    }

    @Test
    public void sdkStartFollowsTheActivityIntoTheBackgroundAndBack() throws Exception {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // first is already set up and resumed before the SDK starts, yet the tracker still reports
        // it as the current activity.
        TrackingSupport.start(first.get(), false);
        ActivityTracker tracker = ActivityTracker.getInstance();
        tracker.addListener(listener);
        assertSame(first.get(), tracker.getCurrentActivity());

        // Stopping the only started activity takes the app to the background.
        first.pause().stop();
        assertFalse(tracker.isAppInForeground());
        first.start().resume();
        assertTrue(tracker.isAppInForeground());
        assertEquals(Arrays.asList("background", "foreground"), calls);

        // A newly set up activity replaces the current one.
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertSame(second.get(), tracker.getCurrentActivity());
    }

    @Test
    public void anotherActivityOrARecreationIsNoTripToTheBackground() {
        ActivityTracker tracker = ActivityTracker.getInstance();
        // Initializing the tracker before any activity exists lets the setup of first produce a
        // single foreground call.
        tracker.initialize(RuntimeEnvironment.getApplication(), null);
        tracker.addListener(listener);
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(Arrays.asList("foreground"), calls);

        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // second is already started when first stops, and recreating second does not count either,
        // so calls still holds only the foreground.
        first.pause().stop();
        second.recreate();
        assertSame(second.get(), tracker.getCurrentActivity());
        assertEquals(Arrays.asList("foreground"), calls);

        second.pause().stop();
        assertEquals(Arrays.asList("foreground", "background"), calls);
        tracker.removeListener(listener);
        // After removeListener, restarting first adds no entry, so the list stays at two.
        first.start();
        assertEquals(2, calls.size());
    }

    @Test
    public void anAppLeftByPauseAndStopIsBackgroundedAfterTheCheck() {
        ActivityTracker.getInstance().initialize(RuntimeEnvironment.getApplication(), null);
        new ActivityWatcher(new ActivityListener() {
            @Override
            public void onActivityForegrounded(Activity activity) {
                calls.add("foreground");
            }

            @Override
            public void onActivityBackgrounded(Activity activity) {
                calls.add("background");
            }
        });
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        first.pause().stop();
        // Advances the main looper by 500 ms while the activity is stopped, letting work posted
        // with a delay run before the return; the expected order is then background, foreground.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        first.start().resume();
        assertEquals(Arrays.asList("background", "foreground"), calls);
    }
}
