package com.dralatec.traceback.ads;

/**
 * Called on the main thread once per frame while it is registered with the {@link FrameDispatcher}.
 */
public interface FrameListener {
    void onFrame();
}
