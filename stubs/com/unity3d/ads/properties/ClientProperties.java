// Stand-in for Unity's SDK: not the real SDK; only what this project's code uses.
package com.unity3d.ads.properties;

public class ClientProperties {
    /** The SDK is never initialised here, so it has no game id. */
    public static String getGameId() {
        return null;
    }
}
