package com.dralatec.traceback.ads;

import android.view.View;

import java.util.List;

/**
 * ViewVisible Function checks whether the given view is visible.
 */
public final class ViewVisibleFunction extends ArgHelper {

    public static boolean isVisible(Context2 context, List<Object> args) {
        View view = ArgHelper.getArg(args, 0, View.class);
        return context.getAgent().isViewVisible(view);
    }

}
