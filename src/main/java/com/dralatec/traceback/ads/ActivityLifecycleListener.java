/*
 * Turns activity foreground and background callbacks into named events for Context2.loadAd. Each
 * callback builds a suffix with decodeString and hands it, the activity and the stored list to
 * fireActivityEvent. fireActivityEvent checks Context2.isExcludedActivity before anything is sent,
 * then calls loadAd on the calling thread and again from a task queued with runOnConnectorThread.
 * The decoder reads from the static tables at the bottom of the class, offset by tableIndexBase
 * and charBase.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.SafeRunnable;

import java.util.Collections;
import java.util.List;

final class ActivityLifecycleListener implements ActivityListener {

    final Context2 context;
    /**
     * Passed to Context2.isExcludedActivity on every event; it is stored by reference, so later
     * changes by the caller affect which activities pass.
     */
    private List<String> activities;

    ActivityLifecycleListener(Context2 context, List<String> activities) {
        this.context = context;
        this.activities = activities;
    }

    @Override
    public void onActivityForegrounded(final Activity activity) {
        fireActivityEvent(decodeString(1723285704, -916382769, (short) 0, (byte) 0, -56).intern(), activity, activities);
    }

    @Override
    public void onActivityBackgrounded(final Activity activity) {
        fireActivityEvent(decodeString(1723285693, -916382769, (short) 0, (byte) 0, -56).intern(), activity, activities);
    }

    /**
     * Nothing is sent unless isExcludedActivity returns true. The full event name is a decoded
     * prefix followed by name. The first loadAd runs immediately with its second argument true,
     * and the queued runnable repeats it with false; both pass the activity as the only list
     * element.
     */
    private void fireActivityEvent(final String name, final Activity activity, List<String> activities) {
        if (Context2.isExcludedActivity(activity, activities)) {
            final String eventName = decodeString(1723285719, -916382815, (short) 0, (byte) 0, -56).intern() + name;
            context.loadAd(eventName, true, false, Collections.<Object>singletonList(activity));
            context.runOnConnectorThread(new SafeRunnable() {

                @Override
                public void safeRun() throws Exception {
                    context.loadAd(eventName, false, false, Collections.<Object>singletonList(activity));
                }
            });
        }
    }

    // Decodes a string whose length and characters are read backwards from the static table.
    private static String decodeString(int encodedKC, int encodedBC, short encodedByteTable, byte encodedShortTable, int encodedLength
    ) {
        if (byteTable.length == 0) return "";

        StringBuilder sb = new StringBuilder();

        // An encodedLength of -56 gives length -1 here, which switches to reading the length from
        // the table slot at tableIndexBase + encodedKC.
        int length = encodedLength + 55;
        boolean useTable = length == -1;

        if (useTable) {
            if (byteTable != null) {
                length = (byte) (byteTable[tableIndexBase + encodedKC] + 55);
            } else {
                length = (short) (shortTable[tableIndexBase + encodedKC] + 55);
            }
        }

        if (length > 0) {
            // Reading starts at the last character slot and walks down. The extra 1 skips the slot
            // that held the length when the length came from the table.
            int i = encodedKC + length - 2 + tableIndexBase + (useTable ? 1 : 0);
            // The first character comes from encodedBC + charBase rather than the table. Each
            // later character adds the table value plus encodedByteTable, XORed with
            // encodedShortTable, to the previous character.
            char c = (char) (encodedBC + charBase);
            sb.append(c);

            for (int j = 1; j < length; ++j) {
                short value;
                if (byteTable != null) {
                    value = (byte) (byteTable[i--] + encodedByteTable);
                } else {
                    value = (short) (shortTable[i--] + encodedByteTable);
                }
                c += value ^ encodedShortTable;

                sb.append(c);
            }
        }

        return sb.toString();
    }

    private static byte[] byteTable = {

    };
    private static short[] shortTable = null;
    private static int tableIndexBase = -1723285693;
    private static int charBase = 916382880;
}
