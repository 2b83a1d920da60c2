/*
 * Factory that names FiveAd as its SDK class and builds a FiveAdAdapter bound to the caller's
 * IAgent. Its tag, version, info fields and adapter argument come from decode, which deciphers the
 * input char pair by char pair through BlockDecipher with the four static key chars. Each public
 * method also rewrites the shared static counter and index, kept in 0 to 127 by the modulo, but
 * the decoded text never depends on them.
 */
package com.dralatec.traceback.ads;

import com.five_corp.ad.FiveAd;
import com.dralatec.traceback.IAgent;

public final class FiveAdAdapter2 implements AdapterFactory {

    private static int counter;
    private static int index = 1;
    private static char keyA = '\uEF31';
    private static char keyB = '\uA994';
    private static char keyC = '\uE858';
    private static char keyD = '\uF3B8';


    // Decodes an encoded string constant two chars at a time; the first decoded char is the length.
    private static String decode(String s) {
        // Empty or null input returns an empty string before any array work.
        if (s == null || s.isEmpty()) return "";
        int i = index + 103;
        counter = i % 128;
        char ac[];
        if (s != null) {
            ac = s.toCharArray();
        } else {
            ac = null;
        }
        // The output buffer matches the input length, and the loop reads chars in pairs, so the
        // input length must be even.
        char ac1[] = new char[ac.length];
        char ac2[] = new char[2];
        int j = counter + 107;
        index = j % 128;
        for (int k = 0; k < ac.length; k++) {
            int l = index + 29;
            counter = l % 128;
            ac2[0] = ac[k];
            ac2[1] = ac[++k];
            // Each pair is deciphered in place and then copied back to positions k-1 and k of the
            // output.
            BlockDecipher.decipherBlock(ac2, keyA, keyD, keyC, keyB);
            ac1[k - 1] = ac2[0];
            ac1[k] = ac2[1];
        }

        // Example: a 6-char input yields 6 deciphered chars, and the string starts at offset 1 and
        // takes ac1[0] chars, so ac1[0] may be at most 5.
        return new String(ac1, 1, ac1[0]);
    }

    public FiveAdAdapter2() {
    }

    @Override
    public final String getTag() {
        int i = counter + 117;
        index = i % 128;
        String s = decode("").intern();
        int j = counter + 77;
        index = j % 128;
        return s;
    }

    @Override
    public final Class getSdkClass() {
        int i = index + 27;
        counter = i % 128;
        Class class1 = FiveAd.class;
        int j = counter + 69;
        index = j % 128;
        byte byte0;
        if (j % 2 == 0) {
            byte0 = 4;
        } else {
            byte0 = 66;
        }
        if (byte0 != 66) {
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
        int i = counter + 87;
        index = i % 128;
        return adapterinfo;
    }

    @Override
    public final ScriptBridge createAdapter(IAgent iagent) {
        // A new FiveAdAdapter is built per call, sharing nothing but the given agent.
        FiveAdAdapter fivead = new FiveAdAdapter(decode("").intern(), iagent);
        int i = index + 87;
        counter = i % 128;
        return fivead;
    }

    @Override
    public final String getVersion() {
        int i = index + 17;
        counter = i % 128;
        String s = decode("").intern();
        int j = index + 91;
        counter = j % 128;
        return s;
    }
}
