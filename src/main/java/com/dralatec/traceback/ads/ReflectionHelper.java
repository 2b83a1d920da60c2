package com.dralatec.traceback.ads;

/**
 * The SDK's reflection tools side by side, made on first use: the {@link FieldFinder} (fields by type and modifiers)
 * and the {@link ReflectiveSearch} (deep search through an object graph).
 */
final class ReflectionHelper {
    private FieldFinder fieldFinder;
    private ReflectiveSearch finder;

    final synchronized void prepare() {
        if (fieldFinder == null) {
            fieldFinder = new FieldFinder();
        }
        if (finder == null) {
            finder = new ReflectiveSearch();
        }
    }

    final synchronized FieldFinder getFieldFinder() {
        prepare();
        return fieldFinder;
    }

    final synchronized ReflectiveSearch getFinder() {
        prepare();
        return finder;
    }
}
