// Stand-in for Heyzap's SDK: not the real SDK; only what this project's code uses.
package com.heyzap.house.abstr;

import android.app.Activity;

public abstract class AbstractActivity extends Activity {
    public interface AdActionListener {
        void show();

        void resume();

        void skip(Integer total);

        void hide();

        void click();

        void clickUrl(String url, String adUnit);

        void completed();

        void error();

        void restart();

        void progress(int total, float percentage);
    }
}
