/*
 * Adapts a ScriptAction into a ViewFilter: each view is wrapped as a one-element list and run by
 * the checker against the connector's ads storage, and the result's boolean value decides
 * acceptance.
 */
package com.dralatec.traceback.ads;

import android.view.View;

import java.util.Collections;

final class ViewMatcher implements ViewFilter {
    private ScriptAction checker;
    private Context2 connector;

    ViewMatcher(Context2 connector, ScriptAction checker) {
        this.connector = connector;
        this.checker = checker;
    }

    @Override
    public final boolean accept(View view) {
        return this.checker.execute(Context2.getAdsStorage(this.connector), this.connector, Collections.singletonList(view)).asBoolean();
    }
}
