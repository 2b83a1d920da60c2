// Stand-in for Singular's SDK: not the real SDK; only what this project's code uses.
package net.singular.sdk;

public class Singular {
    /** Whether the SDK was started; the code reads this static boolean by reflection. */
    private static boolean initialized;

    /** The handler last given; it gets data only when the host or a test hands some to it. */
    private static AttributionDataHandler attributionDataHandler;

    public static void getAttributionData(AttributionDataHandler handler) {
        attributionDataHandler = handler;
    }
}
