package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.DralatecConnector;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The runtime context of one page of a connector's rules (also named ActivityAdsManager): finds the
 * page's sections by name (a child page's section overrides its parents'), runs them when their
 * event fires, follows the activities the page names, and runs work on the main and connector threads.
 */
public final class Context2 extends AbstractAdsEventHandler {
    private final CallDispatcher dispatcher;
    private final ScriptBridge bridge;
    private final FieldNode page;
    private final ScopeMap storage;
    private final ScopeMap classRegistry;
    private final ActivityLifecycleTracker activityTracker;
    private final ActivityWatcher activityWatcher;

    public Context2(DralatecConnector connector, CallDispatcher dispatcher, ScriptBridge bridge,
                    FieldNode page, ScopeMap root) {
        super(connector);
        this.dispatcher = dispatcher;
        this.bridge = bridge;
        this.page = page;
        this.storage = new ScopeMap(new SectionMap(), root);
        this.classRegistry = new ScopeMap(new ClassMap(), null, true);
        List<String> activities = page.getAllFieldNames();
        this.activityTracker = new ActivityLifecycleTracker(this, activities);
        ActivityTracker.getInstance().addListener(activityTracker);
        this.activityWatcher = new ActivityWatcher(new ActivityLifecycleListener(this, activities));
    }

    /** Whether the activity is one of those named (by class name or simple name). */
    static boolean isExcludedActivity(Activity activity, List names) {
        return names != null && activity != null && (names.contains(activity.getClass().getName())
                || names.contains(activity.getClass().getSimpleName()));
    }

    static ScopeMap getAdsStorage(Context2 manager) {
        return manager.getAdsStorage();
    }

    /** The page's section of that name, or null. */
    public ScriptAction findAction(String name) {
        return page.findMethod(name);
    }

    public ScriptAction findAdsUnit(String name) {
        return findAction(name);
    }

    ScriptBridge getBridge() {
        return bridge;
    }

    public String getLogTag() {
        return page.getName();
    }

    /** The page's scope: its sections, which scripts call as functions, over the config's globals. */
    public ScopeMap getAdsStorage() {
        return storage;
    }

    /** The native functions that scripts call. */
    public ActionInvoker getAdsProvider() {
        return dispatcher;
    }

    public AdEventTracker getAdsObserver() {
        return getAgent().getAdEventSender();
    }

    /** Classes that scripts name, looked up by name. */
    public ScopeMap getClassRegistry() {
        return classRegistry;
    }

    /**
     * Runs the page's section for the event, once per event: every event comes here first on the
     * caller's thread ({@code now}), then on the connector thread, and bridge callbacks once more after
     * the main thread's queue ({@code afterMainThread}). The page's option of the section's name picks
     * the pass: enabled runs it on the caller's thread, hidden after the main thread, none on the
     * connector thread.
     */
    public EvalResult loadAd(String event, boolean now, boolean afterMainThread, List<Object> args) {
        ScriptAction section = findAction(event);
        if (section == null) {
            return null;
        }
        ItemOption option = page.findField(event);
        boolean onCaller = option != null && option.isEnabled();
        boolean afterMain = option != null && option.isHidden();
        if (now ? !onCaller : onCaller || afterMain != afterMainThread) {
            return null;
        }
        return section.execute(storage, this, args != null ? args : Collections.emptyList());
    }

    @Override
    public synchronized void unregisterFromAllEvents() {
        super.unregisterFromAllEvents();
        ActivityTracker.getInstance().removeListener(activityTracker);
        activityWatcher.stop();
    }

    /** The page's own values, and its sections read by name through the page chain. */
    private final class SectionMap extends HashMap<String, Object> {
        @Override
        public boolean containsKey(Object key) {
            return super.containsKey(key) || key instanceof String && findAction((String) key) != null;
        }

        @Override
        public Object get(Object key) {
            return super.containsKey(key) || !(key instanceof String) ? super.get(key) : findAction((String) key);
        }
    }

    /** The classes that the connector's bridge lets scripts name, else those the app can load. */
    private final class ClassMap extends AbstractMap<String, Object> {
        @Override
        public boolean containsKey(Object key) {
            return get(key) != null;
        }

        @Override
        public Object get(Object key) {
            if (!(key instanceof String)) {
                return null;
            }
            Class found = bridge != null ? bridge.findClass((String) key) : null;
            if (found == null) {
                try {
                    found = Class.forName((String) key);
                } catch (ClassNotFoundException | LinkageError e) {
                    return null;
                }
            }
            return found;
        }

        @Override
        public Set<Map.Entry<String, Object>> entrySet() {
            return Collections.emptySet();
        }
    }
}
