package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.ads.AdapterInfo;
import com.upsight.mediation.al.sdk.AppLovinSdk;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONObject;

/**
 * Checks one field of a {@link JSONObject} against a list of configured values.
 */
public final class JsonValueFilter {
    private String keyName;
    private List<String> allowedValues;
    private boolean enabled;

    public JsonValueFilter() {
    }

    public JsonValueFilter(ItemConfig config) {
        keyName = config.getName();
        allowedValues = config.getNames();
        enabled = config.isEnabled();
    }

    /**
     * Checks whether the value of the object's {@link #keyName} field is
     * contained in the {@link #allowedValues} list.
     */
    public final boolean matches(JSONObject object) {
        final Object value = object.opt(keyName);
        return allowedValues.contains(value);
    }

    /**
     * Returns whether this filter is enabled.
     */
    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Adapter factory for the AppLovin SDK bundled with Upsight mediation.
     */
    public static final class AppLovinAdapter implements AdapterFactory {
        // Control-flow counters, updated on every call.
        private static int counter = 1;
        private static int phase;
        private static char[] table = {};

        @Override
        public final String getTag() throws UnsupportedEncodingException {
            int step = phase + 113;
            counter = step % 128;
            int parity = step % 2;
            String tag = decodeString("", true, new int[]{}).intern();
            int step2 = phase + 59;
            counter = step2 % 128;
            int parity2 = step2 % 2;
            return tag;
        }

        @Override
        public final Class getSdkClass() {
            int step = phase + 117;
            counter = step % 128;
            Class<AppLovinSdk> sdkClass;
            if ((step % 2 == 0 ? 3 : 34) != 34) {
                sdkClass = AppLovinSdk.class;
                try {
                    ((AppLovinAdapter) null).superHashCode();
                } catch (Throwable error) {
                    throw error;
                }
            } else {
                sdkClass = AppLovinSdk.class;
            }
            return sdkClass;
        }

        @Override
        public final AdapterInfo getSdkInfo() {
            int step = counter + 121;
            phase = step % 128;
            int parity = step % 2;
            int step2 = counter + 21;
            phase = step2 % 128;
            if ((step2 % 2 != 0 ? 1 : 0) != 0) {
                try {
                    ((AppLovinAdapter) null).superHashCode();
                    return null;
                } catch (Throwable error) {
                    throw error;
                }
            }
            return null;
        }

        @Override
        public final ScriptBridge createAdapter(IAgent agent) {
            int step = counter + 75;
            phase = step % 128;
            if ((step % 2 != 0 ? 0 : 1) != 1) {
                try {
                    ((AppLovinAdapter) null).superHashCode();
                } catch (Throwable error) {
                    throw error;
                }
            }
            return null;
        }

        @Override
        public final String getVersion() {
            int step = phase + 35;
            counter = step % 128;
            int parity = step % 2;
            int step2 = counter + 43;
            phase = step2 % 128;
            int parity2 = step2 % 2;
            return null;
        }

        /**
         * Decodes an obfuscated string constant from {@link #table}.
         */
        private static String decodeString(String data, boolean reverse, int[] params) throws UnsupportedEncodingException {
            if (params.length == 0) return "";
            Object raw = data;
            int step = phase + 55;
            counter = step % 128;
            int parity = step % 2;
            int index = 0;
            if ((data != null ? 1 : 0) == 1) {
                int step2 = counter + 113;
                phase = step2 % 128;
                int parity2 = step2 % 2;
                raw = data.getBytes("ISO-8859-1");
            }
            byte[] bits = (byte[]) raw;
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = table;
            char[] chars = new char[length];
            System.arraycopy(source, start, chars, 0, length);
            char[] decoded;
            if (bits != null) {
                int step3 = counter + 51;
                phase = step3 % 128;
                int position;
                char previous;
                if ((step3 % 2 != 0 ? 1 : 0) != 0) {
                    decoded = new char[length];
                    position = 1;
                    previous = '\u0001';
                } else {
                    decoded = new char[length];
                    position = 0;
                    previous = '\0';
                }
                for (; position < length; position++) {
                    int step4 = phase + 99;
                    counter = step4 % 128;
                    int parity4 = step4 % 2;
                    if (bits[position] == 1) {
                        int step5 = phase + 95;
                        counter = step5 % 128;
                        int parity5 = step5 % 2;
                        decoded[position] = (char) ((chars[position] << 1) + 1 - previous);
                    } else {
                        decoded[position] = (char) ((chars[position] << 1) - previous);
                    }
                    previous = decoded[position];
                }
            } else {
                decoded = chars;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, decoded, split, rotation);
                System.arraycopy(copy, rotation, decoded, 0, split);
            }
            char[] result;
            if ((reverse ? 28 : 39) == 28) {
                int step6 = counter + 39;
                phase = step6 % 128;
                int parity6 = step6 % 2;
                result = new char[length];
                int position = 0;
                while ((position < length ? 29 : 43) == 29) {
                    int step7 = counter + 103;
                    phase = step7 % 128;
                    if (step7 % 2 != 0) {
                        result[position] = decoded[(length >>> position) + 0];
                        position += 121;
                        continue;
                    }
                    result[position] = decoded[length - position - 1];
                    position++;
                }
            } else {
                result = decoded;
            }
            if (shift > 0) {
                for (; index < length; index++) {
                    result[index] -= params[2];
                }
            }
            return new String(result);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Adapter factory for the standalone AppLovin SDK.
     */
    public static final class AppLovinFallbackAdapter implements AdapterFactory {
        private static char marker;
        // Control-flow counters, updated on every call.
        private static int phase;
        private static int seed = 198558072;
        private static int counter = 1;
        private static long key;

        @Override
        public final String getTag() {
            int step = counter + 77;
            phase = step % 128;
            int parity = step % 2;
            String tag = decodeString("", "\0\u0000\u0000\u0000", (char) 16760, 0, "").intern();
            int step2 = counter + 55;
            phase = step2 % 128;
            if ((step2 % 2 != 0 ? 97 : 76) != 97) {
                return tag;
            }
            try {
                int length = ((Object[]) null).length;
                return tag;
            } catch (Throwable error) {
                throw error;
            }
        }

        @Override
        public final Class getSdkClass() {
            int step = counter + 27;
            phase = step % 128;
            if ((step % 2 != 0 ? 92 : 8) == 92) {
                try {
                    ((AppLovinFallbackAdapter) null).superHashCode();
                } catch (Throwable error) {
                    throw error;
                }
            }
            int step2 = phase + 49;
            counter = step2 % 128;
            if ((step2 % 2 == 0 ? 4 : 57) != 4) {
                return com.applovin.sdk.AppLovinSdk.class;
            }
            try {
                int length = ((Object[]) null).length;
                return com.applovin.sdk.AppLovinSdk.class;
            } catch (Throwable error) {
                throw error;
            }
        }

        @Override
        public final AdapterInfo getSdkInfo() {
            AdapterInfo info = new AdapterInfo(decodeString("", "\0\u0000\u0000\u0000", (char) 33297, -304134655, "").intern(),
                    decodeString("", "\0\u0000\u0000\u0000", (char) 49224, 619966370, "").intern());
            int step = phase + 51;
            counter = step % 128;
            int parity = step % 2;
            return info;
        }

        @Override
        public final ScriptBridge createAdapter(IAgent agent) {
            AppLovinTracker bridge = new AppLovinTracker(decodeString("", "\0\u0000\u0000\u0000", '\0', 0, "").intern(), agent);
            int step = phase + 3;
            counter = step % 128;
            if ((step % 2 == 0 ? 36 : 67) != 67) {
                try {
                    int quotient = 63 / 0;
                    return bridge;
                } catch (Throwable error) {
                    throw error;
                }
            }
            return bridge;
        }

        @Override
        public final String getVersion() {
            int step = counter + 125;
            phase = step % 128;
            int parity = step % 2;
            String version = decodeString("", "\0\u0000\u0000\u0000", '\0', 0, "").intern();
            int step2 = phase + 105;
            counter = step2 % 128;
            if ((step2 % 2 != 0 ? 1 : 0) != 1) {
                try {
                    ((AppLovinFallbackAdapter) null).superHashCode();
                    return version;
                } catch (Throwable error) {
                    throw error;
                }
            }
            return version;
        }

        /**
         * Decodes an obfuscated string constant.
         */
        private static String decodeString(String data, String keyText, char xorKey, int delta, String seedText) {
            if (data == null || data.isEmpty()) return "";
            Object keySource = keyText;
            Object dataSource = data;
            int step = phase + 11;
            counter = step % 128;
            int parity = step % 2;
            int nullFlag = 1;
            int index = 0;
            char[] seedChars = (char[]) ((seedText != null ? 1 : 0) != 0 ? seedText.toCharArray() : seedText);
            if ((keyText != null ? 1 : 0) == 1) {
                int step2 = counter + 27;
                phase = step2 % 128;
                if (step2 % 2 != 0) {
                    keySource = keyText.toCharArray();
                    try {
                        int quotient = 38 / 0;
                    } catch (Throwable error) {
                        throw error;
                    }
                } else {
                    keySource = keyText.toCharArray();
                }
            }
            char[] keyChars = (char[]) keySource;
            if ((data != null ? 0 : nullFlag) == 0) {
                int step3 = counter + 19;
                phase = step3 % 128;
                int parity3 = step3 % 2;
                dataSource = data.toCharArray();
            }
            char[] dataChars = (char[]) dataSource;
            char[] seedCopy = (char[]) seedChars.clone();
            char[] keyCopy = (char[]) keyChars.clone();
            seedCopy[0] = (char) (xorKey ^ seedCopy[0]);
            keyCopy[2] += (char) delta;
            int length = dataChars.length;
            char[] result = new char[length];
            for (; index < length; index++) {
                int step4 = counter + 39;
                phase = step4 % 128;
                int parity4 = step4 % 2;
                CharMixer.mixStep(seedCopy, keyCopy, index);
                result[index] = (char) (int) (dataChars[index] ^ seedCopy[(index + 3) % 4] ^ key ^ seed ^ marker);
            }
            return new String(result);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }
}
