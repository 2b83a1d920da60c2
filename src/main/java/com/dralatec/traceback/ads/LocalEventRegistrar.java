/*
 * Sync listener that, once the core reports it is ready, builds an activity-lifecycle event
 * handler from the stored preference extras. It then subscribes the handler to activity changes,
 * feeds it the current activity as resumed, and registers it for a named local broadcast. The name
 * is decoded on each call from pairs of ints through a block routine with a copied key table.
 */
package com.dralatec.traceback.ads;

final class LocalEventRegistrar implements SyncListener {
    private TracebackCore owner;

    private static int callCounter = 1;
    private static int lastIndex;
    /**
     * Key table for decodeString. Each call clones it, so any change the block routine makes to
     * the keys stays in that copy.
     */
    private static int[] encodedInts = {386189640, -636559996, -830915913, -653084836, -1989176574, -605828775, -146900856, -1343786028, 407810266, -155311721, 971353686, 746915579, 2078670077, 1371196631, 603362492, -972663849, 1284469152, -919193249};

    LocalEventRegistrar(TracebackCore owner) {
        this.owner = owner;
    }

    @Override
    public final void onSync() {
        int next = callCounter + 63;
        lastIndex = next % 128;
        boolean condition = (next % 2 == 0);
        // Nothing is set up unless the core is ready. The handler is stored on the core first,
        // because the following calls read it back from there.
        if (TracebackCore.runIsReadyToStart(this.owner)) {
            Preferences prefs = ServiceHub.getInstance().getPreferences();
            TracebackCore.setLocalEventHandler(this.owner, new ActivityLifecycleEvent(prefs.getExtras()));
            ActivityTracker.getInstance().addListener(TracebackCore.localEventHandlerOf(this.owner));
            // Replays the activity already in front, since the handler subscribed after it
            // resumed.
            TracebackCore.localEventHandlerOf(this.owner).handleResumed(ActivityTracker.getInstance().getCurrentActivity());
            EventBroadcaster.registerEvent(TracebackCore.contextOf(this.owner), eventName(), TracebackCore.localEventHandlerOf(this.owner));
        }
        int modNext = lastIndex + 75;
        callCounter = modNext % 128;
        if (modNext % 2 == 0) {
            try {
                int quotient = 91 / 0;
            } catch (Throwable error) {
                throw error;
            }
        }
    }

    /** The name of the local broadcast by which the SDK's events reach the live events panel. */
    static String eventName() {
        // Eight ints decode to sixteen chars, of which only the first 13 are kept.
        return decodeString(new int[]{-1897879024, 685089159, -757802111, -1259832232, 1616428088, -584913879, 844054373, 1135751234}, 13).intern();
    }

    // Decodes a string from pairs of encoded ints, block by block.
    private static String decodeString(int[] encodedArray, int length) {
        int next = callCounter + 123;
        lastIndex = next % 128;
        boolean condition = (next % 2 != 0);
        char[] buffer = new char[4];
        // Each int yields two chars, high 16 bits then low 16 bits. The input count must therefore
        // be even, because each step reads ints i and i+1.
        char[] decoded = new char[encodedArray.length << 1];
        int[] keys = LocalEventRegistrar.encodedInts.clone();
        int i = 0;
        while (i < encodedArray.length) {
            int modNext = lastIndex + 9;
            callCounter = modNext % 128;
            buffer[0] = (char) (encodedArray[i] >> 16);
            buffer[1] = (char) encodedArray[i];
            buffer[2] = (char) (encodedArray[i + 1] >> 16);
            buffer[3] = (char) encodedArray[i + 1];
            Blowfish.cryptBlock(buffer, keys, false);
            decoded[i << 1] = buffer[0];
            decoded[(i << 1) + 1] = buffer[1];
            decoded[(i << 1) + 2] = buffer[2];
            decoded[(i << 1) + 3] = buffer[3];
            i += 2;
        }
        return new String(decoded, 0, length);
    }
}
