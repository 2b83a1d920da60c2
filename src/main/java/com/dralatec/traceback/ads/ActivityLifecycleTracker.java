/*
 * Forwards Android activity and app lifecycle callbacks to the connector as named events. When a
 * callback fires, it builds an argument list and calls sendEvent at once with allowReturnEvent
 * true. It then queues an ActivityEventRunnable, so the connector thread sends the same event
 * again with false. Per-activity callbacks send only when Context2.isExcludedActivity returns true
 * for the activity and trackedActivities, while the two app-level callbacks send unconditionally.
 * Event names come from decodeString, and every callback and decodeString rewrite the static
 * sequence/sequenceState pair.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Bundle;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class ActivityLifecycleTracker extends ActivityLifecycleBase {
    /**
     * decodeString multiplies this by the character index and XORs it into each table entry, so
     * equal table values yield different characters at different positions.
     */
    private static long xorKey = 2449809016148078610L;
    /**
     * Every event name and the sendEvent prefix are read from this character table; each call site
     * passes its own offset and length.
     */
    private static char[] encodedData = {};

    /**
     * Shared by all instances and threads with no locking. Each step sets one counter from the
     * other plus a constant, reduced mod 128, so both stay in 0..127, and their parity chooses
     * between branches.
     */
    static int sequence = 1;
    static int sequenceState;
    /**
     * Receives every event through loadAd and runs the deferred ActivityEventRunnable copies
     * through runOnConnectorThread.
     */
    private Context2 connector;
    /**
     * Passed with each activity to Context2.isExcludedActivity; only a true result lets a
     * per-activity event through.
     */
    private List trackedActivities;

    ActivityLifecycleTracker(Context2 connector, List trackedActivities) {
        this.connector = connector;
        this.trackedActivities = trackedActivities;
    }

    @Override
    public final void onAppSentToBackground(Activity activity) {
        String event = decodeString('\u4238', 21, 0).intern();
        // App-level transitions carry just the activity, with no Bundle.
        List activities = Collections.singletonList(activity);
        // The event is sent here synchronously with allowReturnEvent true, then queued so the
        // connector thread sends it a second time with false.
        sendEvent(event, true, activities);
        this.connector.runOnConnectorThread(new ActivityEventRunnable(this, event, activities));
        int i = sequence + 61;
        sequenceState = i % 128;
        int i2 = i % 2;
    }

    @Override
    public final void onAppReturnedToForeground(Activity activity) {
        // Offset 21 follows directly after the 21-character entry at offset 0, so entries sit end
        // to end in the table.
        String event = decodeString('\u7842', 25, 21).intern();
        List activities = Collections.singletonList(activity);
        sendEvent(event, true, activities);
        this.connector.runOnConnectorThread(new ActivityEventRunnable(this, event, activities));
        int i = sequenceState + 33;
        sequence = i % 128;
        int i2 = i % 2;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        int i = sequenceState + 29;
        sequence = i % 128;
        if (i % 2 != 0) {
            // A false result returns early without sending anything, though the counters are still
            // advanced on that path.
            if (!Context2.isExcludedActivity(activity, this.trackedActivities)) {
                int i2 = sequence + 63;
                sequenceState = i2 % 128;
                int i3 = i2 % 2;
                return;
            }
        } else {
            boolean tracked = Context2.isExcludedActivity(activity, this.trackedActivities);
            int i4 = 37 / 0;
            if (!tracked) {
                int i2 = sequence + 63;
                sequenceState = i2 % 128;
                int i3 = i2 % 2;
                return;
            }
        }
        String event = decodeString('\u042e', 17, 46).intern();
        // Created and save-instance-state events carry two arguments in this order: the activity,
        // then its Bundle. The Bundle is null for an onCreate with no saved state.
        List activities = Arrays.asList(new Object[]{activity, savedInstanceState});
        sendEvent(event, true, activities);
        this.connector.runOnConnectorThread(new ActivityEventRunnable(this, event, activities));
        int i5 = sequenceState + 117;
        sequence = i5 % 128;
        if (i5 % 2 == 0) {
        }
        int i6 = sequence + 63;
        sequenceState = i6 % 128;
        int i7 = i6 % 2;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        boolean z;
        int i = sequence + 57;
        sequenceState = i % 128;
        if (i % 2 != 0) {
            z = Context2.isExcludedActivity(activity, this.trackedActivities);
            ((Object) null).hashCode();
        } else {
            z = Context2.isExcludedActivity(activity, this.trackedActivities);
        }
        // Sends only when the check returns true; otherwise the callback does nothing but advance
        // the counters.
        if (z) {
            String event = decodeString('\0', 17, 63).intern();
            List activities = Collections.singletonList(activity);
            sendEvent(event, true, activities);
            this.connector.runOnConnectorThread(new ActivityEventRunnable(this, event, activities));
        }
        int i3 = sequence + 21;
        sequenceState = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 33 / 0;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        boolean z;
        int i = sequenceState + 87;
        sequence = i % 128;
        if (i % 2 == 0) {
            z = Context2.isExcludedActivity(activity, this.trackedActivities);
            int i2 = 43 / 0;
        } else {
            z = Context2.isExcludedActivity(activity, this.trackedActivities);
        }
        if (z) {
            // The started, resumed and paused entries sit at offsets 63, 80 and 97 with lengths
            // 17, 17 and 16, each starting where the previous one ends.
            String event = decodeString('\0', 17, 80).intern();
            List activities = Collections.singletonList(activity);
            sendEvent(event, true, activities);
            this.connector.runOnConnectorThread(new ActivityEventRunnable(this, event, activities));
        }
        int i3 = sequence + 65;
        sequenceState = i3 % 128;
        if (i3 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        int i = sequence + 71;
        sequenceState = i % 128;
        if (i % 2 == 0) {
            if (!Context2.isExcludedActivity(activity, this.trackedActivities)) {
                return;
            }
        } else {
            boolean tracked = Context2.isExcludedActivity(activity, this.trackedActivities);
            int i3 = 81 / 0;
            if (!tracked) {
                return;
            }
        }
        // At 16 characters, this is the shortest entry, and the stopped entry begins right after
        // it at offset 113.
        String event = decodeString('\0', 16, 97).intern();
        List activities = Collections.singletonList(activity);
        sendEvent(event, true, activities);
        this.connector.runOnConnectorThread(new ActivityEventRunnable(this, event, activities));
        int i2 = sequenceState + 19;
        sequence = i2 % 128;
        if (i2 % 2 == 0) {
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        int i = sequenceState + 123;
        sequence = i % 128;
        i %= 2;
        // Unlike the callbacks above, the counter step here takes no branch before the check, so
        // the check runs exactly once.
        if (Context2.isExcludedActivity(activity, this.trackedActivities)) {
            String event = decodeString('\0', 17, 113).intern();
            List activities = Collections.singletonList(activity);
            sendEvent(event, true, activities);
            this.connector.runOnConnectorThread(new ActivityEventRunnable(this, event, activities));
            i = sequenceState + 103;
            sequence = i % 128;
            if (i % 2 == 0) {
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        int i = sequenceState + 99;
        sequence = i % 128;
        int i1 = i % 2;
        if (Context2.isExcludedActivity(activity, this.trackedActivities)) {
            // At 27 characters, this is the longest entry, and it spans offsets 130 to 156, so the
            // destroyed entry starts at 157.
            String event = decodeString('\0', 27, 130).intern();
            List activities = Arrays.asList(new Object[]{activity, outState});
            sendEvent(event, true, activities);
            this.connector.runOnConnectorThread(new ActivityEventRunnable(this, event, activities));
            int i2 = sequence + 29;
            sequenceState = i2 % 128;
            if (i2 % 2 != 0) {
            }
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        int i3 = sequenceState + 57;
        sequence = i3 % 128;
        if (i3 % 2 != 0) {
            if (!Context2.isExcludedActivity(activity, this.trackedActivities)) {
                int i5 = sequence + 95;
                sequenceState = i5 % 128;
                int i = i5 % 2;
                return;
            }
        } else {
            boolean tracked = Context2.isExcludedActivity(activity, this.trackedActivities);
            ((Object) null).hashCode();
            if (!tracked) {
                int i5 = sequence + 95;
                sequenceState = i5 % 128;
                int i = i5 % 2;
                return;
            }
        }
        String event = decodeString('\u852f', 19, 157).intern();
        List activities = Collections.singletonList(activity);
        sendEvent(event, true, activities);
        this.connector.runOnConnectorThread(new ActivityEventRunnable(this, event, activities));
        int i6 = sequence + 95;
        sequenceState = i6 % 128;
        int i = i6 % 2;
    }

    /**
     * Prefixes the 18-character entry at offset 176 to the event name, then hands the name, the
     * flag and params to connector.loadAd; the third loadAd argument is the literal false. Every
     * callback calls this directly with allowReturnEvent true, and ActivityEventRunnable calls it
     * later with false.
     */
    final void sendEvent(String event, boolean allowReturnEvent, List<Object> params) {
        this.connector.loadAd(new StringBuilder(String.valueOf(decodeString('\u68f3', 18, 176).intern())).append(event).toString(), allowReturnEvent, false, params);
        int i = sequenceState + 89;
        sequence = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    // Decodes an entry of the encoded character table.
    private static String decodeString(char insideKey, int length, int outsideKey) {
        // Returns an empty string when the requested span runs past the table; for example, offset
        // 176 with length 18 needs at least 194 entries.
        if (outsideKey + length > encodedData.length) return "";
        char[] buf;
        int i;
        boolean z = true;
        int i2 = sequenceState + 43;
        sequence = i2 % 128;
        if (i2 % 2 == 0) {
            z = false;
        }
        if (z) {
            buf = new char[length];
            i = 0;
        } else {
            buf = new char[length];
            i = 1;
        }
        int i3 = sequence + 43;
        sequenceState = i3 % 128;
        if (i3 % 2 != 0) {
        }
        while (i < length) {
            i3 = sequence + 27;
            sequenceState = i3 % 128;
            if (i3 % 2 != 0) {
                buf[i] = (char) ((int) ((encodedData[i * outsideKey] + i * xorKey) * insideKey));
                i += 59;
            } else {
                // Each output char is table[outsideKey + i] XOR (i * xorKey) XOR insideKey,
                // narrowed from long to 16 bits. Call sites that pass '\0' as insideKey leave only
                // the index-keyed XOR.
                buf[i] = (char) ((int) (encodedData[outsideKey + i] ^ i * xorKey ^ insideKey));
                i++;
            }
        }
        return new String(buf);
    }
}
