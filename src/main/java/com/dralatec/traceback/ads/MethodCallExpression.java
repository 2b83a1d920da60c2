/*
 * Evaluates a script member call: the target, then the arguments left to right, then either the
 * ActionDispatcher's own dispatch or a reflective lookup and invoke. Type expressions, when
 * present, are evaluated after the arguments and must yield Class objects for an exact signature
 * match. A method not found is logged and yields null.
 */
package com.dralatec.traceback.ads;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * A member call {@code target.name<types>(args)}. A target that is an ActionDispatcher handles
 * the call itself; any other target is called by reflection, the method chosen by the given
 * parameter types when there are any, else by the argument values. An exception thrown by the
 * called method goes on to the script (try/catch).
 */
public final class MethodCallExpression extends Expression {
    private final Expression target;
    private final String name;
    private final Expression[] types;
    private final Expression[] args;

    public MethodCallExpression(Expression target, String name, List<Expression> types,
            List<Expression> args, Reference2 location) {
        super(location);
        this.target = target;
        this.name = StringPool.canonicalize(name);
        // A null types list stays null and selects the value-based lookup; an empty list gives an
        // empty array and so an exact lookup for a method with no parameters.
        this.types = types != null ? types.toArray(new Expression[0]) : null;
        this.args = args.toArray(new Expression[0]);
    }

    @Override
    public final EvalResult evaluateNode(ScopeMap scope, Context2 context) {
        Object object = target.evaluate(scope, context).getValue();
        List<Object> values = new ArrayList<>();
        for (Expression arg : args) {
            values.add(arg.evaluate(scope, context).getValue());
        }
        // The dispatcher gets the evaluated values, a callback bound to the context, and the
        // scope; its return becomes the result without reflection.
        if (object instanceof ActionDispatcher) {
            return new EvalResult(((ActionDispatcher) object).dispatch(name, values,
                    new ContextEventCallback(context), scope));
        }
        Method method;
        if (types != null) {
            List<Class> paramTypes = new ArrayList<>();
            for (Expression type : types) {
                paramTypes.add((Class) type.evaluate(scope, context).getValue());
            }
            method = ReflectInvoker.findExactMethod(object, name, paramTypes);
        } else {
            method = ReflectInvoker.findMethod(object, name, values);
        }
        if (method == null) {
            // The call's text, such as x.show(1), is logged together with describeSource's text,
            // and the call yields null instead of throwing.
            Logger3.logError(context.getLogTag(), this + describeSource(), null);
            return new EvalResult(null);
        }
        try {
            return new EvalResult(method.invoke(object, values.toArray()));
        } catch (InvocationTargetException e) {
            // Unwrapping lets the script's try/catch see the method's own exception: unchecked
            // causes pass unchanged, while checked exceptions and errors are wrapped in
            // RuntimeException.
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final String toString() {
        // Type arguments are left out, so calls that differ only in their types print alike.
        return target + "." + name + "(" + joinArgs(args) + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MethodCallExpression that = (MethodCallExpression) o;
        return Objects.equals(target, that.target) && name.equals(that.name)
                && Arrays.equals(types, that.types) && Arrays.equals(args, that.args);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(target, name, Arrays.hashCode(types), Arrays.hashCode(args));
    }
}
