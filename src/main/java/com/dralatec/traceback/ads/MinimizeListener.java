package com.dralatec.traceback.ads;

/**
 * Told when the {@link ToolbarView}'s minimize button folds the panel away or opens it again.
 */
public interface MinimizeListener {
    void onMinimize();

    void onExpand();
}
