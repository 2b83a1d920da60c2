/*
 * Forwards each view-interaction callback from ViewEventHandler to Context2.loadAd as one event.
 * Every handler passes the result of decodeString as the callback name to dispatchEvent, together
 * with the ad JSON, the view, the optional extra data and the activity. The put* overloads take
 * Object arguments and cast them to View and Activity. dispatchEvent prepends a decoded prefix and
 * sends the four values as one list, using the async flag chosen at construction.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.view.View;

import java.util.Arrays;

import org.json.JSONObject;

final class ViewEventSender extends ViewEventHandler {

    private Context2 context;
    /**
     * Sent as loadAd's second argument for every event; it cannot change after construction.
     */
    private boolean async;

    ViewEventSender(Context2 context, boolean async) {
        this.context = context;
        this.async = async;
    }

    @Override
    public void putList(JSONObject ad, Object view, Object activity) {
        // The casts run before dispatch, so a non-null view that is not a View, or an activity
        // that is not an Activity, throws ClassCastException here.
        dispatchEvent(decodeString("").intern(), ad, (View)view, null, (Activity)activity);
    }

    @Override
    public void putValueWithArg(JSONObject ad, Object view, Object additionalData, Object activity) {
        // The WithArg variants pass additionalData through, while the others put null in its slot
        // so the list still has four positions.
        dispatchEvent(decodeString("").intern(), ad, (View)view, additionalData, (Activity)activity);
    }

    @Override
    public void putArray(JSONObject ad, Object view, Object activity) {
        dispatchEvent(decodeString("").intern(), ad, (View)view, null, (Activity)activity);
    }

    @Override
    public void putValue(JSONObject ad, Object view, Object activity) {
        dispatchEvent(decodeString("").intern(), ad, (View)view, null, (Activity)activity);
    }

    @Override
    public void putListWithArg(JSONObject ad, Object view, Object additionalData, Object activity) {
        dispatchEvent(decodeString("").intern(), ad, (View)view, additionalData, (Activity)activity);
    }

    @Override
    public void putNumber(JSONObject ad, Object view, Object activity) {
        dispatchEvent(decodeString("").intern(), ad, (View)view, null, (Activity)activity);
    }

    @Override
    public void putObjectWithArg(JSONObject ad, Object view, Object additionalData, Object activity) {
        dispatchEvent(decodeString("").intern(), ad, (View)view, additionalData, (Activity)activity);
    }

    @Override
    public void putObject(JSONObject ad, Object view, Object activity) {
        dispatchEvent(decodeString("").intern(), ad, (View)view, null, (Activity)activity);
    }

    @Override
    public void handleFocusChangeView(JSONObject ad, View view, Activity activity) {
        dispatchEvent(decodeString("").intern(), ad, view, null, activity);
    }

    @Override
    public void handleItemSelectedView(JSONObject ad, View view, Activity activity) {
        dispatchEvent(decodeString("").intern(), ad, view, null, activity);
    }

    @Override
    public void handleFocusChangeViewWithArg(JSONObject ad, View view, Object additionalData, Activity activity) {
        dispatchEvent(decodeString("").intern(), ad, view, additionalData, activity);
    }

    @Override
    public void handleClickViewWithArg(JSONObject ad, View view, Object additionalData, Activity activity) {
        dispatchEvent(decodeString("").intern(), ad, view, additionalData, activity);
    }

    @Override
    public void handleTouchView(JSONObject ad, View view, Activity activity) {
        dispatchEvent(decodeString("").intern(), ad, view, null, activity);
    }

    @Override
    public void handleLongClickView(JSONObject ad, View view, Activity activity) {
        dispatchEvent(decodeString("").intern(), ad, view, null, activity);
    }

    @Override
    public void handleLongClickViewWithArg(JSONObject ad, View view, Object additionalData, Activity activity) {
        dispatchEvent(decodeString("").intern(), ad, view, additionalData, activity);
    }

    @Override
    public void handleClickView(JSONObject ad, View view, Activity activity) {
        dispatchEvent(decodeString("").intern(), ad, view, null, activity);
    }

    private void dispatchEvent(String callbackName, JSONObject ad, View view, Object additionalData, Activity activity) {
        // Arrays.asList keeps null entries, so ad, view, additionalData and activity always sit at
        // indices 0 to 3. The list is fixed-size.
        context.loadAd(decodeString("").intern() + callbackName, async, false, Arrays.asList(ad, view, additionalData, activity));
    }

    // The first char is the key; every following char is XORed with index * key and a fixed constant.
    private static String decodeString(String toDecode) {
        // For non-empty input, the output is one char shorter than the input, because chars[0]
        // serves only as the key.
        if (toDecode.isEmpty()) return "";

        char[] chars = toDecode.toCharArray();
        char keyChar = chars[0];
        char result[] = new char[chars.length - 1];

        for (int i = 1; i < chars.length; i++) {
            // keyChar * i is computed as an int and widened to long. After the XOR with the long
            // constant, the char cast keeps only the low 16 bits.
            long d = keyChar * i;
            long m = 534507420238211061L;
            result[i - 1] = (char) (chars[i] ^ d ^ m);
        }

        return new String(result);
    }

}
