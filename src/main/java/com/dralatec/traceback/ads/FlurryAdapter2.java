/*
 * Factory that names FlurryAgent as its SDK class and builds a FlurryAdapter bound to the caller's
 * IAgent. Its strings come from decode, which runs the chars through ArrayTransform with the
 * static seed and then unmixes every char after the first four. Each method updates the shared
 * static counter and index modulo 128, and decode reads index to pick its loop branch, so the path
 * decode takes depends on earlier calls.
 */
package com.dralatec.traceback.ads;

import com.flurry.android.FlurryAgent;
import com.dralatec.traceback.IAgent;

public final class FlurryAdapter2 implements AdapterFactory {

    private static int counter;
    private static int index = 1;
    private static long seed = -6681225355446467327L;

    // Decodes an encoded string constant.
    private static String decode(String s) {
        // Empty or null input returns an empty string.
        if (s == null || s.isEmpty()) return "";
        Object obj = s;
        int i = index + 115;
        counter = i % 128;
        if (i % 2 != 0) {
            int j = ((Object[]) null).length;
            byte byte0;
            if (s != null) {
                byte0 = 45;
            } else {
                byte0 = 76;
            }
            if (byte0 != 76)
                obj = s.toCharArray();
        } else if (s != null) {
            obj = s.toCharArray();
        }
        char[] ac = (char[]) obj;
        // The loop rewrites the ArrayTransform output, not s, and the result is cut from that
        // output.
        char[] ac1 = ArrayTransform.transform(seed, ac);
        int k = 4;
        // index does not change inside the loop, so l has the same parity on every pass and one
        // branch runs throughout.
        while (k < ac1.length) {
            int l = index + 99;
            counter = l % 128;
            if (l % 2 != 0) {
                ac1[k] = (char) ((ac1[k] & ac1[k << 2]) - (seed & (long) (k >> 3)));
                k += 78;
            } else {
                // Each char from position 4 on is XORed with one of the first four (k % 4) and
                // with (k - 4) * seed, keeping the low 16 bits; for k = 6 that is ac1[2] and 2 *
                // seed.
                ac1[k] = (char) ((long) ac1[k] ^ (long) ac1[k % 4] ^ (long) (k - 4) * seed);
                k++;
            }
        }

        // The first four chars serve only as key and are left out, so a 10-char array gives a
        // 6-char string.
        return new String(ac1, 4, ac1.length - 4);
    }

    public FlurryAdapter2() {
    }

    @Override
    public final String getTag() {
        int i = counter + 91;
        index = i % 128;
        if (i % 2 == 0) {
            String s = decode("").intern();
            // Called on a null receiver, so this throws NullPointerException.
            ((FlurryAdapter2) null).superHashCode();
            return s;
        } else {
            return decode("").intern();
        }
    }

    @Override
    public final Class getSdkClass() {
        int i = counter + 103;
        index = i % 128;
        Class class1 = FlurryAgent.class;
        int j = counter + 125;
        index = j % 128;
        byte byte0;
        if (j % 2 == 0) {
            byte0 = 67;
        } else {
            byte0 = 80;
        }
        if (byte0 != 80) {
            Class class2 = class1;
            int k = ((Object[]) null).length;
            return class2;
        } else {
            return class1;
        }
    }

    @Override
    public final AdapterInfo getSdkInfo() {
        // The two decoded strings go in AdapterInfo's constructor order, and a new AdapterInfo is
        // built on each call.
        AdapterInfo adapterinfo = new AdapterInfo(decode("").intern(), decode("").intern());
        int i = counter + 113;
        index = i % 128;
        return adapterinfo;
    }

    @Override
    public final ScriptBridge createAdapter(IAgent iagent) {
        // A new FlurryAdapter is built per call, holding the decoded string and the given agent.
        FlurryAdapter flurryadapter = new FlurryAdapter(decode("").intern(), iagent);
        int i = index + 115;
        counter = i % 128;
        return flurryadapter;
    }

    @Override
    public final String getVersion() {
        int i = counter + 97;
        index = i % 128;
        byte byte0;
        if (i % 2 == 0) {
            byte0 = 58;
        } else {
            byte0 = 31;
        }
        if (byte0 != 31) {
            String s = decode("").intern();
            int j = 51 / 0;
            return s;
        } else {
            return decode("").intern();
        }
    }

    /**
     * This is Object's hashCode, since the class extends no other type.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
