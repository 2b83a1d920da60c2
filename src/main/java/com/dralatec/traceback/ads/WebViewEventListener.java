/*
 * Adapts the generic JsonValueWriter callbacks to typed WebView event hooks. Each put method casts
 * its second argument to WebView and its last to View, then forwards them, with the JSON object
 * and any extra data, to one on-method. Every hook is empty except onWebViewAdded, which calls
 * handleEvent, so subclasses override only the events they care about.
 */
package com.dralatec.traceback.ads;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

public class WebViewEventListener implements JsonValueWriter {

    /**
     * The casts throw ClassCastException when the writer passes objects of other types, while null
     * values pass through unchanged.
     */
    @Override
    public void putValue(JSONObject json, Object view, Object webView) {
        onWebViewAdded(json, ((WebView) view), ((View) webView));
    }

    @Override
    public void putValueWithArg(
        JSONObject json, Object view, Object data, Object webView
    ) {
        onWebViewAddedData(json, ((WebView) view), data, ((View) webView));
    }

    /**
     * Writer methods map to events by position rather than by name: putArray goes to changed,
     * putList to removed, putObject to updated, and putNumber to focused.
     */
    @Override
    public void putArray(
        JSONObject json, Object view, Object webView
    ) {
        onWebViewChanged(json, ((WebView) view), ((View) webView));
    }

    @Override
    public void putList(JSONObject json, Object view, Object webView) {
        onWebViewRemoved(json, ((WebView) view), ((View) webView));
    }

    @Override
    public void putListWithArg(
        JSONObject json, Object view, Object data, Object webView
    ) {
        onWebViewRemovedData(json, ((WebView) view), data, ((View) webView));
    }

    @Override
    public void putObject(
        JSONObject json, Object view, Object webView
    ) {
        onWebViewUpdated(json, ((WebView) view), ((View) webView));
    }

    @Override
    public void putObjectWithArg(
        JSONObject json, Object view, Object data, Object webView
    ) {
        onWebViewUpdatedData(json, ((WebView) view), data, ((View) webView));
    }

    @Override
    public void putNumber(
        JSONObject json, Object view, Object webView
    ) {
        onWebViewFocused(json, ((WebView) view), ((View) webView));
    }

    public void onWebViewRemoved(
        JSONObject json, WebView webView, View view
    ) {

    }

    public void onWebViewUpdatedData(
        JSONObject json, WebView webSettings, Object data, View view
    ) {

    }

    public void onWebViewFocused(
        JSONObject json, WebView webView, View view
    ) {

    }

    public void onWebViewAdded(JSONObject json, WebView webView, View view) {
        handleEvent();
    }

    /** Called for each view added, unless onWebViewAdded is overridden. */
    public void handleEvent() {
    }

    public void onWebViewAddedData(
        JSONObject json, WebView webSettings, Object data, View view
    ) {

    }

    public void onWebViewUpdated(JSONObject json, WebView webView, View view) {

    }

    public void onWebViewRemovedData(
        JSONObject json, WebView webSettings, Object data, View view
    ) {

    }

    public void onWebViewChanged(
        JSONObject json, WebView webView, View view
    ) {

    }
}
