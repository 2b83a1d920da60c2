package com.dralatec.traceback.ads;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

final class JsonCallAdapter implements EventListener2 {
    private ScriptAction method;
    private ScopeMap target;
    private Context2 context;

    JsonCallAdapter(ScriptAction f, ScopeMap target, Context2 context) {
        this.method = f;
        this.target = target;
        this.context = context;
    }

    @Override
    public final JSONObject onEvent(String name, JSONObject json) {
        List<Object> args = Arrays.asList((Object)name, (Object)json);
        return (JSONObject) method.execute(target, context, args).getValue();
    }
}
