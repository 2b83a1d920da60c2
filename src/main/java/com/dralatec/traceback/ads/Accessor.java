package com.dralatec.traceback.ads;

import java.lang.reflect.Field;

/**
 * Handle on a value reached by reflection: a field of an object, or an element of a collection or map.
 */
public interface Accessor<T> {
    T get();

    void set(T value);

    Field getField();
}
