package com.dralatec.traceback.ads;

import android.app.Activity;

import org.json.JSONObject;

public final class CallArgs extends ArgHelper {
    private static char[] stringData = {};
    private static long stringSeed = 8767024891965233461L;

    public static Object getConnector(Context2 context) {
        return context.getConnector();
    }

    public static JSONObject getAgentInfo() {
        return ServiceHub.getInstance().getAgentInfo();
    }

    public static long getCurrentTime(Context2 context) {
        return context.getAgent().currentTimeInMilis();
    }

    public static ScriptObject createScriptObject() {
        return new ScriptObject();
    }

    public static Object getContext(Context2 context) {
        return context.getContext();
    }

    public static String getConnectorId(Context2 context) {
        return context.getConnector().getId();
    }

    public static String getStaticKey() {
        return unmask('\u0c89', 7, 0).intern();
    }

    public static JSONObject getLastTouch2(Context2 context) {
        return context.getAgent().getLastTouch();
    }

    public static Activity getCurrentActivity2(Context2 context) {
        return context.getAgent().getCurrentActivity();
    }

    public static String getFullSdkVersion2(Context2 context) {
        return context.getConnector().getFullSdkVersion();
    }

    // Unmasks length chars of stringData starting at offset, using the index-scaled seed and the mask char.
    private static String unmask(char mask, int length, int offset) {
        if (offset + length > stringData.length) return "";
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (int) (stringData[offset + index] ^ index * stringSeed ^ mask);
        }
        return new String(chars);
    }
}
