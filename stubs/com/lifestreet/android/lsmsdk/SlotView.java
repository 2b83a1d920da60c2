// Stand-in for LifeStreet's SDK: not the real SDK; only what this project's code uses.
package com.lifestreet.android.lsmsdk;

import android.content.Context;
import android.widget.FrameLayout;

public class SlotView extends FrameLayout {
    public SlotView(Context context) {
        super(context);
    }
}
