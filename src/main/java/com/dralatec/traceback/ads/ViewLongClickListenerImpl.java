/*
 * Captures a long click's event JSON, view and activity at construction and, when run, passes them
 * unchanged to the handler's long-click method.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.view.View;

import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

/**
 * Runs {@link ViewEventHandler#handleLongClickView} of a handler on the connector thread.
 */
final class ViewLongClickListenerImpl extends SafeRunnable {
    /**
     * Fixed when the runnable is built; the later call gets these same references.
     */
    private final ViewEventHandler handler;
    private final JSONObject source;
    private final View view;
    private final Activity activity;

    ViewLongClickListenerImpl(ViewEventHandler handler, JSONObject source, View view, Activity activity) {
        this.handler = handler;
        this.source = source;
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void safeRun() {
        handler.handleLongClickView(source, view, activity);
    }
}
