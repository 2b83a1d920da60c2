package com.dralatec.traceback.ads;

import android.content.Context;

import com.yandex.metrica.YandexMetrica;

import java.util.Map;

/**
 * Yandex AppMetrica's attribution: asks AppMetrica for the deferred deep link parameters and reports them under the
 * name of AppMetrica's class.
 */
final class YandexTracker implements AttributionStarter {

    @Override
    public final void start(Context context, final AttributionListener2 listener) {
        YandexMetrica.requestDeferredDeeplinkParameters(new com.yandex.metrica.DeferredDeeplinkParametersListener() {
            @Override
            public void onParametersLoaded(Map<String, String> parameters) {
                listener.logEvent(YandexMetrica.class.getName(), parameters, null);
            }

            @Override
            public void onError(com.yandex.metrica.DeferredDeeplinkParametersListener.Error error, String referrer) {
                Logger3.logDebug(YandexTracker.class.getSimpleName(), String.valueOf(error));
            }
        });
    }
}
