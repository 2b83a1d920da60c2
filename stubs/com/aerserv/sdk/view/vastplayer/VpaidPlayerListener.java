// Stand-in for AerServ's SDK: not the real SDK; only what this project's code uses.
package com.aerserv.sdk.view.vastplayer;

import com.aerserv.sdk.AerServEvent;
import com.aerserv.sdk.controller.listener.PlayPauseListener;

public interface VpaidPlayerListener {
    void onStop();

    void onComplete();

    void onFailure();

    void onAerServEvent(AerServEvent event);

    void onTime(int position, int duration, Integer value);

    void onPlayPauseListenerCreated(PlayPauseListener listener);
}
