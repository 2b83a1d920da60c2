/*
 * Three AdapterFactory implementations, each describing one SDK entry point: a tag string, the SDK
 * class this factory is tied to, an AdapterInfo, a ScriptBridge built around the caller's IAgent,
 * and a version string. Each nested class keeps its own static index and guard counters. Every
 * method and the class's private decode routine advance them by adding a constant and keeping the
 * sum modulo 128, and later code branches on the parity. Strings come from a decode routine
 * private to each class, each with its own char-mixing scheme, and are interned before they are
 * returned. UnityAdsProvider returns null from getSdkInfo, createAdapter and getVersion, so
 * callers cannot rely on every factory supplying those values.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.ads.UnityAdsBridge.AdsBridge;
import com.dralatec.traceback.ads.UnityAdsBridge.ServicesBridge;
import com.unity3d.ads.adunit.AdUnitActivity;
import com.unity3d.ads2.UnityAds;
import com.unity3d.services.UnityServices;

public final class AdProviders2 {
    public static final class UnityAdsProvider implements AdapterFactory {
        /**
         * Shared by decode and every method of this class. Each update adds a constant to one
         * counter and stores the result modulo 128 in the other, so the values, and the parity
         * branches built on them, depend on how many calls came before.
         */
        private static int index = 1;
        private static int guard;
        private static char[] encoded = {};
        /**
         * Mixed into every decoded char as position * xorKey; after the cast to char only the low
         * 16 bits of that product affect the result.
         */
        private static long xorKey = -4981127587773574566L;

        @Override
        public final String getTag() {
            // For example, with index at its starting value 1, step is 98, so guard becomes 98 and
            // parity is 0.
            int step = index + 97;
            guard = step % 128;
            int parity = step % 2;
            // Requests 25 chars from offset 0 of the encoded table, subject to decode's bounds
            // check. Interning means repeated calls hand back the same String instance.
            String tag = decode('\u9116', 25, 0).intern();
            int nextStep = index + 53;
            guard = nextStep % 128;
            int nextParity = nextStep % 2;
            return tag;
        }

        @Override
        public final Class getSdkClass() {
            // Every path that returns hands back the UnityAds class literal, which ties this
            // factory to that SDK type.
            int step = index + 111;
            guard = step % 128;
            int parity = step % 2;
            int one = 1;
            Class<UnityAds> sdkClass;
            if ((parity != 0 ? 0 : 1) != 1) {
                sdkClass = UnityAds.class;
                int trap = 31 / 0;
            } else {
                sdkClass = UnityAds.class;
            }
            int nextStep = index + 29;
            guard = nextStep % 128;
            if ((nextStep % 2 != 0 ? 0 : one) != 0) {
                return sdkClass;
            }
            int trap = 55 / 0;
            return sdkClass;
        }

        @Override
        public final AdapterInfo getSdkInfo() {
            int step = index + 91;
            guard = step % 128;
            int parity = step % 2;
            // This second update reads guard and writes index, the reverse direction of the first
            // update, so the two counters feed each other.
            int nextStep = guard + 123;
            index = nextStep % 128;
            if ((nextStep % 2 == 0 ? 19 : 30) != 30) {
                ((UnityAdsProvider) null).hashCodeOfSuper();
                return null;
            }
            // The result is null here, so this factory supplies no AdapterInfo.
            return null;
        }

        @Override
        public final ScriptBridge createAdapter(IAgent iAgent) {
            // The iAgent argument is never used, and the method returns null instead of building a
            // bridge.
            int step = index + 59;
            guard = step % 128;
            if ((step % 2 != 0 ? 0 : 1) == 0) {
                int trap = 50 / 0;
            }
            return null;
        }

        @Override
        public final String getVersion() {
            // Only the counters change. For example, with guard at 0, index becomes 23 and then
            // 53, and the method returns null.
            int step = guard + 23;
            index = step % 128;
            int parity = step % 2;
            int nextStep = guard + 53;
            index = nextStep % 128;
            int nextParity = nextStep % 2;
            return null;
        }

        // Decodes an obfuscated string constant from the encoded table.
        private static String decode(char key, int length, int offset) {
            // A request that would run past the end of the table yields an empty string instead of
            // an ArrayIndexOutOfBoundsException. No counter is touched in that case.
            if (offset + length > encoded.length) return "";
            int step = guard + 25;
            index = step % 128;
            int parity = step % 2;
            char[] chars = new char[length];
            int zero = 0;
            int position = 0;
            while (true) {
                // The 37/3 comparison reduces to position < length, so the loop fills exactly
                // length chars before building the result.
                if ((position < length ? 37 : 3) != 37) {
                    String result = new String(chars);
                    int doneStep = index + 95;
                    guard = doneStep % 128;
                    if ((doneStep % 2 == 0 ? 1 : zero) != 1) {
                        int trapLength = ((Object[]) null).length;
                        return result;
                    }
                    return result;
                }
                int loopStep = index + 79;
                guard = loopStep % 128;
                int loopParity = loopStep % 2;
                // Output char = table char XOR (position * xorKey) XOR key, truncated to 16 bits.
                // At position 0 the product is 0, so the first char is just the table char XOR
                // key.
                chars[position] = (char) (int) (encoded[offset + position] ^ position * xorKey ^ key);
                position++;
                int afterStep = guard + 85;
                index = afterStep % 128;
                int afterParity = afterStep % 2;
            }
        }

        private int hashCodeOfSuper() {
            // The class overrides nothing from Object, so this returns the default Object.hashCode
            // of the instance.
            return super.hashCode();
        }
    }

    public static final class UnityServicesProvider implements AdapterFactory {
        /**
         * XORed into each output char in decode; as with the other classes, only its low 16 bits
         * survive the char cast.
         */
        private static long xorKey = 6041014092914462837L;
        private static int guard;
        /**
         * index and guard follow the same modulo-128 stepping as in UnityAdsProvider but belong to
         * this class alone.
         */
        private static int index = 1;

        @Override
        public final String getTag() {
            int step = guard + 73;
            index = step % 128;
            int parity = step % 2;
            // The tag comes from decode, which also advances the counters, so getTag changes the
            // state that later calls see.
            String tag = decode("").intern();
            int nextStep = guard + 121;
            index = nextStep % 128;
            if ((nextStep % 2 == 0 ? 71 : 7) != 7) {
                int trapLength = ((Object[]) null).length;
                return tag;
            }
            return tag;
        }

        @Override
        public final Class getSdkClass() {
            int step = guard + 75;
            index = step % 128;
            int parity = step % 2;
            int nextStep = guard + 23;
            index = nextStep % 128;
            int nextParity = nextStep % 2;
            // The result is the UnityServices class literal whatever the counters hold.
            return UnityServices.class;
        }

        @Override
        public final AdapterInfo getSdkInfo() {
            // The two decode calls run left to right, and each one advances the counters, so the
            // second call can take a different branch inside decode than the first.
            AdapterInfo adapterInfo = new AdapterInfo(decode("").intern(), decode("").intern());
            int step = guard + 7;
            index = step % 128;
            if ((step % 2 == 0 ? 23 : 15) != 23) {
                return adapterInfo;
            }
            ((UnityServicesProvider) null).hashCodeOfSuper();
            return adapterInfo;
        }

        @Override
        public final ScriptBridge createAdapter(IAgent iAgent) {
            // A new ServicesBridge is created on each call, wrapping a decoded name and the
            // caller's agent.
            ServicesBridge servicesBridge = new ServicesBridge(decode("").intern(), iAgent);
            int step = guard + 35;
            index = step % 128;
            int parity = step % 2;
            return servicesBridge;
        }

        @Override
        public final String getVersion() {
            int step = index + 23;
            guard = step % 128;
            String version;
            if ((step % 2 != 0 ? 1 : 0) != 1) {
                // Both branches decode the same argument.
                version = decode("").intern();
            } else {
                version = decode("").intern();
                ((UnityServicesProvider) null).hashCodeOfSuper();
            }
            int nextStep = index + 59;
            guard = nextStep % 128;
            int nextParity = nextStep % 2;
            return version;
        }

        // Decodes an obfuscated string; the first char is the key.
        private static String decode(String str) {
            // Null or empty input returns early. Non-empty input guarantees that chars[0] exists
            // below and that the output length is at least 0.
            if (str == null || str.isEmpty()) return "";
            // str is known to be non-null here, so this is simply str.toCharArray().
            char[] chars = (char[]) ((str != null ? 1 : 0) != 0 ? str.toCharArray() : str);
            // The first char serves as the key and is not copied to the output, so a 5-char input
            // produces 4 chars.
            char first = chars[0];
            char[] decoded = new char[chars.length - 1];
            int step = index + 103;
            guard = step % 128;
            int parity = step % 2;
            int position = 1;
            while ((position < chars.length ? 1 : 0) == 1) {
                int loopStep = guard + 35;
                index = loopStep % 128;
                if (loopStep % 2 == 0) {
                    decoded[position << 1] = (char) (int) ((chars[position] & position + first) % xorKey);
                    position += 15;
                    continue;
                }
                // On the odd-parity path, output char position - 1 = input char XOR (position *
                // first) XOR xorKey, and the loop moves on by one. For example, position 1 uses
                // chars[1] ^ first ^ xorKey.
                decoded[position - 1] = (char) (int) (chars[position] ^ position * first ^ xorKey);
                position++;
            }
            String result = new String(decoded);
            int doneStep = guard + 43;
            index = doneStep % 128;
            int doneParity = doneStep % 2;
            return result;
        }

        private int hashCodeOfSuper() {
            // The class overrides nothing from Object, so this returns the default Object.hashCode
            // of the instance.
            return super.hashCode();
        }
    }

    public static final class UnityAdUnitProvider implements AdapterFactory {
        /**
         * seed, xorKey and mask are all XORed into every char that decode produces. Only seed is
         * given a value in this class.
         */
        private static int seed = 1291341496;
        private static long xorKey;
        private static int guard;
        private static int index = 1;
        private static char mask;

        @Override
        public final String getTag() {
            int step = index + 35;
            guard = step % 128;
            String tag;
            if ((step % 2 != 0 ? 64 : 37) != 37) {
                tag = decode("", "", '\0', 1283519866, "").intern();
                ((UnityAdUnitProvider) null).hashCodeOfSuper();
            } else {
                // Both branches decode with the same arguments, so the parity affects only the
                // counters.
                tag = decode("", "", '\0', 1283519866, "").intern();
            }
            return tag;
        }

        @Override
        public final Class getSdkClass() {
            int step = index + 99;
            guard = step % 128;
            int parity = step % 2;
            // Ties this factory to the AdUnitActivity class of the ads SDK.
            Class<AdUnitActivity> sdkClass = AdUnitActivity.class;
            int nextStep = index + 7;
            guard = nextStep % 128;
            int nextParity = nextStep % 2;
            return sdkClass;
        }

        @Override
        public final AdapterInfo getSdkInfo() {
            // The two fields are decoded with the same empty seeds but with different stateXor and
            // counterOffset values. Each call perturbs its own copy of the state differently.
            AdapterInfo adapterInfo = new AdapterInfo(decode("", "", '\0', 0, "").intern(),
                    decode("", "", '\ucc63', -557076709, "").intern());
            int step = index + 49;
            guard = step % 128;
            if ((step % 2 != 0 ? 93 : 77) != 93) {
                return adapterInfo;
            }
            ((UnityAdUnitProvider) null).hashCodeOfSuper();
            return adapterInfo;
        }

        @Override
        public final ScriptBridge createAdapter(IAgent iAgent) {
            // A new AdsBridge is created on each call, wrapping a decoded name and the caller's
            // agent.
            AdsBridge adsBridge = new AdsBridge(decode("", "", '\0', -1249310930, "").intern(), iAgent);
            int step = index + 29;
            guard = step % 128;
            if ((step % 2 != 0 ? 0 : 1) != 0) {
                return adsBridge;
            }
            int trap = 32 / 0;
            return adsBridge;
        }

        @Override
        public final String getVersion() {
            int step = guard + 79;
            index = step % 128;
            int parity = step % 2;
            String version = decode("", "", '\0', 0, "").intern();
            int nextStep = index + 85;
            guard = nextStep % 128;
            int nextParity = nextStep % 2;
            return version;
        }

        // Decodes an obfuscated string by mixing a state and a counter per character.
        private static String decode(String input, String counterSeed, char stateXor, int counterOffset, String stateSeed) {
            // Null or empty input returns early. After that, stateSeed and counterSeed must be
            // non-null, or the clone calls below fail with a NullPointerException.
            if (input == null || input.isEmpty()) return "";
            // These Object slots start out holding the Strings and are replaced by char arrays
            // once each String is confirmed non-null, which is why they are cast to char[]
            // afterwards.
            Object stateSource = stateSeed;
            Object counterSource = counterSeed;
            Object inputSource = input;
            int step = index + 97;
            guard = step % 128;
            int parity = step % 2;
            int position = 0;
            convert: {
                if (parity != 0) {
                    ((UnityAdUnitProvider) null).hashCodeOfSuper();
                    int marker = stateSeed != null ? 71 : 82;
                    if (marker != 71) {
                        break convert;
                    }
                } else if ((stateSeed != null ? 1 : 0) == 0) {
                    break convert;
                }
                int convertStep = guard + 37;
                index = convertStep % 128;
                if (convertStep % 2 == 0) {
                    stateSource = stateSeed.toCharArray();
                    int trap = 81 / 0;
                } else {
                    stateSource = stateSeed.toCharArray();
                }
            }
            char[] stateSeedChars = (char[]) stateSource;
            if (counterSeed != null) {
                int counterStep = index + 123;
                guard = counterStep % 128;
                if ((counterStep % 2 != 0 ? 1 : 0) != 0) {
                    counterSource = counterSeed.toCharArray();
                    ((UnityAdUnitProvider) null).hashCodeOfSuper();
                } else {
                    counterSource = counterSeed.toCharArray();
                }
            }
            char[] counterSeedChars = (char[]) counterSource;
            if ((input != null ? 0 : 1) != 1) {
                int inputStep = guard + 75;
                index = inputStep % 128;
                int inputParity = inputStep % 2;
                inputSource = input.toCharArray();
                int afterInputStep = index + 115;
                guard = afterInputStep % 128;
                int afterInputParity = afterInputStep % 2;
            }
            char[] inputChars = (char[]) inputSource;
            // The clones keep the seed arrays untouched, so whatever mixStep does to state and
            // counter stays within this call.
            char[] state = (char[]) stateSeedChars.clone();
            char[] counter = (char[]) counterSeedChars.clone();
            state[0] = (char) (stateXor ^ state[0]);
            // counterOffset is cast to char first, so only its low 16 bits are added, and the sum
            // wraps modulo 65536.
            counter[2] += (char) counterOffset;
            int length = inputChars.length;
            char[] output = new char[length];
            while ((position < length ? 88 : 25) != 25) {
                // Runs once per output char, before that char is computed, and receives the
                // current position.
                CharMixer.mixStep(state, counter, position);
                // The state slot cycles every four chars: positions 0, 1, 2 and 3 read slots 3, 0,
                // 1 and 2.
                output[position] = (char) (int) (inputChars[position] ^ state[(position + 3) % 4] ^ xorKey ^ seed ^ mask);
                position++;
                int loopStep = index + 59;
                guard = loopStep % 128;
                int loopParity = loopStep % 2;
            }
            return new String(output);
        }

        private int hashCodeOfSuper() {
            // The class overrides nothing from Object, so this returns the default Object.hashCode
            // of the instance.
            return super.hashCode();
        }
    }
}
