/*
 * Receives the cached parameter hash for one event and reports the event only if that hash differs
 * from the freshly computed one. On a change it first stores the new hash under the event's key in
 * the owner's cache, then sends the JSON from buildEventJson to the owner's settings. A missing or
 * empty cached value counts as changed.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import java.util.Map;

final class TrackingCallback implements KeevaCache.StringCallback {
    private AttributionManager2 owner;
    private String expectedValue;
    private String eventName;
    private Map params;
    private String extraData;

    TrackingCallback(AttributionManager2 owner, String expectedValue, String eventName, Map params,
            String extraData) {
        this.owner = owner;
        this.expectedValue = expectedValue;
        this.eventName = eventName;
        this.params = params;
        this.extraData = extraData;
    }

    @Override
    public final void onResult(String hash) {
        // Example: a cached "a1b2" against an expected "a1b2" returns early, while null, empty or
        // any other value falls through.
        if (!TextUtils.isEmpty(hash) && hash.equals(expectedValue))
            return;

        // The hash is stored before reporting, so the next identical event under this name returns
        // early.
        owner.client.putStringAsync(new StringBuilder()
                .append(decode(-432531575, 1629210727, (short) -103, (byte) 0, -57).intern())
                .append(eventName).toString(), expectedValue);
        owner.settings.trackEvent(decode(-432531561, 1629210722, (short) -67, (byte) 0, -57).intern(),
                AttributionManager2.buildEventJson(eventName, params, extraData));
    }

    // A length of -1 after adjustment means the length is stored in the table itself
    private static String decode(int index, int firstChar, short shift, byte mask, int length) {
        if (byteTable.length == 0) return "";
        StringBuilder builder = new StringBuilder();
        // Example: length -57 plus adjust 56 gives -1, which switches to reading the length from
        // the table entry at tableOffset + index.
        int count = length + adjust;
        boolean fromTable = count == -1;
        if (fromTable) {
            if (byteTable == null) {
                count = (short) (shortTable[tableOffset + index] + adjust);
            } else {
                count = (byte) (byteTable[tableOffset + index] + adjust);
            }
        }
        if (count > 0) {
            // Reads backward from the last delta, and when the length came from the table the +1
            // keeps that length entry from being read as a delta.
            int position = index + count - 2 + tableOffset + (fromTable ? 1 : 0);
            char c = (char) (firstChar + charOffset);
            builder.append(c);
            for (int i = 1; i < count; i++) {
                if (byteTable != null) {
                    // Each character is the previous one plus a shifted, masked table delta, so
                    // the output is built as a running sum that starts at firstChar + charOffset.
                    c = (char) (c + ((byte) (byteTable[position] + shift) ^ mask));
                } else {
                    c = (char) (c + ((short) (shortTable[position] + shift) ^ mask));
                }
                position--;
                builder.append(c);
            }
        }
        return builder.toString();
    }

    private static byte[] byteTable =  {};
    private static int charOffset = -1629210625;

    private static short[] shortTable;

    private static int tableOffset = 432531575;

    private static int adjust = 56;
}
