/*
 * Captures a long click's event JSON, view, extra argument and activity at construction and, when
 * run, passes them unchanged to the handler's long-click-with-argument method.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.view.View;

import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

/**
 * Runs {@link ViewEventHandler#handleLongClickViewWithArg} of a handler on the connector thread.
 */
final class ViewLongClickWithArgListenerImpl extends SafeRunnable {
    private final ViewEventHandler handler;
    private final JSONObject source;
    private final View view;
    /**
     * The event's extra value, passed through as is without being inspected here.
     */
    private final Object arg;
    private final Activity activity;

    ViewLongClickWithArgListenerImpl(ViewEventHandler handler, JSONObject source, View view, Object arg, Activity activity) {
        this.handler = handler;
        this.source = source;
        this.view = view;
        this.arg = arg;
        this.activity = activity;
    }

    @Override
    public final void safeRun() {
        handler.handleLongClickViewWithArg(source, view, arg, activity);
    }
}
