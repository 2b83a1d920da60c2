package com.dralatec.traceback.ads;

import java.util.List;

import org.json.JSONArray;

/**
 * Match Function checks whether a string matches any entry of the given list.
 */
public final class MatchFunction extends ArgHelper {

    public static boolean matchesString(Context2 context, List<Object> args) {
        String str = ArgHelper.getArg(args, 0, String.class);
        JSONArray regex = new JSONArray(ArgHelper.getArg(args, 1, List.class));
        return context.getAgent().matchesOne(str, regex);
    }

}
