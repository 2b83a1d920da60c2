/*
 * Holds a map from canonicalized keys to value expressions and evaluates it into an org.json
 * JSONObject. Each value is evaluated in map iteration order, and its plain value is stored under
 * its key. A JSONException on put is logged with the context log tag and a description of the
 * source, and evaluation goes on with the next key. toString renders the entries between decoded
 * delimiter constants, and equals and hashCode delegate to the entries map.
 */
package com.dralatec.traceback.ads;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ObjectExpression extends Expression {
    /**
     * decodeString subtracts this value from every decoded character.
     */
    private static int decodeKey2 = 111;
    private static int counterA;
    private static int counterB = 1;
    /**
     * A HashMap, so evaluation order and printed order follow hash iteration order, not the order
     * of the caller's map.
     */
    private Map<String, Expression> entries = new HashMap<>();

    public ObjectExpression(Map<String, Expression> entries, Reference2 start) {
        super(start);
        // Keys are canonicalized and copied into this instance's own map, so later changes to the
        // caller's map do not affect it. The value expressions themselves are shared.
        for (String key : entries.keySet()) {
            this.entries.put(StringPool.canonicalize(key), entries.get(key));
        }
    }

    @Override
    public final EvalResult evaluateNode(ScopeMap scope, Context2 context) {
        JSONObject jo = new JSONObject();
        Iterator<String> it = this.entries.keySet().iterator();
        while ((it.hasNext() ? 49 : 36) != 36) {
            int next = counterA + 25;
            counterB = next % 128;
            int parity = next % 2;
            String name = it.next();
            // Each value is fully evaluated, and only the plain value from its EvalResult goes
            // into the JSON object.
            EvalResult value = this.entries.get(name).evaluate(scope, context);
            try {
                jo.put(name, value.getValue());
            } catch (JSONException e) {
                Logger3.logError(context.getLogTag(),
                        new StringBuilder()
                        .append(decodeString("",
                        false, 25, 8, 206).intern()).append(describeSource()).toString(), e);
            }
        }
        EvalResult objectResult = new EvalResult(jo);
        int next = counterB + 85;
        counterA = next % 128;
        if ((next % 2 != 0 ? 12 : 67) != 12) {
            return objectResult;
        }
        // always throws NullPointerException
        int nullLength = ((Object[]) null).length;
        return objectResult;
    }

    @Override
    public final String toString() {
        // The text is an opening constant, then for each entry an optional separator, a key
        // prefix, the key, a key/value separator and the value's toString, then a closing
        // constant.
        StringBuilder sb = new StringBuilder();
        sb.append(decodeString("", true, 1, 1, 234).intern());
        Iterator<String> it = this.entries.keySet().iterator();
        int next = counterA + 89;
        counterB = next % 128;
        if (next % 2 == 0) {}
        boolean first = true;
        while ((it.hasNext() ? 0 : 1) != 1) {
            int step = counterB + 35;
            counterA = step % 128;
            int parity = step % 2;
            String name = it.next();
            // separator before every entry but the first
            if ((first ? 1 : 0) != 1) {
                sb.append(decodeString("", false, 2, 1, 149).intern());
            }
            sb.append(decodeString("", true, 1, 1, 145).intern());
            sb.append(name);
            sb.append(decodeString("", true, 4, 4, 150).intern());
            sb.append(this.entries.get(name));
            first = false;
        }
        return sb.append(decodeString("", true, 1, 1, 236).intern()).toString();
    }

    @Override
    public final boolean equals(Object o) {
        int next = counterB + 43;
        counterA = next % 128;
        int parity = next % 2;
        boolean result = true;
        if (this == o) {
            return true;
        }
        if ((o != null ? 95 : 10) != 10 && getClass() == o.getClass()) {
            ObjectExpression that = (ObjectExpression) o;
            Map<String, Expression> map = this.entries;
            if (map != null) {
                int step = counterA + 91;
                counterB = step % 128;
                int stepParity = step % 2;
                boolean equal = map.equals(that.entries);
                if (stepParity == 0) {
                    // always throws ArithmeticException
                    int zero = 94 / 0;
                }
                return equal;
            }
            if ((that.entries == null ? 39 : 68) != 68) {
                int step = counterB + 85;
                counterA = step % 128;
                return (step % 2 != 0 ? 0 : 1) != 1 ? false : result;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the entries map's hash, or 0 when the map is null, consistent with equals comparing
        // the maps.
        if ((this.entries != null ? 0 : 1) != 1) {
            int next = counterB + 61;
            counterA = next % 128;
            int parity = next % 2;
            int hashCode = this.entries.hashCode();
            int step = counterB + 13;
            counterA = step % 128;
            int stepParity = step % 2;
            return hashCode;
        }
        return 0;
    }

    // Decodes an obfuscated string constant: shift, optional rotation and optional reversal.
    private static String decodeString(String source, boolean reverse, int length, int rotation, int offset) {
        // A null or empty source returns an empty string at once.
        if (source == null || source.isEmpty()) return "";
        Object chars = source;
        int next = counterB + 41;
        counterA = next % 128;
        int parity = next % 2;
        if (source != null) {
            int step = counterA + 33;
            counterB = step % 128;
            if ((step % 2 == 0 ? 12 : 53) != 12) {
                chars = source.toCharArray();
            } else {
                chars = source.toCharArray();
                int nullLength = ((Object[]) null).length;
            }
        }
        char[] input = (char[]) chars;
        char[] decoded = new char[length];
        int index = 0;
        // Each of the first length characters is shifted by offset and then by minus decodeKey2,
        // so the source must have at least length characters.
        for (int k = 0; k < length; k++) {
            decoded[k] = (char) (input[k] + offset);
            decoded[k] -= decodeKey2;
        }
        // The rotation moves the first rotation characters to the end: with length 4 and rotation
        // 1, split is 3 and abcd becomes bcda. A rotation equal to length leaves the order as it
        // was.
        if ((rotation > 0 ? 29 : 24) == 29) {
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, decoded, split, rotation);
            System.arraycopy(copy, rotation, decoded, 0, split);
        }
        char[] output;
        // Reversal runs after the rotation, so with reverse set, the bcda from the rotation
        // example comes out as adcb.
        if (reverse) {
            output = new char[length];
            for (; (index < length ? 81 : 36) == 81; index++) {
                output[index] = decoded[length - index - 1];
            }
        } else {
            output = decoded;
        }
        return new String(output);
    }
}
