/*
 * Produces only constants: getSdkClass returns the AppTracker class and getTag returns a string
 * from decodeString, while the other three methods ignore their inputs. decodeString passes the
 * input through CharCipher.transform with this class's key. It then unmixes every char after the
 * first four, using those four chars and each char's position, and returns only that tail. Each
 * method rewrites the static counters branchState and branchSeed, and their parity picks the
 * branch, so the path taken depends on earlier calls.
 */
package com.dralatec.traceback.ads;

import com.apptracker.android.track.AppTracker;
import com.dralatec.traceback.IAgent;

///
/// Adapter factory for the AppTracker ad provider. It supplies only a tag and the SDK class;
/// info, adapter and version are all null.
///
public final class AppTrackerProvider implements AdapterFactory {
    // State of the opaque branch checks spread over every method
    private static int branchState;
    private static int branchSeed = 1;
    /**
     * Key passed to CharCipher.transform and also scaled by position in the unmixing loop.
     */
    private static long cipherKey = 3439529302060573434L;

    @Override
    public final String getTag() {
        String decodeString;
        int i = branchSeed + 115;
        branchState = i % 128;
        // Both branches decode the same input; on a first call, with branchSeed at 1, the sum 1 +
        // 115 = 116 is even, so the first branch runs.
        if (i % 2 == 0) {
            decodeString = decodeString("").intern();
        } else {
            decodeString = decodeString("").intern();
            ((AppTrackerProvider) null).superHashCode();
        }
        return decodeString;
    }

    @Override
    public final Class getSdkClass() {
        int i = branchState + 33;
        branchSeed = i % 128;
        int i2 = i % 2;
        Class<AppTracker> cls = AppTracker.class;
        int i3 = branchSeed + 97;
        branchState = i3 % 128;
        if (i3 % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return cls;
    }

    @Override
    public final AdapterInfo getSdkInfo() {
        int i = branchSeed + 1;
        branchState = i % 128;
        if (i % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        int i3 = branchSeed + 75;
        branchState = i3 % 128;
        int i4 = i3 % 2;
        return null;
    }

    @Override
    public final ScriptBridge createAdapter(IAgent agent) {
        int i = branchState + 91;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            ((AppTrackerProvider) null).superHashCode();
        }
        // Returns null whatever agent is passed, so this factory never yields a ScriptBridge.
        return null;
    }

    @Override
    public final String getVersion() {
        int i = branchState + 25;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return null;
    }

    private static String decodeString(String encoded) {
        // Null or empty input returns before any counter changes, so CharCipher.transform never
        // receives a null array.
        if (encoded == null || encoded.isEmpty()) return "";
        int i = branchState + 107;
        branchSeed = i % 128;
        int i2 = i % 2;
        char[] charArray = null;
        if (encoded != null) {
            int i3 = branchSeed + 59;
            branchState = i3 % 128;
            charArray = encoded.toCharArray();
            if (i3 % 2 != 0) {
                int i4 = 5 / 0;
            }
            int i5 = branchState + 97;
            branchSeed = i5 % 128;
            int i6 = i5 % 2;
        }
        char[] transform = CharCipher.transform(cipherKey, charArray);
        int i7 = branchState + 75;
        branchSeed = i7 % 128;
        int i8 = i7 % 2;
        // The first four transformed chars act as a header: each later char i is XORed with header
        // char i mod 4 and with (i - 4) * cipherKey; for example, char 5 uses header char 1 and
        // one cipherKey.
        for (int i4 = 4; i4 < transform.length; i4++) {
            transform[i4] = (char) (transform[i4] ^ transform[i4 % 4] ^ (i4 - 4) * cipherKey);
        }
        // The header is dropped, so the result has transform.length - 4 chars, which requires at
        // least four transformed chars.
        return new String(transform, 4, transform.length - 4);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
