package com.dralatec.traceback.ads;

import android.content.Context;

import com.tenjin.android.TenjinSDK;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * Tenjin's attribution: takes the Tenjin instance that the app made (its static field, found by reflection), asks it
 * for the attribution info and reports it under the name of Tenjin's SDK class.
 */
final class TenjinTracker implements AttributionStarter {
    private final ReflectionHelper reflector = new ReflectionHelper();

    @Override
    public final void start(Context context, final AttributionListener2 listener) {
        try {
            Field field = reflector.getFieldFinder().findFieldByCriteria(TenjinSDK.class, TenjinSDK.class,
                    Modifier.STATIC, true, 0, 0, false, 0);
            if (field == null) {
                return;
            }
            field.setAccessible(true);
            TenjinSDK tenjin = (TenjinSDK) field.get(null);
            if (tenjin == null) {
                return;
            }
            tenjin.getAttributionInfo(new com.tenjin.android.AttributionInfoCallback() {
                @Override
                public void onSuccess(Map<String, String> data) {
                    listener.logEvent(TenjinSDK.class.getName(), data, null);
                }
            });
        } catch (Throwable e) {
            Logger2.logWarning(TenjinTracker.class.getSimpleName(), e.getLocalizedMessage(), e);
        }
    }
}
