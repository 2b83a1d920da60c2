/*
 * Names MobFoxReport as the marker class. The tag comes from decode, and the SDK info, adapter and
 * version methods return null.
 */
package com.dralatec.traceback.ads;

import com.mobfox.sdk.logging.MobFoxReport;
import com.dralatec.traceback.IAgent;

public final class MobFoxAdapterInfo implements AdapterFactory {
    
    @Override
    public String getTag() {
        return decode("").intern();
    }
    
    @Override
    public Class getSdkClass() {
        return MobFoxReport.class;
    }
    
    @Override
    public AdapterInfo getSdkInfo() {
        return null;
    }
    
    @Override
    public ScriptBridge createAdapter(IAgent agent) {
        return null;
    }
    
    @Override
    public String getVersion() {
        return null;
    }
    
    private static String decode(String stringTable) {
        if (stringTable == null || stringTable.isEmpty()) return "";
        char[] a = stringTable != null ? stringTable.toCharArray() : null;
        // The first character only seeds the mask and is left out of the result, so the result is
        // one character shorter than the input.
        char first = a[0];
        //start copy and transform
        char[] b = new char[a.length - 1];
        for (int i = 1; i < a.length; i++) {
            // At position 2 the mask is twice the first character, cut to 16 bits. The char cast
            // then keeps only the low 16 bits of key as well.
            char xor = (char) (first * i);
            b[i - 1] = (char) (a[i] ^ xor ^ key);
        }
        return new String(b);
    }
    
    private static long key = -5100192079984070279L;
    
}
