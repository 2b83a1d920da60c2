// Stand-in for MoPub's SDK: not the real SDK; only what this project's code uses.
package com.mopub.mobileads;

import android.content.Context;
import android.widget.VideoView;

public class VastVideoView extends VideoView {
    public VastVideoView(Context context) {
        super(context);
    }
}
