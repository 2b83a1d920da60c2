/*
 * Keeps an install referrer string in shared preferences and later reports it through an
 * attribution listener. storeReferrer saves the referrer extra from an incoming intent only when
 * none is stored yet. start reads the stored value and posts a ReferrerUpload through
 * HandlerDispatcher.postToMain; the upload logs an event carrying the raw referrer plus its parsed
 * key/value pairs, then clears the stored value. The static counters stateA and stateB are shared
 * by every static method and stepped modulo 128. Preference keys and separators come from
 * decodeString.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.Intent;

import com.dralatec.traceback.SafeRunnable;

import java.util.HashMap;
import java.util.Map;

public final class ReferrerStore implements AttributionStarter {
   /**
    * Counters shared by the static methods; each step adds a constant to one counter and stores
    * the sum modulo 128 in the other. For example, stateB 45 plus 83 gives 128, so stateA becomes
    * 0.
    */
   static int stateB = 0;
   static int stateA = 1;
   /**
    * Four key chars that decodeString passes to BlockDecipher.decipherBlock in the order keyB,
    * keyA, keyC, keyD.
    */
   private static char keyC = (char)'\uc483';
   private static char keyA = (char)'B';
   private static char keyB = (char)'\ucf6a';
   private static char keyD = (char)'\uae7e';

   // Parses the referrer into key/value pairs, stepping the state counters around the parse.
   static Map referrerParams(String referrer) {
      int state = stateB + 83;
      stateA = state % 128;
      boolean even = state % 2 == 0;
      Map<String, String> params = parseReferrerMap(referrer);
      if (even) {
         int length = ((Object[]) null).length;
      }
      return params;
   }

   @Override
   public final void start(final Context context, final AttributionListener2 listener) {
      // Reads the stored referrer, or null when none has been saved; the upload task itself skips
      // reporting when it receives null.
      final String referrer = ListenerLock.getPrefs(context).getString(decodeString("").intern(), (String)null);
      // The upload runs later through the dispatcher, so start returns before the event is logged.
      HandlerDispatcher.postToMain(new ReferrerUpload(referrer, listener, context));
      int state = stateB + 11;
      stateA = state % 128;
      if (state % 2 != 0) {
         return;
      }

      ((ReferrerStore) null).superHashCode();
   }

   /**
    * Splits the referrer into pairs, then splits each pair into a key and a value; a later
    * duplicate key overwrites the earlier one in the HashMap.
    */
   static Map<String, String> parseReferrerMap(String referrer) {
      Map<String, String> params = new HashMap<>();
      String[] pairs = referrer.split(decodeString("").intern());
      int count = pairs.length;
      int index = 0;

      while(true) {
         if (index >= count) {
            int state = stateA + 121;
            stateB = state % 128;
            if (state % 2 != 0) {
               int length = ((Object[]) null).length;
            }
            return params;
         }

         int state = stateA + 19;
         stateB = state % 128;
         String pair = pairs[index];

         try {
            // A pair without a second part throws ArrayIndexOutOfBoundsException, which is caught
            // and logged with the pair appended, so that pair is skipped and parsing goes on.
            String[] parts = pair.split(decodeString("").intern());
            params.put(parts[0], parts[1]);
         } catch (Exception e) {
            Logger3.forceError(decodeString("").intern(), decodeString("").intern() + pair, e);
         }

         ++index;
      }
   }

   /**
    * Saves the referrer extra from an intent unless one is already stored, so the first saved
    * referrer stays until clearStoredReferrer removes it. A null intent or a missing extra leaves
    * storage unchanged.
    */
   public static void storeReferrer(Context context, Intent intent) {
      int state = stateA + 41;
      stateB = state % 128;
      String referrer;
      if (state % 2 != 0) {
         try {
            int length = ((Object[]) null).length;
            if (intent == null) {
               return;
            }
         } catch (Throwable e) {
            Logger3.logErrorMessage(decodeString("").intern(), decodeString("").intern());
            Logger3.forceError(decodeString("").intern(), decodeString("").intern(), e);
            return;
         }
      } else if (intent == null) {
         return;
      }

      state = stateB + 67;
      stateA = state % 128;

      try {
         // Checking before reading the extra keeps a stored referrer that has not yet been
         // reported from being replaced.
         if (hasStoredReferrer(context)) {
            return;
         }

         referrer = intent.getStringExtra(decodeString("").intern());
         if (referrer == null) {
            return;
         }
      } catch (Throwable e) {
         Logger3.logErrorMessage(decodeString("").intern(), decodeString("").intern());
         Logger3.forceError(decodeString("").intern(), decodeString("").intern(), e);
         return;
      }

      state = stateA + 33;
      stateB = state % 128;

      try {
         // apply writes asynchronously, and anything thrown here is logged rather than passed to
         // the caller.
         ListenerLock.getPrefs(context).edit().putString(decodeString("").intern(), referrer).apply();
      } catch (Throwable e) {
         Logger3.logErrorMessage(decodeString("").intern(), decodeString("").intern());
         Logger3.forceError(decodeString("").intern(), decodeString("").intern(), e);
      }
   }

   /**
    * Returns true when the referrer preference holds any non-null string.
    */
   private static boolean hasStoredReferrer(Context context) {
      int state = stateA + 69;
      stateB = state % 128;

      if (ListenerLock.getPrefs(context).getString(decodeString("").intern(), (String)null) != null) {
         state = stateB + 1;
         stateA = state % 128;
         return true;
      } else {
         state = stateA + 89;
         stateB = state % 128;
         return false;
      }
   }

   /**
    * ReferrerUpload calls this after logging, so a later start finds nothing to report.
    */
   static void clearStoredReferrer(Context context) {
      int state = stateA + 35;
      stateB = state % 128;
      // Putting null into a SharedPreferences editor removes the key, so hasStoredReferrer then
      // returns false.
      ListenerLock.getPrefs(context).edit().putString(decodeString("").intern(), null).apply();
      if (state % 2 != 0) {
         int quotient = 91 / 0;
      }

      state = stateB + 9;
      stateA = state % 128;
      if (state % 2 != 0) {
         return;
      }

      ((ReferrerStore) null).superHashCode();
   }

   // Deciphers an encoded string two chars at a time; the first decoded char holds the length.
   static String decodeString(String encoded) {
      // Null or empty input returns an empty string without stepping the counters.
      if (encoded == null || encoded.isEmpty()) return "";
      char[] source = encoded != null ? encoded.toCharArray() : null;
      char[] decoded = new char[source.length];
      char[] block = new char[2];

      // The input is processed in pairs, so it needs an even length; with an odd length,
      // source[next] throws.
      for (int index = 0; index < source.length; index += 2) {
         int state = stateA + 53;
         stateB = state % 128;
         block[0] = source[index];
         int next = index + 1;
         block[1] = source[next];
         BlockDecipher.decipherBlock(block, keyB, keyA, keyC, keyD);
         decoded[index] = block[0];
         decoded[next] = block[1];
      }

      // The first decoded char is a count. A count of 3 yields decoded[1] to decoded[3], and a
      // count larger than the array length minus one makes the String constructor throw.
      char length = decoded[0];
      String result = new String(decoded, 1, length);
      int state = stateA + 121;
      stateB = state % 128;
      if (state % 2 != 0) {
         int unused = ((Object[]) null).length;
      }
      return result;
   }

   private int superHashCode() {
      return super.hashCode();
   }

   /**
    * A runnable that reports one referrer via the callback. start builds it with the value read at
    * that moment, so a referrer stored afterwards is not included.
    */
   static final class ReferrerUpload extends SafeRunnable {
      private static int stateC = 1;
      private static int stateA;
      private static char keyA = 4582;
      private static int keyB;
      private static long defaultValue;
      private final String referrer;
      private final AttributionListener2 callback;
      private final Context appContext;

      ReferrerUpload(String referrer, AttributionListener2 callback, Context appContext) {
         super();
         this.referrer = referrer;
         this.callback = callback;
         this.appContext = appContext;
      }

      @Override
      public final void safeRun() {
         int state = stateA + 87;
         stateC = state % 128;

         // Null means nothing was stored, so no event is logged and storage is not cleared.
         if (this.referrer != null) {
            Map params = new HashMap<>();
            params.put(decryptString("", "\0\0\0\0", '\0', 0, "").intern(), this.referrer);
            // Parsed pairs are added after the raw-referrer entry, so a parsed key equal to that
            // entry's key replaces the raw value.
            params.putAll(ReferrerStore.referrerParams(this.referrer));
            this.callback.logEvent(decryptString("", "\0\0\0\0", '\ufbb0', 0, "").intern(), params, null);
            // Clearing happens only after logEvent returns normally.
            ReferrerStore.clearStoredReferrer(this.appContext);
         }

         state = stateA + 63;
         stateC = state % 128;
      }

      // Decrypts a string with a key stream derived from the key and iv seeds.
      private static String decryptString(String input, String ivSeed, char keyMask, int ivShift, String keySeed) {
         if (input == null || input.isEmpty()) return "";
         char[] keyChars = keySeed != null ? keySeed.toCharArray() : null;
         char[] ivChars = null;
         if (ivSeed != null) {
            int state = stateC + 5;
            stateA = state % 128;
            ivChars = ivSeed.toCharArray();
            if (state % 2 != 0) {
               int quotient = 37 / 0;
            }
         }

         char[] data = input != null ? input.toCharArray() : null;
         // Works on copies of the seed arrays, so each call starts from the same seeds. key needs
         // at least four chars and iv at least three.
         char[] key = keyChars.clone();
         char[] iv = ivChars.clone();
         key[0] = (char)(keyMask ^ key[0]);
         iv[2] += (char) ivShift;
         int length = data.length;
         char[] output = new char[length];
         int state = stateC + 117;
         stateA = state % 128;

         for(int index = 0; index < length; ++index) {
            CharMixer.mixStep(key, iv, index);
            // mixStep first updates key and iv, and then the input char is XORed with
            // key[(index+3)%4] and the three static fields. Index 0 uses key[3] and index 1 uses
            // key[0].
            output[index] = (char)(data[index] ^ key[(index + 3) % 4] ^ defaultValue ^ keyB ^ keyA);
         }

         return new String(output);
      }
   }
}
