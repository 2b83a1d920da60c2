/*
 * Declares how a value of type T is written under a key of type K into an org.json JSONObject,
 * with separate methods for plain values, arrays, objects, lists and numbers, some of which take
 * an extra argument.
 */
package com.dralatec.traceback.ads;

import org.json.JSONObject;

public interface JsonValueWriter<K, T> {
    void putValue(JSONObject json, K key, T value);

    void putValueWithArg(JSONObject json, K key, Object arg, T value);

    void putArray(JSONObject json, K key, T value);

    void putObject(JSONObject json, K key, T value);

    void putObjectWithArg(JSONObject json, K key, Object arg, T value);

    void putList(JSONObject json, K key, T value);

    void putListWithArg(JSONObject json, K key, Object arg, T value);

    void putNumber(JSONObject json, K key, T value);
}
