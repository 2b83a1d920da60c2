/*
 * Turns the eight untyped JsonValueWriter callbacks into typed methods, one each, so subclasses
 * override only the events they care about. The routing does not follow the names: putValue calls
 * onHide, putArray calls onClose, putObject calls onOpen, putList calls onShow, putListWithArg
 * calls onCloseWithExtra and putNumber calls onRefresh. Only onOpen does anything by default.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

// Casts the untyped callbacks to WebView/Activity; the typed handlers do nothing unless overridden.
public class WebViewCallbackAdapter implements JsonValueWriter {
    @Override
    public void putValue(JSONObject json, Object view, Object activity) {
        // A non-null view that is not a WebView, or a non-null activity that is not an Activity,
        // throws ClassCastException here. A null passes through unchanged.
        onHide(json, (WebView) view, (Activity) activity);
    }

    @Override
    public void putValueWithArg(JSONObject json, Object view, Object extra, Object activity) {
        // The extra argument is passed on uncast, so its type is left to the handler.
        onHideWithExtra(json, (WebView) view, extra, (Activity) activity);
    }

    @Override
    public void putArray(JSONObject json, Object view, Object activity) {
        onClose(json, (WebView) view, (Activity) activity);
    }

    @Override
    public void putObject(JSONObject json, Object view, Object activity) {
        onOpen(json, (WebView) view, (Activity) activity);
    }

    @Override
    public void putObjectWithArg(JSONObject json, Object view, Object extra, Object activity) {
        onOpenWithExtra(json, (WebView) view, extra, (Activity) activity);
    }

    @Override
    public void putList(JSONObject json, Object view, Object activity) {
        onShow(json, (WebView) view, (Activity) activity);
    }

    @Override
    public void putListWithArg(JSONObject json, Object view, Object extra, Object activity) {
        // This list callback reaches the close handler with an extra, not a show handler.
        onCloseWithExtra(json, (WebView) view, extra, (Activity) activity);
    }

    @Override
    public void putNumber(JSONObject json, Object view, Object activity) {
        // The number callback is routed to onRefresh.
        onRefresh(json, (WebView) view, (Activity) activity);
    }

    public void onOpen(JSONObject json, WebView webView, Activity activity) {
        // Only the activity is forwarded, so json and webView are dropped on the default open
        // path.
        handle(activity);
    }

    /** Called with the activity of each page opened, unless onOpen is overridden. */
    protected void handle(Activity activity) {
    }

    /**
     * Like the handlers below, this is an empty default that subclasses replace.
     */
    public void onOpenWithExtra(JSONObject json, WebView webView, Object extra, Activity activity) {
    }

    public void onClose(JSONObject json, WebView webView, Activity activity) {
    }

    public void onCloseWithExtra(JSONObject json, WebView webView, Object extra, Activity activity) {
    }

    public void onShow(JSONObject json, WebView webView, Activity activity) {
    }

    public void onHide(JSONObject json, WebView webView, Activity activity) {
    }

    public void onHideWithExtra(JSONObject json, WebView webView, Object extra, Activity activity) {
    }

    public void onRefresh(JSONObject json, WebView webView, Activity activity) {
    }
}
