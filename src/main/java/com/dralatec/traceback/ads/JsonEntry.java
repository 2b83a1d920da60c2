package com.dralatec.traceback.ads;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonEntry implements Comparable {
    private static int sCursor = 0;
    private static int sShift = 179;
    private static int sSeed = 1;
    private JsonEnvelope holder;

    @Override
    public final int compareTo(Object o) {
        sCursor = (sSeed + 61) % 128;
        int i = sCursor % 2;
        JsonEntry other = (JsonEntry) o;
        long tsn1 = getJson().optLong(decode(1, "", 2, true, 294).intern());
        long tsn2 = other.getJson().optLong(decode(1, "", 2, true, 294).intern());
        if ((tsn1 < tsn2 ? 'c' : 'R') == 'c') {
            return -1;
        }
        if (tsn1 == tsn2) {
            long dsn1 = (long) getJson().optInt(decode(1, "", 2, true, 284).intern());
            long dsn2 = (long) other.getJson().optInt(decode(1, "", 2, true, 284).intern());
            if ((dsn1 < dsn2 ? '+' : '2') == '+') {
                sSeed = (sCursor + 51) % 128;
                if (sSeed % 2 == 0) {
                    ((JsonEntry) null).superHashCode();
                }
                return -1;
            } else if (dsn1 == dsn2) {
                sCursor = (sSeed + 33) % 128;
                int i5 = sCursor % 2;
                return 0;
            } else {
                sSeed = (sCursor + 53) % 128;
                if (sSeed % 2 == 0) {
                    ((JsonEntry) null).superHashCode();
                }
                return 1;
            }
        } else {
            return 1;
        }
    }

    public JsonEntry(JsonEnvelope holder2) {
        this.holder = holder2;
    }

    public final synchronized JSONObject getJson() {
        JSONObject pl;
        sCursor = (sSeed + 109) % 128;
        int i = sCursor % 2;
        pl = this.holder.getPayload();
        sCursor = (sSeed + 15) % 128;
        int i2 = sCursor % 2;
        return pl;
    }

    public final synchronized void setFlag(int c) {
        sCursor = (sSeed + 23) % 128;
        if ((sCursor % 2 != 0 ? 'T' : 29) != 29) {
            JSONObject payload = this.holder.getPayload();
            int length = ((Object[]) null).length;
            if (payload != null) {
                JsonUtils.truncateStrings(this.holder.getPayload(), c);
            }
        } else if (this.holder.getPayload() != null) {
            JsonUtils.truncateStrings(this.holder.getPayload(), c);
        }
        sSeed = (sCursor + 125) % 128;
        if (sSeed % 2 == 0) {
            ((JsonEntry) null).superHashCode();
        }
    }

    public final JsonEnvelope getHolder() {
        sSeed = (sCursor + 69) % 128;
        JsonEnvelope tcount = this.holder;
        if (sSeed % 2 == 0) {
            int i = 56 / 0;
        }
        sCursor = (sSeed + 117) % 128;
        if (sCursor % 2 != 0) {
            int i2 = 76 / 0;
        }
        return tcount;
    }

    public final String getName() {
        sCursor = (sSeed + 53) % 128;
        int i = sCursor % 2;
        String optString = getJson().optString(decode(3, "", 4, false, 287).intern());
        sCursor = (sSeed + 15) % 128;
        int i2 = sCursor % 2;
        return optString;
    }

    public final String getLabel() {
        String optString;
        sCursor = (sSeed + 17) % 128;
        int i = sCursor % 2;
        int i2 = sCursor % 2 == 0 ? 'Y' : 28;
        JSONObject json = getJson();
        if (i2 != 28) {
            optString = decode(2, "", 3, false, 286);
        } else {
            optString = decode(2, "", 4, true, 15779);
        }
        String value = json.optString(optString.intern(), null);
        sCursor = (sSeed + 23) % 128;
        if (sCursor % 2 != 0) {
            ((JsonEntry) null).superHashCode();
        }
        return value;
    }

    public final void setLabel(String value) {
        JSONObject optJSONObject;
        String key;
        sCursor = (sSeed + 55) % 128;
        int i = sCursor % 2;
        try {
            if ((sCursor % 2 != 0 ? 'X' : 4) != 4) {
                optJSONObject = getJson();
                key = decode(3, "", 4, false, 29475);
            } else {
                optJSONObject = getJson();
                key = decode(2, "", 3, false, 286);
            }
            optJSONObject.put(key.intern(), value);
            sCursor = (sSeed + 105) % 128;
            int i3 = sCursor % 2;
        } catch (JSONException e) {
        }
    }

    @Override
    public final String toString() {
        String jSONObject;
        sSeed = (sCursor + 85) % 128;
        int i = sSeed % 2;
        if ((sSeed % 2 == 0 ? 29 : 'H') != 29) {
            jSONObject = getJson().toString();
        } else {
            jSONObject = getJson().toString();
            int length = ((Object[]) null).length;
        }
        sCursor = (sSeed + 19) % 128;
        int i3 = sCursor % 2;
        return jSONObject;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((this == obj ? '9' : '*') != '*') {
            sCursor = (sSeed + 55) % 128;
            int i = sCursor % 2;
            if ((sCursor % 2 != 0 ? 23 : '@') != '@') {
            }
            return true;
        }
        if (obj != null) {
            sCursor = (sSeed + 33) % 128;
            int i2 = sCursor % 2;
            if ((getClass() != obj.getClass() ? '\f' : ' ') == ' ') {
                JsonEntry other = (JsonEntry) obj;
                boolean equals = this.holder.getId().equals(other.holder.getId());
                sSeed = (sCursor + 117) % 128;
                if (sSeed % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                return equals;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        sSeed = (sCursor + 57) % 128;
        int i = sSeed % 2;
        if ((getJson() != null ? '\"' : 'N') == 'N') {
            return 0;
        }
        sSeed = (sCursor + 79) % 128;
        if (sSeed % 2 != 0) {
            hashCode = getJson().hashCode();
        } else {
            hashCode = getJson().hashCode();
            int i2 = 32 / 0;
        }
        return hashCode;
    }

    // Decodes an obfuscated string: shifts each char, rotates left, then optionally reverses.
    private static String decode(int rotation, String data, int length, boolean reverse, int offset) {
        if (data == null || data.isEmpty()) return "";
        char[] chars = data != null ? data.toCharArray() : null;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (chars[i] + offset);
            result[i] -= sShift;
        }
        if (rotation > 0) {
            sSeed = (sCursor + 79) % 128;
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, result, split, rotation);
            System.arraycopy(copy, rotation, result, 0, split);
        }
        char[] output;
        if (reverse) {
            output = new char[length];
            int i = 0;
            while (i < length) {
                sSeed = (sCursor + 119) % 128;
                if (sSeed % 2 != 0) {
                    output[i] = result[length - i - 1];
                    i++;
                    continue;
                }
                output[i] = result[length * i >> 1];
                i += 119;
            }
        } else {
            output = result;
        }
        return new String(output);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
