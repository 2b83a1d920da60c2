// Stand-in for Unity's SDK: not the real SDK; only what this project's code uses.
package com.unity3d.services.core.webview.bridge;

import java.util.concurrent.atomic.AtomicLong;

public class NativeCallback {
    private static final AtomicLong COUNT = new AtomicLong();
    private final String id = Long.toString(COUNT.incrementAndGet());

    public String getId() {
        return id;
    }
}
