// Stand-in for Amazon's SDK: not the real SDK; only what this project's code uses.
package com.amazon.device.ads;

import android.app.Activity;
import android.content.res.Configuration;

public class AdActivity extends Activity {
    /** What runs inside the ad activity; it follows the activity's lifecycle. */
    public interface AdActivityAdapter {
        void preOnCreate();

        void onCreate();

        void onResume();

        void onPause();

        void onStop();

        void onDestroy();

        void setActivity(Activity activity);

        boolean onBackPressed();

        void onWindowFocusChanged();

        void onConfigurationChanged(Configuration newConfig);
    }
}
