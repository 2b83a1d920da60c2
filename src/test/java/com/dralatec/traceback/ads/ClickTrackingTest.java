package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ClickTrackingTest {
    private final List<String> calls = new CopyOnWriteArrayList<String>();

    @Before
    @After
    public void reset() throws Exception {
        TrackingSupport.reset();
    }

    private Button appButton(Activity activity) {
        Button button = new Button(activity != null ? activity : RuntimeEnvironment.getApplication());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calls.add("app");
            }
        });
        return button;
    }

    @Test
    public void aRuleOnAViewHearsItsClicksOnTheConnectorThreadAndTheAppStillGetsThem() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TrackingSupport.start(activity, false);
        Context2 rules = TrackingSupport.handler(null);
        final Button button = appButton(activity);
        final List<Looper> ruleLoopers = new CopyOnWriteArrayList<Looper>();
        ClickWrapper.ClickCallback rule = new ClickWrapper.ClickCallback() {
            @Override
            public void onClicked(ClickWrapper wrapper, View view) {
                ruleLoopers.add(Looper.myLooper());
                calls.add(view == button ? "rule" : "rule on another view");
            }
        };

        ListenerBinder.attachClickListener(rules, Arrays.<Object>asList(button, rule));
        ShadowLooper.idleMainLooper();
        button.performClick();
        assertTrue(TestSdk.waitFor(() -> calls.size() == 2));
        assertEquals(new HashSet<String>(Arrays.asList("app", "rule")), new HashSet<String>(calls));
        assertNotSame(Looper.getMainLooper(), ruleLoopers.get(0));
    }

    @Test
    public void aViewIsWrappedOnceAndAFailingRuleDoesNotKeepTheClickFromTheApp() {
        Button withListener = appButton(null);
        Button withoutListener = new Button(RuntimeEnvironment.getApplication());
        ClickWrapper.ClickCallback failing = new ClickWrapper.ClickCallback() {
            @Override
            public void onClicked(ClickWrapper wrapper, View view) {
                calls.add("rule");
                throw new IllegalStateException("the rule failed");
            }
        };
        FieldFinder.wrapOnClickListener(withListener, failing);
        FieldFinder.wrapOnClickListener(withListener, failing);
        FieldFinder.wrapOnClickListener(withoutListener, failing);

        withListener.performClick();
        assertEquals(Arrays.asList("rule", "app"), calls);
        withoutListener.performClick();
        assertEquals(Arrays.asList("rule", "app", "rule"), calls);
    }
}
