/*
 * Reports ad lifecycle events to the AdEventTracker held in 点击: each public method builds one
 * event JSON with buildEventJson and passes it to one tracker callback. buildEventJson fills in an
 * id, the name, a kind, the ad type and a flag. It then merges those entries into a copy of the
 * caller's JSON, with the excluded key removed. The static counter and offset fields are step
 * values shared by every instance and rewritten modulo 128 across calls, and several branches test
 * their parity.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import com.dralatec.traceback.Advertising;

import org.json.JSONException;
import org.json.JSONObject;

/** 广告事件上报器. */
public final class AdEventSender {
  /**
   * Receives every built event; it is set once, in the constructor.
   */
  private final AdEventTracker 点击;

  public AdEventSender(AdEventTracker 点击) {
    this.点击 = 点击;
  }

  /**
   * Sends the built event through onAdDisplayed; both branches make the same call.
   */
  public final void 显示(
      String string, Advertising.AdType adType, JSONObject jsonObject) {
    int step = offset + 57;
    counter = step % 128;
    if (step % 2 == 0) {
      点击.onAdDisplayed(buildEventJson(string, adType, jsonObject));
      // 偶数步时抛出空指针异常
      int length = ((Object[]) null).length;
    } else {
      点击.onAdDisplayed(buildEventJson(string, adType, jsonObject));
    }
    int next = offset + 51;
    counter = next % 128;
  }

  /**
   * Sends the built event through onAdShown.
   */
  public final void 点击(
      String string, Advertising.AdType adType, JSONObject jsonObject) {
    int step = offset + 95;
    counter = step % 128;
    点击.onAdShown(buildEventJson(string, adType, jsonObject));
    int next = offset + 83;
    counter = next % 128;
    if (next % 2 == 0) {
      // 偶数步时抛出空指针异常
      ((AdEventSender) null).superHashCode();
    }
  }

  /**
   * Sends the built event through onAdOpened; both branches make the same call.
   */
  public final void failToShow(
      String string, Advertising.AdType adType, JSONObject jsonObject) {
    int step = counter + 123;
    offset = step % 128;
    if (step % 2 != 0) {
      点击.onAdOpened(buildEventJson(string, adType, jsonObject));
      // 奇数步时抛出除零异常
      int trap = 64 / 0;
    } else {
      点击.onAdOpened(buildEventJson(string, adType, jsonObject));
    }
  }

  /**
   * Sends the built event through onAdClosed; both branches make the same call.
   */
  public final void 失败(
      String string, Advertising.AdType adType, JSONObject jsonObject) {
    int step = offset + 57;
    counter = step % 128;
    if (step % 2 != 0) {
      点击.onAdClosed(buildEventJson(string, adType, jsonObject));
    } else {
      点击.onAdClosed(buildEventJson(string, adType, jsonObject));
      // 偶数步时抛出除零异常
      int trap = 46 / 0;
    }
  }

  private static JSONObject buildEventJson(
      String string, Advertising.AdType adType, JSONObject jsonObject) {
    JSONObject jsonObject2 = new JSONObject();
    try {
      // 优先使用事件自带的 id，否则由 string 与广告类型生成
      String string2 = jsonObject.optString(IntentKeys.AD_KEY);
      // An empty or absent id is replaced by the hex of the hash of the name joined with the ad
      // type's string form. toHexString prints the unsigned value, so a hash of -1 becomes
      // ffffffff.
      if (TextUtils.isEmpty(string2)) {
        string2 = Integer.toHexString((string + adType).hashCode());
        int step = counter + 15;
        offset = step % 128;
      }
      // 拼装下发数据
      jsonObject2.put(IntentKeys.AD_KEY, string2);
      jsonObject2.put(IntentKeys.AD_NAME, string);
      jsonObject2.put(JsonKeys.KIND, decodeString("", "", '\0', 1025287419, "").intern());
      jsonObject2.put(JsonKeys.AD_TYPE, adType.getValue());
      jsonObject2.put(decodeString("", "", '\ua99c', 0, "").intern(), true);
    } catch (JSONException jsonException) {
      // 将状态合入原事件的副本中
      jsonObject = JsonUtils.cloneJson(jsonObject, true);
      // The catch path still merges whatever entries were put before the JSONException, so the
      // caller gets a partial payload rather than nothing.
      jsonObject.remove(JsonKeys.EXCLUDED);
      JsonUtils.merge(jsonObject, jsonObject2);
      return jsonObject;
    }
    // 将状态合入原事件的副本中
    jsonObject = JsonUtils.cloneJson(jsonObject, true);
    jsonObject.remove(JsonKeys.EXCLUDED);
    JsonUtils.merge(jsonObject, jsonObject2);
    return jsonObject;
  }

  /**
   * Step values read and rewritten by most methods. Each update is a non-negative sum taken modulo
   * 128, so they stay within 0 to 127.
   */
  private static int counter = 1;
  /**
   * Masks folded into every decoded character.
   */
  private static long maskLong = -2813893141527085029L;
  private static int offset;
  private static char maskChar;
  private static int maskInt;

  /**
   * Decodes input by running CharMixer.mixStep over working arrays seeded from stateInit and
   * mixInit and adjusted by stateXor and mixAdd. Each source character is then combined with the
   * stepped state and the static masks. The working arrays are clones, so every call starts from
   * the same seeds.
   */
  private static String decodeString(
      String input, String mixInit, char stateXor, int mixAdd, String stateInit) {
    if (input == null || input.isEmpty()) return "";
    char[] state = stateInit != null ? stateInit.toCharArray() : null;
    char[] mix = null;
    if (mixInit != null) {
      mix = mixInit.toCharArray();
      int step = offset + 27;
      counter = step % 128;
    }
    char[] source = null;
    if (input != null) {
      source = input.toCharArray();
      int step = offset + 121;
      counter = step % 128;
    }
    char[] stateCopy = state.clone();
    char[] mixCopy = mix.clone();
    stateCopy[0] = (char) (stateXor ^ stateCopy[0]);
    mixCopy[2] += (char) mixAdd;
    int length = source.length;
    char[] chars = new char[length];
    int i = 0;
    // The parity of the shared step value picks one of two combining formulas per iteration. The
    // odd branch moves on by one character; the other skips ahead 30, leaving the skipped slots as
    // zero characters.
    while (i < length) {
      int step = offset + 33;
      counter = step % 128;
      if (step % 2 != 0) {
        CharMixer.mixStep(stateCopy, mixCopy, i);
        chars[i] = (char) (source[i] ^ stateCopy[(i + 3) % 4] ^ maskLong ^ maskInt ^ maskChar);
        i++;
        continue;
      }
      CharMixer.mixStep(stateCopy, mixCopy, i);
      chars[i] = (char) (((source[i] | stateCopy[i % 3 % 2]) - maskLong) % maskInt + maskChar);
      i += 30;
    }
    return new String(chars);
  }

  private int superHashCode() {
    return super.hashCode();
  }
}
