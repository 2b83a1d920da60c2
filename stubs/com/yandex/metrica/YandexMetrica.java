// Stand-in for Yandex AppMetrica's SDK: not the real SDK; only what this project's code uses.
package com.yandex.metrica;

public class YandexMetrica {
    private static DeferredDeeplinkParametersListener deferredDeeplinkParametersListener;

    public static void requestDeferredDeeplinkParameters(DeferredDeeplinkParametersListener listener) {
        deferredDeeplinkParametersListener = listener;
    }
}
