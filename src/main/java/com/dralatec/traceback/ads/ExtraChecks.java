package com.dralatec.traceback.ads;

import java.util.List;

import org.json.JSONObject;

public final class ExtraChecks extends ArgHelper {
    public static boolean hasImpExtra2(Context2 context, List<Object> args) {
        return context.getAgent().hasImpExtra(getArg(args, 0, JSONObject.class));
    }

    public static JSONObject getCurrentJson(Context2 context) {
        return context.getCurrentJson();
    }
}
