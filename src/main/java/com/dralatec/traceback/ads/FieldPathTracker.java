package com.dralatec.traceback.ads;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The path of a reflective search (see {@link ReflectiveSearch}): one list of fields per level, where a new level
 * starts at each element of a collection or map. The path of a match is kept to find the same object again.
 */
final class FieldPathTracker {
    private final List<List<Field>> steps = new ArrayList<List<Field>>();

    FieldPathTracker() {
        steps.add(new ArrayList<Field>());
    }

    final void push(Field field) {
        steps.get(steps.size() - 1).add(field);
    }

    final void pop(Field field) {
        List<Field> level = steps.get(steps.size() - 1);
        level.remove(level.size() - 1);
    }

    final void enter() {
        steps.add(new ArrayList<Field>());
    }

    final void exit() {
        steps.remove(steps.size() - 1);
    }

    final List<List<Field>> getSteps() {
        return steps;
    }
}
