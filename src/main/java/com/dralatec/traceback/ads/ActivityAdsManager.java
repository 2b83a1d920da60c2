package com.dralatec.traceback.ads;

import com.dralatec.traceback.DralatecConnector;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One page of a connector's rules at run time: finds its sections by name (a child page's section
 * overrides its parents'), runs them when their event fires, and follows the activities the page names.
 */
public final class ActivityAdsManager extends Context2 {
    private final CallDispatcher dispatcher;
    private final ScriptBridge bridge;
    private final FieldNode page;
    private final ScopeMap storage;
    private final ScopeMap classRegistry;

    public ActivityAdsManager(DralatecConnector connector, CallDispatcher dispatcher, ScriptBridge bridge,
                              FieldNode page, ScopeMap root) {
        super(connector);
        this.dispatcher = dispatcher;
        this.bridge = bridge;
        this.page = page;
        this.storage = new ScopeMap(new SectionMap(), root);
        this.classRegistry = new ScopeMap(new ClassMap(), null, true);
        ActivityTracker.getInstance().addListener(
                new ActivityLifecycleTracker(this, page.getAllFieldNames()));
    }

    static ScopeMap getAdsStorage(ActivityAdsManager manager) {
        return manager.getAdsStorage();
    }

    public ScriptAction findAction(String name) {
        return page.findMethod(name);
    }

    ScriptBridge getBridge() {
        return bridge;
    }

    @Override
    public String getLogTag() {
        return page.getName();
    }

    @Override
    public ScopeMap getAdsStorage() {
        return storage;
    }

    @Override
    public ActionInvoker getAdsProvider() {
        return dispatcher;
    }

    @Override
    public AdEventTracker getAdsObserver() {
        return getAgent().getAdEventSender();
    }

    @Override
    public ScopeMap getClassRegistry() {
        return classRegistry;
    }

    @Override
    public ScriptAction findAdsUnit(String name) {
        return findAction(name);
    }

    @Override
    public EvalResult loadAd(String event, boolean allowReturn, boolean afterMainThread, List<Object> args) {
        ScriptAction section = findAction(event);
        if (section == null) {
            return null;
        }
        EvalResult result = section.execute(storage, this, args != null ? args : Collections.emptyList());
        return allowReturn ? result : null;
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

    /** The classes that the connector's bridge lets scripts name. */
    private final class ClassMap extends AbstractMap<String, Object> {
        @Override
        public boolean containsKey(Object key) {
            return get(key) != null;
        }

        @Override
        public Object get(Object key) {
            return bridge != null && key instanceof String ? bridge.findClass((String) key) : null;
        }

        @Override
        public Set<Map.Entry<String, Object>> entrySet() {
            return Collections.emptySet();
        }
    }
}
