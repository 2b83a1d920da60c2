// Stand-in for Fyber's SDK: not the real SDK; only what this project's code uses.
package com.fyber.inneractive.sdk.activities;

import android.app.Activity;
import android.view.ViewGroup;

public class InneractiveFullscreenAdActivity extends Activity {
    public ViewGroup getLayout() {
        return null;
    }
}
