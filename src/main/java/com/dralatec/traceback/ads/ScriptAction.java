/*
 * Defines a named, callable script action built from a JSON object. The constructor reads
 * parameter names from an array field and lexes and parses a string field into a Step runner.
 * Parse failures are caught and logged, which leaves runner null. execute binds call arguments to
 * parameter names by position in a fresh ScopeMap whose parent is the caller scope's root. It then
 * runs the Step, or logs and returns null when there is no runner.
 */
package com.dralatec.traceback.ads;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScriptAction {
    // Rolling counters that drive the opaque branch checks
    private static int stepCounter = 1;
    private static int shift = 168;
    /**
     * Ordered names that buildParams pairs with call arguments by position.
     */
    private String[] paramNames;
    /**
     * Parsed body of the action; it stays null when parsing threw in the constructor.
     */
    private Step runner;
    private String name;

    private static int lastStep;

    public final EvalResult execute(ScopeMap scope, Context2 context2, List<Object> params) {
        // The child scope is built from the caller scope's root, not from the caller scope itself.
        ScopeMap childScope = new ScopeMap(buildParams(context2, params, Arrays.asList(paramNames)), scope.getRoot());
        if (runner != null) {
            int i = lastStep + 99;
            stepCounter = i % 128;
            EvalResult result = runner.execute(childScope, context2);
            if (i % 2 == 0) {
                throw new NullPointerException();
            }
            return result;
        } else {
            // Reached when construction failed to parse the body; the error names the action, and
            // the call returns null.
            Logger3.logError(context2.getLogTag(), decodeString("", false, 7, 7, 259).intern() + name + decodeString("", true, 14, 8, 259).intern(), null);
        }
        return null;
    }

    /**
     * Maps names to arguments by index, so names [a, b] with arguments [1, 2] give {a=1, b=2}; a
     * count mismatch is logged and yields null, and a repeated name keeps its last value.
     */
    private Map<String, Object> buildParams(Context2 context2, List<Object> params, List<String> paramNames2) {
        Map<String, Object> ret;
        if (params.size() != paramNames2.size()) {
            Logger3.logError(context2.getLogTag(), name + decodeString("", true, 17, 17, 261).intern() + paramNames2.size() + decodeString("", true, 24, 19, 263).intern() + params.size(), null);
            return null;
        } else {
            ret = new HashMap<>();
            int i = stepCounter + 21;
            lastStep = i % 128;
            for (int i2 = 0; i2 < params.size(); ) {
                int i3 = stepCounter + 27;
                lastStep = i3 % 128;
                ret.put(paramNames2.get(i2), params.get(i2));
                if (i3 % 2 != 0) {
                    i2 = i2 + 70;
                } else {
                    i2++;
                }
            }
            return ret;
        }
    }

    // Decodes an obfuscated string by shifting, rotating and optionally reversing its characters
    private static String decodeString(String encoded, boolean reverse, int length, int rotation, int offset) {
        // A null or empty input returns an empty string before any character arithmetic runs.
        if (encoded == null || encoded.isEmpty()) return "";
        char[] chars = null;
        if (encoded != null) {
            chars = encoded.toCharArray();
            int step = lastStep + 73;
            stepCounter = step % 128;
        }
        char[] decoded = new char[length];
        int index = 0;
        while (index < length) {
            char c = chars[index];
            // Net shift per character is offset minus shift; with offset 259 and shift 168 that
            // adds 91.
            decoded[index] = (char) (c + offset);
            decoded[index] = (char) (decoded[index] - shift);
            index++;
            int step = lastStep + 15;
            stepCounter = step % 128;
        }
        // Rotates right by rotation: with length 4 and rotation 3, abcd becomes dabc; rotation
        // must not exceed length, or tail goes negative and arraycopy throws.
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            int tail = length - rotation;
            System.arraycopy(copy, 0, decoded, tail, rotation);
            System.arraycopy(copy, rotation, decoded, 0, tail);
        }
        char[] result;
        // The optional reversal is applied after the rotation.
        if (reverse) {
            int step = stepCounter + 79;
            lastStep = step % 128;
            result = new char[length];
            for (int position = 0; position < length; position++) {
                int reverseStep = lastStep + 53;
                stepCounter = reverseStep % 128;
                result[position] = decoded[length - position - 1];
            }
        } else {
            result = decoded;
        }
        String str2 = new String(result);
        int step = stepCounter + 59;
        lastStep = step % 128;
        return str2;
    }

    public final String getName() {
        String str;
        int i;
        int i2 = lastStep + 47;
        stepCounter = i2 % 128;
        boolean z = i2 % 2 == 0;
        if (!z) {
            str = name;
        } else {
            str = name;
            throw new NullPointerException();
        }
        i2 = stepCounter + 9;
        lastStep = i2 % 128;
        i = i2 % 2;
        return str;
    }

    public ScriptAction(String source, String actionName, JSONObject actionJson) {
        // Name and parameter names are passed through StringPool.canonicalize.
        name = StringPool.canonicalize(actionName);
        List params = JsonUtils.toListWith(actionJson.optJSONArray(decodeString("", false, 4, 3, 275).intern()), new JsonUtils.ArrayElementExtractor() {
            @Override
            public final Object extractElement(JSONArray ja, int i) {
                return StringPool.canonicalize(ja.optString(i));
            }
        });
        paramNames = new String[params.size()];
        params.toArray(paramNames);
        try {
            // The body text is read with the same decodeString arguments used for the parameter
            // array above.
            List<Token> tokens = ExpressionLexer.tokenize(source, actionName, actionJson.optString(decodeString("", false, 4, 3, 275).intern()));
            runner = new ExpressionParser(source, actionName).parseRoot(tokens);
        } catch (Throwable e) {
            Logger3.logError(source, decodeString("", true, 21, 16, 263).intern() + name, e);
        }
    }
}
