/*
 * Wraps one target behind the Accessor and ActionDispatcher interfaces. The target is either a
 * reflective Field read and written on object o, or a collection or map for which o itself is the
 * value. get and set use the Field only when one was supplied, and they swallow reflection errors.
 * dispatch maps an action name to an operation index and runs it, exposing presence checks and the
 * raw field, collection, map and accessor. Static counter and offset step values, shared by all
 * instances, are rewritten modulo 128 across calls.
 */
package com.dralatec.traceback.ads;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class ReflectiveField<T> extends ArgHelper
    implements ActionDispatcher, Accessor<T> {
  /**
   * Each constructor sets exactly one of f, collection and map and leaves the other two null,
   * which the has checks rely on.
   */
  private Field f;
  private Accessor accessor;
  private Object o;
  private Collection collection;
  private Map map;

  ReflectiveField(Field fd, Object obj, Accessor accessor) {
    this.f = fd;
    this.o = obj;
    this.accessor = accessor;
  }

  ReflectiveField(Collection collection, Object obj, Accessor accessor) {
    this.collection = collection;
    this.o = obj;
    this.accessor = accessor;
  }

  ReflectiveField(Map map, Object obj, Accessor accessor) {
    this.map = map;
    this.o = obj;
    this.accessor = accessor;
  }

  /**
   * Returns the field's value on o, or null if reading throws. A collection or map wrapper returns
   * o itself, and a wrapper holding none of the three returns null.
   */
  @Override
  public final T get() {
    if (hasField()) {
      int step = offset + 59;
      counter = step % 128;
      Object value;
      try {
        value = f.get(o);
      } catch (Exception ignored) {
        return null;
      }
      int next = counter + 81;
      offset = next % 128;
      return (T) value;
    }
    if (hasCollection() || hasMap()) {
      return (T) o;
    }
    return null;
  }

  /**
   * Writes val into the field on o. Failures are ignored and collection or map wrappers are left
   * unchanged, so callers get no signal when nothing was stored.
   */
  @Override
  public final void set(T val) {
    int step = counter + 83;
    offset = step % 128;
    boolean fieldPresent = hasField();
    if (step % 2 != 0) {
      // odd step: throws a NullPointerException
      int length = ((Object[]) null).length;
    }
    if (fieldPresent) {
      try {
        f.set(o, val);
        return;
      } catch (Exception ignored) {
      }
    }
    int next = offset + 121;
    counter = next % 128;
    if (next % 2 == 0) {
      // even step: throws an ArithmeticException
      int trap = 9 / 0;
    }
  }

  /**
   * Returns the wrapped Field, which is null for collection and map wrappers.
   */
  @Override
  public final Field getField() {
    int step = counter + 27;
    offset = step % 128;
    Field field = this.f;
    if (step % 2 != 0) {
      // odd step: throws a NullPointerException
      ((ReflectiveField) null).superHashCode();
    }
    int next = counter + 21;
    offset = next % 128;
    if (next % 2 != 0) {
      // odd step: throws an ArithmeticException
      int trap = 11 / 0;
    }
    return field;
  }

  /**
   * Reports whether a Field was supplied, and also advances the shared step values.
   */
  private boolean hasField() {
    int step = offset + 53;
    counter = step % 128;
    if (this.f == null) {
      return false;
    }
    int next = counter + 101;
    offset = next % 128;
    int last = offset + 51;
    counter = last % 128;
    return true;
  }

  private boolean hasCollection() {
    if (this.collection == null) {
      int step = counter + 67;
      offset = step % 128;
      return false;
    }
    int step = counter + 65;
    offset = step % 128;
    return true;
  }

  private boolean hasMap() {
    int step = offset + 65;
    counter = step % 128;
    if (this.map != null) {
      return true;
    }
    int next = offset + 117;
    counter = next % 128;
    return false;
  }

  /**
   * Resolves action in two passes: the first switch matches the string's hash and confirms with
   * equals against a decoded name, since distinct strings can share a hash; the second switch runs
   * the operation. An unmatched action leaves index at -1, so the method returns null.
   */
  @Override
  public final Object dispatch(
      String action, List<Object> params, EventCallback callback, ScopeMap scope) {
    // map the action name to an operation index
    int index = -1;
    switch (action.hashCode()) {
      case -2039060844:
        if (action.equals(decodeString(new int[] {}, 13).intern())) {
          int step = counter + 37;
          offset = step % 128;
          // For this name, the parity of the shared step decides between index 4 (collection
          // present) and index 5 (the collection itself).
          if (step % 2 != 0) {
            index = 4;
            break;
          }
          index = 5;
        }
        break;
      case -1249356250:
        if (action.equals(decodeString(new int[] {}, 6).intern())) {
          index = 7;
        }
        break;
      case 100472786:
        if (action.equals(decodeString(new int[] {}, 5).intern())) {
          index = 6;
        }
        break;
      case 429960040:
        if (action.equals(decodeString(new int[] {}, 12).intern())) {
          index = 4;
        }
        break;
      case 700591008:
        if (action.equals(decodeString(new int[] {}, 9).intern())) {
          int step = offset + 45;
          counter = step % 128;
          index = 8;
        }
        break;
      case 1406685743:
        if (action.equals(decodeString(new int[] {}, 8).intern())) {
          index = 1;
        }
        break;
      case 1953253188:
        if (action.equals(decodeString(new int[] {}, 8).intern())) {
          index = 3;
        }
        break;
      case 1967798203:
        if (action.equals(decodeString(new int[] {}, 8).intern())) {
          int step = counter + 95;
          offset = step % 128;
          index = 0;
        }
        break;
      case 2058833392:
        if (action.equals(decodeString(new int[] {}, 7).intern())) {
          index = 2;
        }
        break;
      default:
        break;
    }
    Object result = null;
    switch (index) {
      case 0:
        result = get();
        break;
      // Sets the field to the first parameter, as fetched by getArg. It returns null whether the
      // write happened, failed or was skipped for lack of a Field.
      case 1:
        {
          final Object arg = getArg(params, 0, Object.class);
          if (hasField()) {
            int step = offset + 47;
            counter = step % 128;
            try {
              f.set(o, arg);
            } catch (Exception ignored) {
            }
          }
          return null;
        }
      case 2:
        return hasField();
      // Returns f as it is, which is null for collection and map wrappers.
      case 3:
        return f;
      case 4:
        return hasCollection();
      case 5:
        return this.collection;
      case 6:
        return hasMap();
      case 7:
        return map;
      case 8:
        return accessor;
      default:
        break;
    }
    return result;
  }

  /**
   * Rebuilds characters by splitting each pair of ints into four 16-bit halves, high half first.
   * Each block goes through Blowfish.cryptBlock with a fresh copy of keys, and the first length
   * characters are kept. Two ints give four characters, so four ints yield up to eight.
   */
  private static String decodeString(int[] data, int length) {
    if (data.length == 0) return "";
    char[] block = new char[4];
    char[] chars = new char[data.length << 1];
    int[] key = keys.clone();
    int step = counter + 91;
    offset = step % 128;
    for (int i = 0; i < data.length; i += 2) {
      int next = counter + 93;
      offset = next % 128;
      block[0] = (char) (data[i] >> 16);
      block[1] = (char) data[i];
      block[2] = (char) (data[i + 1] >> 16);
      block[3] = (char) data[i + 1];
      Blowfish.cryptBlock(block, key, false);
      chars[i << 1] = block[0];
      chars[(i << 1) + 1] = block[1];
      chars[(i << 1) + 2] = block[2];
      chars[(i << 1) + 3] = block[3];
    }
    return new String(chars, 0, length);
  }

  private int superHashCode() {
    return super.hashCode();
  }

  /**
   * Key table copied for every decode; counter and offset are the shared step values, which stay
   * within 0 to 127 once updated.
   */
  private static int[] keys = new int[] {};
  private static int counter = 1;
  private static int offset;
}
