/*
 * Names MoPub as the marker class. Every string here (tag, SDK info, version and the
 * MoPubAdTracker's first argument) comes from decode, which uses a four-character prefix as a key
 * and then strips it from the result.
 */
package com.dralatec.traceback.ads;

import com.mopub.common.MoPub;
import com.dralatec.traceback.IAgent;

public final class MoPubAdapterInfo implements AdapterFactory {
    
    @Override
    public String getTag() {
        return decode("").intern();
    }
    
    @Override
    public Class getSdkClass() {
        return MoPub.class;
    }
    
    @Override
    public AdapterInfo getSdkInfo() {
        return new AdapterInfo(decode("").intern(), decode("").intern());
    }
    
    @Override
    public ScriptBridge createAdapter(IAgent agent) {
        return new MoPubAdTracker(decode("").intern(), agent);
    }
    
    @Override
    public String getVersion() {
        return decode("").intern();
    }
    
    private static String decode(String stringTable) {
        if (stringTable == null || stringTable.isEmpty()) return "";
        char[] a = stringTable != null ? stringTable.toCharArray() : null;
        char[] original = a;
        char[] stringBuffer = ArrayTransform.transform(key, original);
        // The first four characters of the transformed buffer act as a repeating key. For example,
        // index 5 is XORed with index 1 and with key times 1, then cut to a char.
        for (int i = 4; i < stringBuffer.length; i++)
            stringBuffer[i] = (char) (stringBuffer[i] ^ stringBuffer[i % 4] ^ (i - 4) * key);
        return new String(stringBuffer, 4, stringBuffer.length - 4);
    }
    
    private static long key = 5601307758652806837L;
    
}
