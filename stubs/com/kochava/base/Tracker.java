// Stand-in for Kochava's SDK: not the real SDK; only what this project's code uses.
package com.kochava.base;

public class Tracker {
    private static String attribution;

    /** The attribution the SDK has received; none until it is given. */
    public static String getAttribution() {
        return attribution;
    }
}
