/*
 * Predicate that decides whether a given View is accepted.
 */
package com.dralatec.traceback.ads;

import android.view.View;

public interface ViewFilter
{
    public abstract boolean accept(View view);
}
