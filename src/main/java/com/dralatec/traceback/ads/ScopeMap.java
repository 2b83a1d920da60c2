package com.dralatec.traceback.ads;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Variables of a script scope, with a parent chain. A name is read from the nearest scope that
 * holds or declares it; an assignment goes to that scope, or to this one when none does. A
 * root scope (a config's globals) ends {@link #getRoot()}; values that are still parsed
 * expressions (global initializers) are evaluated on their first read. Script-defined
 * functions are ScriptAction values.
 */
public final class ScopeMap {
    private final Map<String, Object> vars;
    private final ScopeMap parent;
    private final boolean root;
    private final Set<String> declaredKeys = new HashSet<>();

    public ScopeMap(Map<String, Object> vars, ScopeMap parent) {
        this(vars, parent, false);
    }

    public ScopeMap(Map<String, Object> vars, ScopeMap parent, boolean root) {
        this.vars = vars != null ? vars : new HashMap<String, Object>();
        this.parent = parent;
        this.root = root;
    }

    /** The top scope shared by every config root: holds no names of its own. */
    public static ScopeMap createTypeRegistry() {
        return new ScopeMap(new HashMap<String, Object>(), null, true);
    }

    /** The nearest root scope (the config's globals), or the top of the chain. */
    public ScopeMap getRoot() {
        ScopeMap scope = this;
        while (!scope.root && scope.parent != null) {
            scope = scope.parent;
        }
        return scope;
    }

    /** Declares names that live in this scope even while unset (they read as null). */
    public void declareKeys(List<String> keys) {
        if (keys != null) {
            declaredKeys.addAll(keys);
        }
    }

    private ScopeMap findHolder(String name) {
        for (ScopeMap scope = this; scope != null; scope = scope.parent) {
            if (scope.vars.containsKey(name) || scope.declaredKeys.contains(name)) {
                return scope;
            }
        }
        return null;
    }

    /** Value of the variable; throws NoSuchElementException when no scope holds or declares it. */
    public Object get(String name) {
        ScopeMap holder = findHolder(name);
        if (holder == null) {
            throw new NoSuchElementException(name);
        }
        return holder.read(name);
    }

    private synchronized Object read(String name) {
        Object value = vars.get(name);
        if (value instanceof Expression) {
            value = ((Expression) value).evaluate(this, null).getValue();
            vars.put(name, value);
        }
        return value;
    }

    /** Sets the variable in the scope that holds or declares it, else in this scope. */
    public void put(String name, Object value) {
        ScopeMap holder = findHolder(name);
        (holder != null ? holder : this).write(name, value);
    }

    private synchronized void write(String name, Object value) {
        vars.put(name, value);
    }

    /** The script-defined function of that name, or null. */
    public ScriptAction findFunction(String name) {
        ScopeMap holder = findHolder(name);
        Object value = holder != null ? holder.read(name) : null;
        return value instanceof ScriptAction ? (ScriptAction) value : null;
    }
}
