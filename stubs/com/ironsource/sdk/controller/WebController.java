// Stand-in for ironSource's SDK: not the real SDK; only what this project's code uses.
package com.ironsource.sdk.controller;

import android.content.Context;
import android.webkit.WebView;

public class WebController extends WebView {
    private VideoEventsListener videoEventsListener;

    public WebController(Context context) {
        super(context);
    }

    public void setVideoEventsListener(VideoEventsListener listener) {
        this.videoEventsListener = listener;
    }
}
