/*
 * Decides whether a rule accepts a field accessor, optionally by running a script action for the
 * verdict. The Builder sets a type matcher and a handler key on one ActionRule. apply first
 * filters by the matcher, then looks up the key through Context2.findAdsUnit and returns that
 * action's boolean result.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

public final class ActionRule {

    /**
     * Holds at most one matcher, since each Builder type method replaces it; null lets every
     * accessor past the type check.
     */
    private TypeMatcher matcher;
    private String handlerKey;

    /**
     * Применить правило к цели.
     *
     * @param accessor Цель выполнения.
     * @param scope    Область видимости.
     * @param manager  Рекламный менеджер.
     * @param params   Параметры метода.
     * @return Результат правила.
     */
    public final boolean apply(Accessor accessor, ScopeMap scope, Context2 manager, List<Object> params) {
        if (matcher != null && !matcher.matches(accessor)) return false;

        // With no key, or no unit found for it, the rule falls through and accepts the accessor.
        if (handlerKey != null) {
            ScriptAction action = manager.findAdsUnit(handlerKey);
            if (action != null) {
                // The copy keeps the caller's list unchanged; for params [a, b] the action
                // receives [accessor, a, b].
                List<Object> args = new ArrayList<>(params);
                args.add(0, accessor);
                return action.execute(scope, manager, args).asBoolean();
            }
        }
        return true;
    }

    public static final class Builder {
        /**
         * Every builder call mutates this same instance, and build returns it without copying, so
         * later builder calls still change the built rule.
         */
        private ActionRule rule = new ActionRule();

        public final Builder exactType(Class<?> type) {
            rule.matcher = new ExactTypeMatcher(type);
            return this;
        }

        public final Builder assignableType(Class<?> type) {
            rule.matcher = new AssignableTypeMatcher(type);
            return this;
        }

        public final Builder instanceOf(Class<?> type) {
            rule.matcher = new InstanceOfMatcher(type);
            return this;
        }

        public final ActionRule build() {
            return rule;
        }

        public final Builder withHandlerKey(String key) {
            rule.handlerKey = key;
            return this;
        }
    }

    abstract static class TypeMatcher {
        private Class<?> type;

        TypeMatcher(Class<?> type) {
            this.type = type;
        }

        final Class<?> getType2() {
            return type;
        }

        abstract boolean matches(Accessor accessor);
    }

    static final class ExactTypeMatcher extends TypeMatcher {
        ExactTypeMatcher(Class<?> type) {
            super(type);
        }

        @Override
        public final boolean matches(Accessor accessor) {
            // Compares the field's declared type for equality, so a subclass-typed field does not
            // match.
            return getType2().equals(accessor.getField().getType());
        }
    }

    static final class AssignableTypeMatcher extends TypeMatcher {
        AssignableTypeMatcher(Class<?> type) {
            super(type);
        }

        @Override
        public final boolean matches(Accessor accessor) {
            // Matches when the declared field type is the given type or a subtype or
            // implementation of it.
            return getType2().isAssignableFrom(accessor.getField().getType());
        }
    }

    static final class InstanceOfMatcher extends TypeMatcher {
        InstanceOfMatcher(Class<?> type) {
            super(type);
        }

        @Override
        final boolean matches(Accessor accessor) {
            // Tests the field's current value rather than its declared type, so a null value never
            // matches.
            return getType2().isInstance(accessor.get());
        }
    }
}
