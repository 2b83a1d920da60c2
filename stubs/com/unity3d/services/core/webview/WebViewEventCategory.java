// Stand-in for Unity's SDK: not the real SDK; only what this project's code uses.
package com.unity3d.services.core.webview;

public enum WebViewEventCategory {
    ADUNIT,
    BROADCAST,
    CACHE,
    CONNECTIVITY,
    LIFECYCLE,
    REQUEST,
    RESOLVE,
    STORAGE,
    VIDEOPLAYER
}
