package com.dralatec.traceback.ads;

import java.util.List;

public interface ActionDispatcher {

    /**
     * Диспетчер действий.
     *
     * @param actionName   Имя действия.
     * @param args         Параметры действия.
     * @param eventHandler Обработчик событий.
     * @param scope        Область видимости.
     * @return Результат выполнения.
     */
    Object dispatch(String actionName, List<Object> args, EventCallback eventHandler, ScopeMap scope);

}
