package com.dralatec.traceback.ads;

import java.util.List;

public interface EventCallback {

    /**
     * Получено событие.
     *
     * @param eventType Тип события.
     * @param params    Аргументы события.
     */
    void onEvent(String eventType, List<Object> params);

}
