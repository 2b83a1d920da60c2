// Stand-in for Unity's SDK: not the real SDK; only what this project's code uses.
package com.unity3d.ads.video;

import android.content.Context;
import android.widget.VideoView;

public class VideoPlayerView extends VideoView {
    public VideoPlayerView(Context context) {
        super(context);
    }
}
