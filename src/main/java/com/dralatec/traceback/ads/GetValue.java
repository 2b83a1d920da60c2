/*
 * Reads one element out of a container: the right operand is evaluated to a key or index, then the
 * left operand to the container, and the read depends on the container's runtime type (JSON
 * object, JSON array, Map, List or object array). An unsupported container, or any exception while
 * the container is evaluated or read, is logged through Logger3 with this node's text and source
 * position and yields an EvalResult holding null.
 */
package com.dralatec.traceback.ads;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GetValue extends BinaryExpression {
  /**
   * keyMask, seed and hexMask are XORed into every char that unscramble produces.
   */
  private static int keyMask;
  private static int flag2;
  private static int flag = 1;
  private static long seed;
  private static char hexMask = '\u8aff';

  public GetValue(Expression left, Expression right, Reference2 source) {
    super(left, right, source);
  }

  @Override
  public final EvalResult evaluateNode(ScopeMap scope, Context2 context) {
    int calc = flag + 9;
    flag2 = calc % 128;

    // The key is evaluated first and outside the try block, so an exception from the right operand
    // reaches the caller instead of being logged.
    EvalResult propertyResult = right().evaluate(scope, context);
    EvalResult evalResult;
    // 0: JSONArray, 1: List, 2: plain array
    int containerKind;
    try {
        Object object1 = left().evaluate(scope, context).getValue();
      // JSONObject keys must be Strings; any other key fails the cast and ends in the catch as a
      // null result.
      if (object1 instanceof JSONObject) {
          JSONObject obj = (JSONObject) object1;
          return new EvalResult(obj.opt
                  ((String)propertyResult.getValue()));
      } else if (object1 instanceof JSONArray) {
          JSONArray array = (JSONArray) object1;
          // opt returns null for an index out of range instead of throwing: with [10, 20, 30],
          // index 1 gives 20 and index 5 gives null. intValue truncates, so 1.9 reads index 1.
          evalResult = new EvalResult(array.opt
                  (propertyResult.asNumber().intValue()));
          containerKind = 0;
      } else if (object1 instanceof Map) {
          Map map = (Map) object1;
          return new EvalResult(map.get
                  (propertyResult.getValue()));
      } else if (object1 instanceof List) {
          List list = (List) object1;
          // Unlike opt, List.get throws for an index out of range, and the catch turns that into a
          // null result.
          evalResult = new EvalResult(list.get
                  (propertyResult.asNumber().intValue()));
          containerKind = 1;
      } else if (object1.getClass().isArray()) {
          // Only reference arrays pass this cast; a primitive array such as int[] throws
          // ClassCastException and yields null.
          evalResult = new EvalResult(((Object[]) object1)[propertyResult.asNumber().intValue()]);
          containerKind = 2;
      } else {
          Logger3.logError(context.getLogTag(), unscramble("", "\0\0\0\0", '\ubc02', 0, "").intern() + this + describeSource() + unscramble("", "\0\0\0\0", '\ua8be', 96664960, "").intern() + object1, null);
          return new EvalResult(null);
      }
    } catch (Exception e) {
        Logger3.logError(context.getLogTag(), unscramble("", "\0\0\0\0", '\ubc02', 0, "").intern() + this + describeSource(), e);
        return new EvalResult(null);
    }

    if (containerKind == 0) {
        int calc1 = flag + 79;
        flag2 = calc1 % 128;
        if (calc1 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    } else if (containerKind == 1) {
        int calc1 = flag2 + 121;
        flag = calc1 % 128;
        if (calc1 % 2 == 0) {
            int zero = 40 / 0;
        }
    } else {
        int calc1 = flag2 + 7;
        flag = calc1 % 128;
    }
    return evalResult;
  }

  // Decodes one of the class's obfuscated string constants.
  private static String unscramble(String key, String data, char base, int offset, String salt) {
    if (key == null || key.isEmpty()) return "";
    int calc = flag2 + 17;
    flag = calc % 128;

    char[] _1 = null;
    if (salt != null) {
      int calc1 = flag2 + 77;
      flag = calc1 % 128;
      _1 = salt.toCharArray();
    }
    char[] _2 = data != null ? data.toCharArray() : null;
    char[] serialNumberArray = null;
    if (key != null) {
      int calc1 = flag2 + 111;
      flag = calc1 % 128;
      serialNumberArray = key.toCharArray();
    }

    // Working copies leave salt and data as passed. The first salt char is XORed with base and the
    // third data char is shifted by offset, so data needs at least three chars.
    char[] seedArray = _1.clone();
    char[] hexMaskArray = _2.clone();
    seedArray[0] = (char) (base ^ seedArray[0]);
    hexMaskArray[2] = (char) (hexMaskArray[2] + offset);

    int length = serialNumberArray.length;
    char[] decrypted = new char[length];
    int calc2 = flag + 75;
    flag2 = calc2 % 128;
    // For each position, KeyStream.advance updates both arrays first. The key char is then XORed
    // with seed slot (i + 3) % 4, which is 3, 0, 1, 2, 3 for i = 0 to 4, so salt needs four chars.
    for (int i = 0; i < length; i++) {
      KeyStream.advance(seedArray, hexMaskArray, i);
      decrypted[i] = (char) (int) (serialNumberArray[i] ^ seedArray[(i + 3) % 4] ^ seed ^ keyMask ^ hexMask);
    }

    return new String(decrypted);
  }
}
