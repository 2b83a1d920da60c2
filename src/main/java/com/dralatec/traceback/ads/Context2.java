package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.DralatecConnector;

import java.util.List;

/**
 * The runtime context of one page of a connector's rules: what its scripts run against
 * (its sections, its scope, the native functions, the connector's threads).
 */
public abstract class Context2 extends AbstractAdsEventHandler {

    protected Context2(DralatecConnector connector) {
        super(connector);
    }

    /** Whether the activity is one of those named (by class name or simple name). */
    static boolean isExcludedActivity(Activity activity, List names) {
        return names != null && activity != null && (names.contains(activity.getClass().getName())
                || names.contains(activity.getClass().getSimpleName()));
    }

    public abstract String getLogTag();

    /** The page's scope: the config's globals and the page's sections, which scripts call as functions. */
    public abstract ScopeMap getAdsStorage();

    /** The native functions that scripts call. */
    public abstract ActionInvoker getAdsProvider();

    public abstract AdEventTracker getAdsObserver();

    /** Classes that scripts name, looked up by name. */
    public abstract ScopeMap getClassRegistry();

    /** The page's section of that name, or null. */
    public abstract ScriptAction findAdsUnit(String name);

    /** Runs the page's section for the event with the given arguments. */
    public abstract EvalResult loadAd(String event, boolean allowReturn, boolean afterMainThread, List<Object> args);
}
