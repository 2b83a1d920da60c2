/*
 * Stores a value into a container and returns that value. The right operand gives the key or
 * index, node gives the value, and the left operand gives the container, evaluated in that order.
 * The write depends on the container's runtime type: JSONObject, JSONArray, Map, List or object
 * array. An unsupported type, or any exception while the container is evaluated or written, is
 * logged through Logger3 and swallowed. toString, equals and hashCode extend the inherited
 * versions with node.
 */
package com.dralatec.traceback.ads;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SetValue extends BinaryExpression {
  private static int sequenceA = 1;
  private static int sequenceB;

    private static char[] encodedChars = {};
  /**
   * Expression whose result is written into the container and also becomes this node's value.
   */
  private Expression node;

  public SetValue(Expression left, Expression right, Expression node, Reference2 reference) {
    super(left, right, reference);
    this.node = node;
  }

  @Override
  public final EvalResult evaluateNode(ScopeMap scope, Context2 context) {
    // Key and value are evaluated outside the try, so their exceptions reach the caller; only
    // evaluating the container and the write are guarded.
    EvalResult value = right().evaluate(scope, context);
    EvalResult result = node.evaluate(scope, context);
    try {
      Object current = left().evaluate(scope, context).getValue();
      if (current instanceof JSONObject) {
          // A key that is not a String fails the cast and is logged by the catch; put replaces any
          // existing entry for the key.
          int next = sequenceA + 93;
          sequenceB = next % 128;
          ((JSONObject) current).put((String) value.getValue(), result.getValue());
      } else if (current instanceof JSONArray) {
          ((JSONArray) current).put(value.asNumber().intValue(), result.getValue());
          // The JSONArray put above pads with nulls when the index is past the end, while a
          // negative index throws JSONException, which the catch logs.
          int next = sequenceB + 51;
          sequenceA = next % 128;
      } else if (current instanceof Map) {
          int next = sequenceA + 1;
          sequenceB = next % 128;
          ((Map) current).put(value.getValue(), result.getValue());
      } else if (current instanceof List) {
          // List.set only replaces an existing slot: an index at or past size throws and is
          // logged, so the list never grows here.
          int next = sequenceB + 9;
          sequenceA = next % 128;
          ((List) current).set(value.asNumber().intValue(), result.getValue());
      } else if (current.getClass().isArray()) {
          ((Object[]) current)[value.asNumber().intValue()] = result.getValue();
      } else {
        // Reached for scalar containers; a null container instead throws at getClass and goes
        // through the catch.
        Logger3.logError(context.getLogTag(), unscramble("",false,new int[]{}).intern() + this + describeSource() + unscramble("",true,new int[]{}).intern() + current, null);
      }
    } catch (Exception e) {
      Logger3.logError(context.getLogTag(), unscramble("",false,new int[]{}).intern() + this + describeSource(), e);
    }
    // The value is returned even when the write failed, so the result does not show whether the
    // store happened.
    return result;
  }

  @Override
  public final String toString() {
    // Appends a separator from unscramble and node's text to the inherited text.
    String strValue = super.toString() + unscramble("",false,new int[]{}).intern() + this.node.toString();
    int next = sequenceB + 103;
    sequenceA = next % 128;
    if (next % 2 == 0) {
      int length = ((Object[]) null).length;
    }
    return strValue;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
      if (o != null) {
          int next = sequenceA + 97;
          sequenceB = next % 128;
          if (next % 2 != 0) {
              int zero = 28 / 0;
          }
          if (getClass() != o.getClass()) return false;
          // The inherited comparison runs first. node is compared only if it passes, in a
          // null-safe way, so two nodes whose node fields are both null are equal.
          if (!super.equals(o)) {
              int next2 = sequenceB + 59;
              sequenceA = next2 % 128;
              return false;
          }
          SetValue that = (SetValue) o;
          Expression mine = node;
          Expression theirs = that.node;
          if (mine != null) {
              return mine.equals(theirs);
          }
          if (theirs == null) {
              int next3 = sequenceA + 105;
              sequenceB = next3 % 128;
              return true;
          }
          return false;
      } else {
          return false;
      }
  }

  @Override
  public final int hashCode() {
    int next = sequenceA + 67;
    sequenceB = next % 128;

    // 31 * inherited hash + node hash, with a null node counting as 0: inherited hash 3 and node
    // hash 4 give 97.
    int condition = super.hashCode() * 31;
    int value = 0;

    if (node != null) {
        int next2 = sequenceA + 41;
        sequenceB = next2 % 128;
        value = node.hashCode();
        if (next2 % 2 != 0) {
            int zero = 93 / 0;
        }
    } else {
        int next4 = sequenceB + 83;
        sequenceA = next4 % 128;
    }

    return condition + value;
  }

  // Decodes one of the class's obfuscated string constants.
  private static String unscramble(String src, boolean rev, int[] keyData) {
    // A non-empty keyData needs at least four entries: start offset into encodedChars, length, an
    // amount to subtract from each char, and a left-rotation count.
    if (keyData.length == 0) return "";
    try {
      // ISO-8859-1 gives one byte per char, so a non-null src supplies one flag byte per output
      // char and must hold at least keyLength chars.
      byte[] key = src == null ? null : src.getBytes("ISO-8859-1");
      int keyStart = keyData[0];
      int keyLength = keyData[1];
      int ordSum = keyData[2];
      int rotation = keyData[3];

      char[] raw = new char[keyLength];
      System.arraycopy(SetValue.encodedChars, keyStart, raw, 0, keyLength);

      if (key != null) {
        char[] decoded = new char[keyLength];
        char prev = 0;
        int i = 0;
        // Each char is doubled, gets 1 added when its flag byte is 1, and has the previous decoded
        // char subtracted, so order matters. Raw 5 and 3 with flags 1 and 0 give 10 + 1 - 0 = 11,
        // then 6 - 11 = -5, which wraps to 65531.
        while (i < keyLength) {
          if (key[i] == 1) {
            decoded[i] = (char) ((raw[i] << 1) + 1 - prev);
          } else {
            decoded[i] = (char)(((raw[i] << 1) - prev));
          }
          prev = decoded[i];
          i++;
        }
        raw = decoded;
      }

      if (rotation > 0) {
        char[] rotated = new char[keyLength];
        System.arraycopy(raw, 0, rotated, 0, keyLength);
        // Rotates left by rotation: with length 5, abcde rotated by 2 becomes cdeab.
        System.arraycopy(rotated, 0, raw, keyLength - rotation, rotation);
        System.arraycopy(rotated, rotation, raw, 0, keyLength - rotation);
      }

      char[] output = raw;

      // Reverses the chars, so cdeab becomes baedc.
      if (rev) {
        int next1 = sequenceB + 17;
        sequenceA = next1 % 128;
        output = new char[keyLength];
        int next3 = sequenceA + 111;
        sequenceB = next3 % 128;
        int i = 0;
        while (i < keyLength) {
          int next4 = sequenceA + 125;
          sequenceB = next4 % 128;
          if (next4 % 2 != 0) {
            output[i] = raw[keyLength / i % 1];
            i += 40;
            continue;
          }
          output[i] = raw[keyLength - i - 1];
          i++;
        }
      }

      // Shifts each char down by the same amount, wrapping within 16 bits.
      if (ordSum > 0) {
        int next1 = sequenceA + 119;
        sequenceB = next1 % 128;
        int i = 0;
        while (i < keyLength) {
          int next2 = sequenceB + 47;
          sequenceA = next2 % 128;
          if (next2 % 2 == 0) {
            output[i] = (char) (output[i] + keyData[2]);
            i += 33;
            continue;
          }
          output[i] = (char) (output[i] - keyData[2]);
          i++;
        }
      }
      return new String(output);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Erasure makes the cast to T unchecked, so a checked Throwable escapes without a throws clause
   * for its type. The RuntimeException return type lets callers write throw sneakyThrow(...),
   * although the method never returns normally.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
