// Stand-in for Tapjoy's SDK: not the real SDK; only what this project's code uses.
package com.tapjoy;

public class TJPlacement {
    private TJPlacementVideoListener videoListener;

    /** No placement name was given to the stand-in: null. */
    public String getName() {
        return null;
    }

    /** No placement listener was given to the stand-in: null. */
    public TJPlacementListener getListener() {
        return null;
    }

    public TJPlacementVideoListener getVideoListener() {
        return videoListener;
    }

    public void setVideoListener(TJPlacementVideoListener listener) {
        this.videoListener = listener;
    }
}
