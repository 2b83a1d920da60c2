/*
 * Names MediaBrixService as the marker class for this ad SDK. The tag is rebuilt on each call by
 * decode from static seeds and tables, and the info, adapter and version methods return null.
 */
package com.dralatec.traceback.ads;

import com.mediabrix.android.service.MediaBrixService;
import com.dralatec.traceback.IAgent;

public final class MediaBrixAdapterInfo implements AdapterFactory {
    
    @Override
    public String getTag() {
        return decode(836369348, -922643037, (short) 116, (byte) 26, -24).intern();
    }
    
    @Override
    public Class getSdkClass() {
        return MediaBrixService.class;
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
    
    private static String decode(int index, int xor, short initValue, byte step, int lengthAdjust) {
        if (byteTable.length == 0) return "";
        StringBuilder sb = new StringBuilder();
        // The stored key is added to the caller's adjustment. With key 70, an adjustment of -71
        // gives -1, which switches to reading the length from the table.
        int length = lengthAdjust + key;
        // a length of -1 means the real length is stored in the table
        boolean fromTable = length == -1;
        if (fromTable) {
            if (byteTable != null)
                length = (byte) (byteTable[seedA + index] + key);
            else
                length = (short) (shortTable[seedA + index] + key);
        }
        if (length > 0) {
            // Characters are read backwards from t, so t starts at the far end of the run. In the
            // table case t moves one further, because the run then begins after the entry that
            // held the length.
            int t = index + length - 2 + seedA;
            if (fromTable)
                t++;
            char c = (char) (xor + seedB);
            sb.append(c);
            for (int i = 1; i < length; i++) {
                short charOffset;
                if (byteTable != null)
                    charOffset = (byte) (byteTable[t] + initValue);
                else
                    charOffset = (short) (shortTable[t] + initValue);
                t--;
                // Each character is the previous one plus the XORed offset, so an error in one
                // entry carries into every later character.
                c += charOffset ^ step;
                sb.append(c);
            }
        }
        return sb.toString();
    }
    
    private static int key = 70;
    
    //initialization of fields
    private static int seedA = -836369348, seedB = 922643136;
    private static byte[] byteTable = new byte[] {};
    private static short[] shortTable;
    
}
