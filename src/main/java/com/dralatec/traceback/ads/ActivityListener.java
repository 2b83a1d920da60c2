/*
 * Callbacks for the app moving to the foreground or background, each given the activity involved.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;

public interface ActivityListener {
    void onActivityForegrounded(Activity activity);

    void onActivityBackgrounded(Activity activity);
}
