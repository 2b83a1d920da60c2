/*
 * The constructor indexes every public static method of the LIBRARIES classes by its bare name.
 * invoke tries the bridge's handler first, so a bridge handler can shadow a library function of
 * the same name. Library parameters are filled by type: the context goes where it fits, the scope
 * to a ScopeMap parameter, the argument list where it fits, and null to anything else.
 */
package com.dralatec.traceback.ads;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The native functions that scripts call: the connector's bridge's named handlers first, then the
 * built-in libraries (the public static functions of the {@link ArgHelper} classes), called with the
 * context, the arguments and the scope as their parameters ask.
 */
public final class CallDispatcher implements ActionInvoker {
    private static final Class[] LIBRARIES = {ActionFactory.class, ListenerBinder.class, CallArgs.class,
            ActionDispatcher2.class, MethodDefFactory.class, ExtraChecks.class, MatchFunction.class,
            ViewVisibleFunction.class, AdTargetingFilter.class, MediaPlayerState.class, ReflectiveField.class};

    private final Map<String, Method> functions = new HashMap<>();

    public CallDispatcher() {
        for (Class library : LIBRARIES) {
            for (Method method : library.getDeclaredMethods()) {
                int modifiers = method.getModifiers();
                if (Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers)) {
                    // Only one method is kept per name; a later method with the same name replaces
                    // an earlier one.
                    functions.put(method.getName(), method);
                }
            }
        }
    }

    @Override
    public Object invoke(Context2 context, String name, List<Object> args, ScopeMap scope) {
        ScriptBridge bridge = context.getBridge();
        ScriptBridge.Handler2 handler = bridge != null ? bridge.getHandler(name) : null;
        if (handler != null) {
            return handler.handle(args, new ContextEventCallback(context));
        }
        Method function = functions.get(name);
        if (function == null) {
            // An unknown name throws, with the name itself as the message.
            throw new UnsupportedOperationException(name);
        }
        Class<?>[] types = function.getParameterTypes();
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            // The context test comes first, so a parameter typed Object receives the context, not
            // the scope or the arguments.
            values[i] = types[i].isInstance(context) ? context
                    : types[i] == ScopeMap.class ? scope
                    : types[i].isInstance(args) ? args : null;
        }
        try {
            return function.invoke(null, values);
        } catch (InvocationTargetException e) {
            // Unwrapping the reflection wrapper lets the caller see the function's own
            // RuntimeException; any checked cause is wrapped in a new RuntimeException.
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
