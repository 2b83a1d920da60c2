/*
 * Wraps a JSONObject payload with a string id, which defaults to a random UUID, and serializes
 * both into a new JSON object. The two key names are built at call time by decodeString, which
 * XORs each input char with per-index state and fixed static values.
 */
package com.dralatec.traceback.ads;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonEnvelope {

    private static long keySeed = -5165743017069779415L;
    private static char xorChar;
    private static int xorSalt;

    private JSONObject payload;
    private String id;

    JsonEnvelope(JSONObject payload){
        this(payload, UUID.randomUUID().toString());
    }
    JsonEnvelope(JSONObject payload, String id) {
        this.payload = payload;
        this.id = id;
    }

    /**
     * Builds a fresh object on each call; the payload goes in by reference, so later edits to it
     * appear in the output.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(decodeString("", "", '\0', 0, "").intern(), payload);
        json.put(decodeString("", "", '\u84c3', 0, "").intern(), id);
        return json;
    }

    public final JSONObject getPayload(){
        return this.payload;
    }

    public final String getId(){
        return this.id;
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(String enc, String k, char ini, int step, String alphabet) {
        if (enc == null || enc.isEmpty()) return "";
        final char[] source = (alphabet != null) ? alphabet.toCharArray() : null;
        final char[] mix = (k != null) ? k.toCharArray() : null;
        final char[] text = (enc != null) ? enc.toCharArray() : null;
        final char[] strA = (char[]) source.clone();
        final char[] strB = (char[]) mix.clone();
        strA[0] ^= ini;
        strB[2] += step;
        final char[] result = new char[text.length];
        for (int n = 0; n < result.length; n++) {
            // The state advances once per index, and only its first four chars are read, in
            // rotating order: n=0 reads index 3 and n=1 reads index 0.
            CharMixer.mixStep(strA, strB, n);
            result[n] = (char) (text[n] ^ strA[(n + 3) % 4] ^ keySeed ^ xorSalt ^ xorChar);
        }
        return new String(result);
    }

}
