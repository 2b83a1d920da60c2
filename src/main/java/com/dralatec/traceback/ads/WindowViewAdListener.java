/*
 * Fans every JsonValueWriter call out to two WebViewEventListeners. The direct one is called at
 * once on the caller's thread; then the same call with the same arguments is queued through the
 * handler to run on its connector thread for the other. Both receive the very same JSONObject
 * instance, so it is shared across the two threads. Because the direct call comes first, an
 * exception from it means the connector call is never queued.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

/**
 * Hands each event of window views (and the WebViews in them) on to two handlers: the first at once, on the thread of the event,
 * the second on the connector thread.
 */
final class WindowViewAdListener implements JsonValueWriter {
    private final AbstractAdsEventHandler handler;
    private final WebViewEventListener direct;
    private final WebViewEventListener onConnector;

    /**
     * All three references are kept as given, with no null checks; the handler supplies both the
     * connector thread and the WebView script.
     */
    WindowViewAdListener(AbstractAdsEventHandler handler, WebViewEventListener direct, WebViewEventListener onConnector) {
        this.handler = handler;
        this.direct = direct;
        this.onConnector = onConnector;
    }

    /** The JavaScript the handler's connector injects into the pages of WebViews. */
    String getWebViewJs() {
        // Read from the handler on each call rather than cached here.
        return handler.getWebViewJs();
    }

    @Override
    public void putValue(final JSONObject json, final Object key, final Object value) {
        direct.putValue(json, key, value);
        // The parameters are final so the anonymous SafeRunnable can capture them for the later
        // run on the connector thread.
        handler.runOnConnectorThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                onConnector.putValue(json, key, value);
            }
        });
    }

    @Override
    public void putValueWithArg(final JSONObject json, final Object key, final Object arg, final Object value) {
        // The with-arg variants keep arg in the same position for both listeners, between key and
        // value.
        direct.putValueWithArg(json, key, arg, value);
        handler.runOnConnectorThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                onConnector.putValueWithArg(json, key, arg, value);
            }
        });
    }

    @Override
    public void putArray(final JSONObject json, final Object key, final Object value) {
        direct.putArray(json, key, value);
        handler.runOnConnectorThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                onConnector.putArray(json, key, value);
            }
        });
    }

    @Override
    public void putObject(final JSONObject json, final Object key, final Object value) {
        direct.putObject(json, key, value);
        handler.runOnConnectorThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                onConnector.putObject(json, key, value);
            }
        });
    }

    @Override
    public void putObjectWithArg(final JSONObject json, final Object key, final Object arg, final Object value) {
        // The direct listener has returned before the connector task is even queued, so it always
        // sees the event first.
        direct.putObjectWithArg(json, key, arg, value);
        handler.runOnConnectorThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                onConnector.putObjectWithArg(json, key, arg, value);
            }
        });
    }

    @Override
    public void putList(final JSONObject json, final Object key, final Object value) {
        direct.putList(json, key, value);
        handler.runOnConnectorThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                onConnector.putList(json, key, value);
            }
        });
    }

    @Override
    public void putListWithArg(final JSONObject json, final Object key, final Object arg, final Object value) {
        direct.putListWithArg(json, key, arg, value);
        handler.runOnConnectorThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                onConnector.putListWithArg(json, key, arg, value);
            }
        });
    }

    @Override
    public void putNumber(final JSONObject json, final Object key, final Object value) {
        // Same two-step hand-off as every other put method; the connector listener's call may
        // still be pending after this method has returned.
        direct.putNumber(json, key, value);
        handler.runOnConnectorThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                onConnector.putNumber(json, key, value);
            }
        });
    }
}
