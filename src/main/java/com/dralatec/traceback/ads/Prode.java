package com.dralatec.traceback.ads;

/**
 * How the SDK finds the ad networks' classes: enabled, it refers to them directly (class literals, kept and renamed
 * together with the app's code by a shrinker); otherwise it loads them by name with Class.forName. This build is
 * compiled against the networks' classes, so it refers to them directly.
 */
final class Prode {
    private static final boolean DIRECT_REFERENCES = true;

    private Prode() {
    }

    static boolean isEnabled() {
        return DIRECT_REFERENCES;
    }

    static boolean check() {
        return DIRECT_REFERENCES;
    }

    static boolean isAvailable() {
        return DIRECT_REFERENCES;
    }
}
