package com.dralatec.traceback.ads;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Reads the listeners a {@link View} holds. View keeps them in a holder object; the holder and its fields
 * are found by their types.
 */
final class ViewReflector {
    private ViewReflector() {
    }

    static View.OnClickListener getClickListener(View view) {
        return getListener(view, View.OnClickListener.class);
    }

    static View.OnTouchListener getTouchListener(View view) {
        return getListener(view, View.OnTouchListener.class);
    }

    /** The listener of the given type kept in the view's listener holder; or null. */
    private static <T> T getListener(View view, Class<T> type) {
        try {
            for (Field field : View.class.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.getType().getDeclaringClass() != View.class) {
                    continue;
                }
                field.setAccessible(true);
                Object holder = field.get(view);
                if (holder == null) {
                    continue;
                }
                for (Field inner : holder.getClass().getDeclaredFields()) {
                    if (inner.getType() == type) {
                        inner.setAccessible(true);
                        return type.cast(inner.get(holder));
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logWarning(ViewReflector.class.getSimpleName(), view.getClass().getName(), e);
        }
        return null;
    }
}
