package com.dralatec.traceback.ads;

import android.view.View;

/**
 * Lets a handler's ad pages be followed only while their view is visible on screen.
 */
final class ActivityAdPageCallback implements ViewFilter {
    private final AbstractAdsEventHandler handler;

    ActivityAdPageCallback(AbstractAdsEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean accept(View view) {
        return handler.getAgent().isViewVisible(view);
    }
}
