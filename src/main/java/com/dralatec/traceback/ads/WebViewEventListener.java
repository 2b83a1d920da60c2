package com.dralatec.traceback.ads;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

public class WebViewEventListener implements JsonValueWriter {

    @Override
    public void onViewAdded(JSONObject json, Object view, Object webView) {
        onViewRemoved(json, ((WebView) view), ((View) webView));
    }

    @Override
    public void onViewAddedData(
        JSONObject json, Object view, Object data, Object webView
    ) {
        onViewRemovedData(json, ((WebView) view), data, ((View) webView));
    }

    @Override
    public void onViewChanged(
        JSONObject json, Object view, Object webView
    ) {
        onViewFocused(json, ((WebView) view), ((View) webView));
    }

    @Override
    public void onViewRemoved(JSONObject json, Object view, Object webView) {
        onViewAdded(json, ((WebView) view), ((View) webView));
    }

    @Override
    public void onViewRemovedData(
        JSONObject json, Object view, Object data, Object webView
    ) {
        onViewUpdatedData(json, ((WebView) view), data, ((View) webView));
    }

    @Override
    public void onViewUpdated(
        JSONObject json, Object view, Object webView
    ) {
        onViewUpdated(json, ((WebView) view), ((View) webView));
    }

    @Override
    public void onViewUpdatedData(
        JSONObject json, Object view, Object data, Object webView
    ) {
        onViewAddedData(json, ((WebView) view), data, ((View) webView));
    }

    @Override
    public void onViewFocused(
        JSONObject json, Object view, Object webView
    ) {
        onViewChanged(json, ((WebView) view), ((View) webView));
    }

    public void onViewAdded(
        JSONObject json, WebView webView, View view
    ) {

    }

    public void onViewAddedData(
        JSONObject json, WebView webSettings, Object data, View view
    ) {

    }

    public void onViewChanged(
        JSONObject json, WebView webView, View view
    ) {

    }

    public void onViewRemoved(JSONObject json, WebView webView, View view) {

    }

    public void onViewRemovedData(
        JSONObject json, WebView webSettings, Object data, View view
    ) {

    }

    public void onViewUpdated(JSONObject json, WebView webView, View view) {

    }

    public void onViewUpdatedData(
        JSONObject json, WebView webSettings, Object data, View view
    ) {

    }

    public void onViewFocused(
        JSONObject json, WebView webView, View view
    ) {

    }
}
