// Stand-in for AerServ's SDK: not the real SDK; only what this project's code uses.
package com.aerserv.sdk.view.vastplayer;

import com.aerserv.sdk.controller.listener.PlayPauseListener;
import com.aerserv.sdk.model.vast.MediaFile;

public interface VastPlayerListener {
    void onPrepared();

    void onSuccess(boolean success);

    void onTouch();

    void onFailure(String message);

    void onTime(int position, int duration);

    void onPlayPauseListenerCreated(PlayPauseListener listener);

    void onMediaFileFound(MediaFile mediaFile);

    void onExpanded();

    void onCollapsed();
}
