/*
 * Factory that names FuseSDK as its SDK class. Unlike the other factories, its getSdkInfo,
 * createAdapter and getVersion return null on every path that returns, so callers must check for
 * null. Only getTag yields text, which comes from decode. Decode XORs each char after the first
 * with its position times that first char and with the low 16 bits of the static key. Each method
 * updates the shared static counter and index modulo 128, and decode's output never depends on
 * them.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.upsight.mediation.FuseSDK;

public final class FuseSdkAdapter implements AdapterFactory {

    private static int counter = 1;
    private static int index;
    private static long key = 280438193993658786L;

    // Decodes an encoded string constant; the first char is the per-position multiplier.
    private static String decode(String s) {
        // Empty or null input returns an empty string before ac[0] is read.
        if (s == null || s.isEmpty()) return "";
        char ac[];
        if (s != null)
            ac = s.toCharArray();
        else
            ac = null;
        char c = ac[0];
        // The output is one char shorter than the input, since the multiplier char is dropped.
        char ac1[] = new char[ac.length - 1];
        for (int k = 1; k < ac.length; k++) {
            // The index writes in this loop never touch ac1.
            int l = counter + 83;
            index = l % 128;
            // Example: at k = 3 the output char is ac[3] ^ 3 * c, then XORed with key and cut to
            // its low 16 bits by the char cast.
            ac1[k - 1] = (char) ((long) (ac[k] ^ k * c) ^ key);
            int i1 = counter + 119;
            index = i1 % 128;
        }

        return new String(ac1);
    }

    public FuseSdkAdapter() {
    }

    @Override
    public final String getTag() {
        int i = index + 37;
        counter = i % 128;
        // The decoded text is interned, so equal text comes back as one shared String instance.
        String s = decode("").intern();
        int j = counter + 81;
        index = j % 128;
        byte byte0;
        if (j % 2 != 0) {
            byte0 = 20;
        } else {
            byte0 = 38;
        }
        if (byte0 != 20) {
            return s;
        }
        // Called on a null receiver, so this throws NullPointerException.
        ((FuseSdkAdapter) null).superHashCode();
        return s;
    }

    @Override
    public final Class getSdkClass() {
        int i = index + 109;
        counter = i % 128;
        byte byte0;
        if (i % 2 == 0) {
            byte0 = 99;
        } else {
            byte0 = 5;
        }
        Class fusesdk;
        if (byte0 != 99) {
            // FuseSDK.class is chosen on either branch.
            fusesdk = FuseSDK.class;
        } else {
            fusesdk = FuseSDK.class;
            int j = ((Object[]) null).length;
        }
        int k = counter + 39;
        index = k % 128;
        byte byte1;
        if (k % 2 != 0) {
            byte1 = 52;
        } else {
            byte1 = 43;
        }
        if (byte1 != 43) {
            Class fusesdk1 = fusesdk;
            int l = ((Object[]) null).length;
            return fusesdk1;
        } else {
            return fusesdk;
        }
    }

    @Override
    public final AdapterInfo getSdkInfo() {
        int i = counter + 67;
        index = i % 128;
        int j = counter + 45;
        index = j % 128;
        byte byte0;
        if (j % 2 != 0) {
            byte0 = 1;
        } else {
            byte0 = 0;
        }
        if (byte0 != 0) {
            AdapterInfo adapterinfo = null;
            ((FuseSdkAdapter) null).superHashCode();
            return adapterinfo;
        } else {
            // This factory supplies no AdapterInfo, so null is the result.
            return null;
        }
    }

    @Override
    public final ScriptBridge createAdapter(IAgent iagent) {
        int i = index + 121;
        counter = i % 128;
        if (i % 2 == 0) {
            int j = 71 / 0;
        }
        int k = counter + 113;
        index = k % 128;
        if (k % 2 != 0) {
            int l = 12 / 0;
        } else {
            // No ScriptBridge is built; null is returned here and at the end.
            return null;
        }
        return null;
    }

    @Override
    public final String getVersion() {
        int i = counter + 93;
        index = i % 128;
        int j = index + 89;
        counter = j % 128;
        byte byte0;
        if (j % 2 == 0) {
            byte0 = 0;
        } else {
            byte0 = 1;
        }
        if (byte0 != 0) {
            // No version string is kept, so null comes back.
            return null;
        } else {
            String s = null;
            ((FuseSdkAdapter) null).superHashCode();
            return s;
        }
    }

    /**
     * This is Object's identity-based hash, as the class extends no other type.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
