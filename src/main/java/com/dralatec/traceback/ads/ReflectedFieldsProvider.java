/*
 * Supplies the fields that a reflective search walks for an object. It first readies the shared
 * reflector, then collects the instance's declared fields using the name list given at
 * construction.
 */
package com.dralatec.traceback.ads;

import java.lang.reflect.Field;
import java.util.List;

final class ReflectedFieldsProvider implements FieldProvider {
    private List excludedNames;

    ReflectedFieldsProvider(List hints) {
        excludedNames = hints;
    }

    @Override
    public final Field[] getDeclaredFields(Object instance) {
        WebViewClientHelper.reflector.prepare();
        return FieldFinder.collectDeclaredFields(instance.getClass(), true, -1, excludedNames);
    }
}
