// Stand-in for AerServ's SDK: not the real SDK; only what this project's code uses.
package com.aerserv.sdk.controller.listener;

import com.aerserv.sdk.AerServEventListener;

import java.util.HashMap;
import java.util.Map;

public class AerServEventListenerLocator {
    private static final Map<String, AerServEventListener> LISTENERS = new HashMap<>();

    public static synchronized void register(String name, AerServEventListener listener) {
        LISTENERS.put(name, listener);
    }

    public static synchronized AerServEventListener getEventListener(String name) {
        return LISTENERS.get(name);
    }
}
