/*
 * Names MMSDK as the marker class. The tag, the SDK info, the version and the AdListenerProxy's
 * first argument all come from decode. decode turns a character table into text by shifting each
 * character, rotating the array and optionally reversing it.
 */
package com.dralatec.traceback.ads;

import com.millennialmedia.MMSDK;
import com.dralatec.traceback.IAgent;

public final class MillennialAdapterInfo implements AdapterFactory {
    
    @Override
    public String getTag() {
        return decode("", true, 25, 18, 116).intern();
    }
    
    @Override
    public Class getSdkClass() {
        return MMSDK.class;
    }
    
    @Override
    public AdapterInfo getSdkInfo() {
        return new AdapterInfo(decode("", true, 21, 8, 126).intern(), decode("", false, 3, 2, 69).intern());
    }
    
    @Override
    public ScriptBridge createAdapter(IAgent agent) {
        return new AdListenerProxy(decode("", true, 10, 6, 128).intern(), agent);
    }
    
    @Override
    public String getVersion() {
        return decode("", true, 10, 6, 128).intern();
    }
    
    private static String decode(String stringTable, boolean replace, int stringLength, int keyIndex, int offset) {
        // stringTable must hold at least stringLength characters and keyIndex may not exceed
        // stringLength, or the array steps below go out of range.
        if (stringTable == null || stringTable.isEmpty()) return "";
        char[] original = stringTable != null ? stringTable.toCharArray() : null;
        char[] decrypted = new char[stringLength];
        for (int i = 0; i < stringLength; i++) {
            decrypted[i] = (char) (original[i] + offset);
            decrypted[i] -= key;
        }
        // Rotates left by keyIndex: for length 4 and keyIndex 1, "abcd" becomes "bcda".
        if (keyIndex > 0) {
            char[] copy = new char[stringLength];
            System.arraycopy(decrypted, 0, copy, 0, decrypted.length);
            //swap
            System.arraycopy(copy, 0, decrypted, decrypted.length - keyIndex, keyIndex);
            System.arraycopy(copy, keyIndex, decrypted, 0, decrypted.length - keyIndex);
        }
        char[] xorStr = new char[decrypted.length];
        // replace reverses the rotated result; otherwise the rotated array is used as it is.
        if (replace) {
            for (int i = 0; i < xorStr.length; i++) {
                xorStr[i] = decrypted[xorStr.length - i - 1];
            }
        } else {
            xorStr = decrypted;
        }
        return new String(xorStr);
    }
    
    private static int key = 22;
    
}
