/*
 * Bridges Choreographer frame callbacks to a FrameLoopRunnable, running it each time the frame it
 * was posted for arrives.
 */
package com.dralatec.traceback.ads;

import android.view.Choreographer;

final class FrameCallbackAdapter implements Choreographer.FrameCallback {

    private FrameLoopRunnable runnable;

    FrameCallbackAdapter(FrameLoopRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        runnable.run();
    }
}
