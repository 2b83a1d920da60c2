package com.dralatec.traceback.ads;

import java.util.List;

public interface ActionInvoker {

    /**
     * Вызов действия.
     *
     * @param adManager  Рекламный менеджер.
     * @param actionName Имя действия.
     * @param args       Параметры действия.
     * @param scope      Область видимости.
     * @return Результат выполнения.
     */
    Object invoke(Context2 adManager, String actionName, List<Object> args, ScopeMap scope);

}
