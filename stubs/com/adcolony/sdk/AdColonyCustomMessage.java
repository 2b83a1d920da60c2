// Stand-in for AdColony's SDK: not the real SDK; only what this project's code uses.
package com.adcolony.sdk;

public class AdColonyCustomMessage {
    /** No message was given to the stand-in: null. */
    public String getMessage() {
        return null;
    }

    public String getType() {
        return null;
    }
}
