// Stand-in for Yandex AppMetrica's SDK: not the real SDK; only what this project's code uses.
package com.yandex.metrica;

import java.util.Map;

public interface DeferredDeeplinkParametersListener {
    enum Error {
    }

    void onParametersLoaded(Map<String, String> parameters);

    void onError(Error error, String referrer);
}
