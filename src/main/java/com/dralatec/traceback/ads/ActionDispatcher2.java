package com.dralatec.traceback.ads;

import java.util.List;

public final class ActionDispatcher2 extends ArgHelper {
    public static <T> Accessor<T> dispatch(ScopeMap target, Context2 context, List<Object> args) {
        Object key = getArg(args, 0, Object.class);
        EventRequest ev = getArg(args, 1, EventRequest.class);
        List<Object> list = getListArg(args, 2);

        if (ev != null) {
            RequestParams request = ev.build(new ResponseFilter() {
                @Override
                public final boolean accept(Accessor result) {
                    return ev.getResult().apply(result, target, context, list);
                }
            });
            return context.getAgent().submit(key, request);
        }
        return null;
    }

    public static Object invoke(ScopeMap target, Context2 context, List<Object> args) {
        Accessor<Object> result = dispatch(target, context, args);
        return result != null ? result.get() : null;
    }
}
