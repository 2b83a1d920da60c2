// Stand-in for MoPub's SDK: not the real SDK; only what this project's code uses.
package com.mopub.mobileads;

import android.content.Context;
import android.view.GestureDetector;

public class ViewGestureDetector extends GestureDetector {
    public ViewGestureDetector(Context context, GestureDetector.OnGestureListener listener) {
        super(context, listener);
    }

    public boolean isClicked() {
        return false;
    }
}
