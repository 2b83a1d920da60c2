/*
 * One step of the frame loop: while callbackScheduled is set, it calls every listener and then
 * re-posts itself, through Choreographer on API 16 and above or with a 50 ms handler delay below
 * that.
 */
package com.dralatec.traceback.ads;

import android.os.Build;
import android.view.Choreographer;

import com.dralatec.traceback.SafeRunnable;

final class FrameLoopRunnable extends SafeRunnable {

    private FrameDispatcher dispatcher;

    FrameLoopRunnable(FrameDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void safeRun() {
        synchronized (dispatcher) {
            if(dispatcher.callbackScheduled) {
                for(FrameListener listener : dispatcher.listeners) {
                    listener.onFrame();
                }

                if(Build.VERSION.SDK_INT >= 16) {
                    if (dispatcher.frameCallback == null) {
                        dispatcher.frameCallback = new FrameCallbackAdapter(this);
                    }
                    Choreographer.getInstance().postFrameCallback(dispatcher.frameCallback);
                }
                else {
                    dispatcher.mainHandler.postDelayed(this, 50);
                }
            } else {
                // Clearing the field lets the next loop's runnable get its own adapter, since an
                // adapter is built only when the field is null.
                dispatcher.frameCallback = null;
            }
        }
    }
}
