/*
 * Turns a followed WebView's tracking events into calls on a JsonValueWriter. Each report builds a
 * fresh JSONObject, picks the target view through targetOf and switches on an event kind code to
 * choose one of the writer's put methods, with the WebView as key. setOptions also sets the URL
 * prefix and navigation forwarding that WebViewState reads when attach looks up the monitor, so it
 * must come before attach, as WebViewTracker2.track does.
 */
package com.dralatec.traceback.ads;

import android.view.View;
import android.webkit.WebView;

import com.dralatec.traceback.SafeRunnable;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * The {@link WebViewState} of a {@link WebViewTracker2}: reports to the tracker's {@link JsonValueWriter}
 * (key: the WebView, target: the WebView or the tracked view), as its {@link Options} say.
 */
abstract class WebViewTracker4 extends WebViewState {
    private JsonValueWriter<WebView, View> callback;
    private Options options = new Options();
    /**
     * Starts as an empty weak reference so targetOf can call get() before any setTarget without a
     * null check.
     */
    private WeakReference<View> target = new WeakReference<View>(null);

    final void setCallback(JsonValueWriter<WebView, View> callback) {
        this.callback = callback;
    }

    final void setOptions(Options options) {
        this.options = options;
        // The tag becomes the prefix of the script's event URLs; a blank tag makes WebViewState
        // substitute a prefix no URL starts with.
        setUrlPrefix(options.getTag());
        setForwardNavigation(options.isNotifyListeners());
    }

    final Options getOptions() {
        return options;
    }

    /** The view that events name as their target when the options report to the parent. */
    final void setTarget(View target) {
        this.target = new WeakReference<View>(target);
    }

    private View targetOf(WebView webView) {
        // Example: with report-to-parent on and the tracked view still alive, events name that
        // view; if the view was collected, or the option is off, they name the WebView.
        return options.isReportToParent() && target.get() != null ? target.get() : webView;
    }

    /** Runs the report now, or from the main thread's queue when the options say so. */
    private void report(SafeRunnable report) {
        // Checked when the report is made, so events before setCallback are dropped rather than
        // queued.
        if (callback == null) {
            return;
        }
        if (options.isPostAsync()) {
            HandlerDispatcher.postToMain(report);
        } else {
            report.run();
        }
    }

    /**
     * Reports without an extra value: STARTED goes to putArray, STOPPED to putList, FAILED to
     * putNumber, and every other code, LOADED included, to putObject.
     */
    final void report(final int kind, final WebView webView) {
        report(new SafeRunnable() {
            @Override
            public void safeRun() {
                JSONObject data = new JSONObject();
                View view = targetOf(webView);
                switch (kind) {
                    case STARTED:
                        callback.putArray(data, webView, view);
                        break;
                    case STOPPED:
                        callback.putList(data, webView, view);
                        break;
                    case FAILED:
                        callback.putNumber(data, webView, view);
                        break;
                    default:
                        callback.putObject(data, webView, view);
                        break;
                }
            }
        });
    }

    /**
     * Reports with an extra value, passed as the writer's arg before the target view: MESSAGE goes
     * to putObjectWithArg, SCRIPT_EVENT to putListWithArg, and any other code, such as NAVIGATION,
     * to putValueWithArg.
     */
    final void report(final int kind, final WebView webView, final Object extra) {
        report(new SafeRunnable() {
            @Override
            public void safeRun() {
                JSONObject data = new JSONObject();
                View view = targetOf(webView);
                switch (kind) {
                    case MESSAGE:
                        callback.putObjectWithArg(data, webView, extra, view);
                        break;
                    case SCRIPT_EVENT:
                        callback.putListWithArg(data, webView, extra, view);
                        break;
                    default:
                        callback.putValueWithArg(data, webView, extra, view);
                        break;
                }
            }
        });
    }

    /**
     * Both report overloads switch on these codes, so the put method a code reaches depends on the
     * overload it is sent through.
     */
    static final int STARTED = 0;
    static final int STOPPED = 1;
    static final int FAILED = 2;
    static final int LOADED = 3;
    static final int MESSAGE = 4;
    static final int SCRIPT_EVENT = 5;
    static final int NAVIGATION = 6;
}
