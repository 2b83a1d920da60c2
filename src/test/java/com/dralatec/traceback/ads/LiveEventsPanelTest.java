package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.dralatec.traceback.DralatecTraceback;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LiveEventsPanelTest {
    @Before
    @After
    public void reset() throws Exception {
        TrackingSupport.reset();
    }

    private static List<HistoryPanel> panels(Activity activity) {
        return TrackingSupport.find(activity.findViewById(android.R.id.content), HistoryPanel.class);
    }

    @Test
    public void liveEventsListTheSdkEventsInAPanelOfTheActivity() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TrackingSupport.start(activity, true);
        assertEquals(1, panels(activity).size());
        HistoryPanel panel = panels(activity).get(0);
        final ListView rows = TrackingSupport.find(panel, ListView.class).get(0);

        DralatecTraceback.getInstance().onInAppPurchaseCompleted("order-1", 1.99, "EUR");
        assertTrue("no row for the event", TestSdk.waitFor(() -> rows.getAdapter().getCount() > 0));

        ToolbarView toolbar = TrackingSupport.find(panel, ToolbarView.class).get(0);
        toolbar.getChildAt(1).performClick();
        assertEquals(View.GONE, rows.getVisibility());

        rows.performItemClick(null, 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.getListView().getAdapter() instanceof DetailListAdapter);
        assertTrue(dialog.getListView().getAdapter().getCount() > 0);
    }

    @Test
    public void thePanelFollowsTheResumedActivityOnlyWhenLiveEventsAreOn() throws Exception {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        TracebackCore core = TrackingSupport.start(first.get(), false);
        assertNull(TracebackCore.localEventHandlerOf(core));
        assertTrue(panels(first.get()).isEmpty());
        TrackingSupport.reset();

        first = Robolectric.buildActivity(Activity.class).setup();
        TrackingSupport.start(first.get(), true);
        first.pause();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(panels(first.get()).isEmpty());
        assertEquals(1, panels(second.get()).size());

        DralatecTraceback.getInstance().shutdown();
        TrackingSupport.drainBackground();
        assertTrue(panels(second.get()).isEmpty());
    }
}
