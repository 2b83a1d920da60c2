package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the bridge of one ad network: exposes the network's classes to scripts by name, the network's
 * SDK version, and named handlers that scripts call (mostly to install listener proxies); the proxies
 * report the network's events through the dispatch methods below to the page's EventCallback.
 */
public abstract class ScriptBridge {

    /** A named native function of a bridge, called by scripts with their arguments. */
    public interface Handler2 {
        Object handle(List<Object> args, EventCallback callback);
    }

    /** Another name of {@link Handler2}. */
    public interface CallHandler extends Handler2 {
    }

    /** Another name of {@link Handler2}. */
    public interface Hook extends Handler2 {
    }

    private final String id;
    private final IAgent agent;
    private volatile String placement;
    private Map<String, ? extends Handler2> handlers;

    protected ScriptBridge(String id, IAgent agent) {
        this.id = id;
        this.agent = agent;
    }

    /** The network's class (or proxy class) a script names, or null. */
    abstract Class findClass(String name);

    /** The network's SDK version. */
    public String computePlacement() {
        return getPlacement();
    }

    public String getPlacement() {
        return placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public boolean hasPlacement() {
        return placement != null && placement.length() > 0;
    }

    /** The named handlers of this bridge; built once through {@link #getHandler(String)}. */
    Map<String, ? extends Handler2> createHandlers() {
        return new HashMap<String, Handler2>();
    }

    public final Handler2 getHandler(String name) {
        Map<String, ? extends Handler2> map;
        synchronized (this) {
            if (handlers == null) {
                Map<String, ? extends Handler2> created = createHandlers();
                handlers = created != null ? created : Collections.<String, Handler2>emptyMap();
            }
            map = handlers;
        }
        return map.get(name);
    }

    public final String getId() {
        return id;
    }

    public final IAgent getAgent() {
        return agent;
    }

    /** Reports an event of a listener proxy to the page's callback; never throws into the ad network's code. */
    protected final void invokeCallback2(Object proxy, EventCallback callback, String event, Object... args) {
        if (callback == null) {
            return;
        }
        List<Object> list = args != null ? new ArrayList<Object>(Arrays.asList(args)) : new ArrayList<Object>();
        try {
            callback.onEvent(event, list);
        } catch (Throwable error) {
            if (agent != null) {
                agent.sendErrorForIntegration(proxy != null ? proxy.getClass().getName() : getClass().getName(), event, id, error);
            }
        }
    }

    protected final void invokeCallback(Object proxy, EventCallback callback, String event, Object... args) {
        invokeCallback2(proxy, callback, event, args);
    }

    protected final void dispatch(Object proxy, EventCallback callback, String event, Object... args) {
        invokeCallback2(proxy, callback, event, args);
    }

    /** The argument at the index, checked against the type (null stays null). */
    protected static <T> T getArg(List<Object> args, int index, Class<T> type) {
        return type.cast(args.get(index));
    }
}
