/*
 * Names OXSettings as the marker class. The tag comes from decode and the other members return
 * null. decode unpacks ints into 16-bit characters and passes them four at a time through
 * ByteCipher.cryptBlock, using a copy of the static table.
 */
package com.dralatec.traceback.ads;

import com.openx.view.plugplay.sdk.OXSettings;
import com.dralatec.traceback.IAgent;

public final class OpenXAdapterInfo implements AdapterFactory {
    
    @Override
    public String getTag() {
        return decode(new int[] {}, 38).intern();
    }
    
    @Override
    public Class getSdkClass() {
        return OXSettings.class;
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
    
    private static String decode(int[] array, int length) {
        // array needs an even length, because each pass reads two ints. The requested length may
        // not exceed twice the array's size.
        if (array.length == 0) return "";
        char[] encryptionBlock = new char[4];
        char[] decrypted = new char[array.length << 1];
        // Works on a clone so that any change cryptBlock makes to the table stays out of the
        // shared field.
        int[] tableCopy = table.clone();
        for (int k = 0; k < array.length; k += 2) {
            // Each int carries two characters, high half first: 0x00410042 gives 0x0041 and then
            // 0x0042.
            encryptionBlock[0] = (char) (array[k] >> 16);
            encryptionBlock[1] = (char) (array[k]);
            encryptionBlock[2] = (char) (array[k + 1] >> 16);
            encryptionBlock[3] = (char) (array[k + 1]);
            ByteCipher.cryptBlock(encryptionBlock, tableCopy, false);
            decrypted[k << 1] = encryptionBlock[0];
            decrypted[(k << 1) + 1] = encryptionBlock[1];
            decrypted[(k << 1) + 2] = encryptionBlock[2];
            decrypted[(k << 1) + 3] = encryptionBlock[3];
        }
        // Keeps only the first length characters of the deciphered output.
        return new String(decrypted, 0, length);
    }
    
    //initialization of fields
    private static int[] table = new int[] {};
    
}
