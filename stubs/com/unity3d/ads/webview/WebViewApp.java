// Stand-in for Unity's SDK: not the real SDK; only what this project's code uses.
package com.unity3d.ads.webview;

import com.unity3d.ads.configuration.Configuration;
import com.unity3d.ads.webview.bridge.Invocation;
import com.unity3d.ads.webview.bridge.NativeCallback;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/** Holds the SDK's web app state; no web app runs behind the stand-in, so nothing is sent to one. */
public class WebViewApp {
    private static WebViewApp currentApp;

    private WebView webView;
    private Configuration configuration;
    private boolean webAppInitialized;
    private boolean webAppLoaded;
    private final Map<String, NativeCallback> callbacks = new HashMap<>();

    public static synchronized WebViewApp getCurrentApp() {
        return currentApp;
    }

    public static synchronized void setCurrentApp(WebViewApp app) {
        currentApp = app;
    }

    public WebView getWebView() {
        return webView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    public void setWebAppInitialized(boolean initialized) {
        webAppInitialized = initialized;
    }

    public boolean isWebAppInitialized() {
        return webAppInitialized;
    }

    public boolean isWebAppLoaded() {
        return webAppLoaded;
    }

    public void setWebAppLoaded(boolean loaded) {
        webAppLoaded = loaded;
    }

    /**
     * This stub always returns false, even after setWebAppLoaded(true), and sends nothing; Unity's
     * sendEvent returns false only while the web app is not loaded, and otherwise passes the event
     * to the web view and returns true.
     */
    public boolean sendEvent(Enum eventCategory, Enum eventType, Object... params) {
        return false;
    }

    public boolean invokeMethod(String className, String methodName, Method callback, Object... params) {
        return false;
    }

    public boolean invokeCallback(Invocation invocation) {
        return false;
    }

    public void addCallback(NativeCallback callback) {
        synchronized (callbacks) {
            callbacks.put(callback.getId(), callback);
        }
    }

    public void removeCallback(NativeCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback.getId());
        }
    }

    public NativeCallback getCallback(String id) {
        synchronized (callbacks) {
            return callbacks.get(id);
        }
    }
}
