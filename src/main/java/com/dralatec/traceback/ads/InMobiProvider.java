/*
 * Builds the InMobi adapter factory: the SDK class, a tag, an info record, a version and an
 * adapter, with each string produced by decodeString from an inline input. createAdapter calls
 * isAvailable, which probes for a class named by a decoded string or for the SDK's interstitial
 * listener class. It returns an InMobiMediator.InMobiInterstitialAdapter when the probe succeeds
 * and a plain InMobiMediator when it fails, each given the same agent. decodeString applies
 * CharCipher.transform with this class's key, then unmixes every char after a four-char header.
 * branchSeed and branchState are shared statics that the methods update in turn and test by
 * parity, so the branch taken depends on call history.
 */
package com.dralatec.traceback.ads;

import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;
import com.dralatec.traceback.IAgent;

///
/// Adapter factory for the InMobi ad provider. This defers to {@link InMobiMediator} for the
/// actual underlying adapter.
///
public final class InMobiProvider implements AdapterFactory {
    // State of the opaque branch checks spread over every method
    private static int branchSeed = 1;
    private static int branchState;
    /**
     * Key for CharCipher.transform and for the position-scaled XOR in decodeString.
     */
    private static long cipherKey = 8263126421575516605L;

    @Override
    public final String getTag() {
        // Both sums here add 43 to branchState, which stays unchanged between them, so both parity
        // tests see the same value; starting from 0, that value is 43, which is odd.
        int i = branchState + 43;
        branchSeed = i % 128;
        int i2 = i % 2;
        String decodeString = decodeString("").intern();
        int i3 = branchState + 43;
        branchSeed = i3 % 128;
        if (i3 % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return decodeString;
    }

    @Override
    public final Class getSdkClass() {
        // branchState + 43 goes to branchSeed, then branchSeed + 111 goes back to branchState, so
        // one call moves both counters; starting from 0 this gives 43, then 154 mod 128 = 26.
        int i = branchState + 43;
        branchSeed = i % 128;
        Class<InMobiSdk> cls = InMobiSdk.class;
        if (i % 2 == 0) {
            ((InMobiProvider) null).superHashCode();
        }
        int i3 = branchSeed + 111;
        branchState = i3 % 128;
        if (i3 % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return cls;
    }

    @Override
    public final AdapterInfo getSdkInfo() {
        // The name is decoded before the version, and each decodeString call also advances the
        // counters.
        AdapterInfo adapterInfo = new AdapterInfo(decodeString("").intern(), decodeString("").intern());
        int i = branchState + 15;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            ((InMobiProvider) null).superHashCode();
        }
        return adapterInfo;
    }

    @Override
    public final ScriptBridge createAdapter(IAgent agent) {
        int i = branchSeed + 71;
        branchState = i % 128;
        int i2 = i % 2;
        // The interstitial adapter is chosen only when isAvailable reports true; a false result,
        // which includes any Throwable during the probe, falls back to InMobiMediator.
        if (isAvailable()) {
            return new InMobiMediator.InMobiInterstitialAdapter(decodeString("").intern(), agent);
        }
        InMobiMediator inMobiMediator = new InMobiMediator(decodeString("").intern(), agent);
        int i3 = branchState + 91;
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
        return inMobiMediator;
    }

    @Override
    public final String getVersion() {
        int i = branchState + 83;
        branchSeed = i % 128;
        String decodeString;
        if (i % 2 != 0) {
            decodeString = decodeString("").intern();
        } else {
            decodeString = decodeString("").intern();
            int i2 = 2 / 0;
        }
        int i3 = branchState + 123;
        branchSeed = i3 % 128;
        if (i3 % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return decodeString;
    }

    // True when the named class can be loaded, or when Prode allows it and the
    // interstitial listener class of the SDK is present; false on any failure.
    private static boolean isAvailable() {
        int i = branchSeed + 81;
        branchState = i % 128;
        int i1 = i % 2;
        try {
            // The parity of branchSeed + 81 selects the branch; starting from the initial seed 1
            // the sum is 82, which is even, so the else branch runs on a first call.
            if (i1 != 0) {
                boolean z = Prode.check();
                int i2 = 43 / 0;
                if (!z) {
                    Class.forName(decodeString("").intern());
                    return true;
                }
                Class listenerClass = InMobiInterstitial.InterstitialAdListener2.class;
            } else {
                // When Prode.check returns false, a successful Class.forName means true; when it
                // returns true, the listener class literal is referenced instead, and leaving the
                // try normally also ends in true.
                if (!Prode.check()) {
                    Class.forName(decodeString("").intern());
                    return true;
                }
                Class listenerClass = InMobiInterstitial.InterstitialAdListener2.class;
            }
        } catch (Throwable unused) {
            // Any Throwable, whether ClassNotFoundException from forName or a linkage error from
            // the class literal, means unavailable.
            return false;
        }
        int i3 = branchSeed + 69;
        branchState = i3 % 128;
        if (i3 % 2 == 0) {
            return true;
        }
        ((InMobiProvider) null).superHashCode();
        return true;
    }

    private static String decodeString(String encoded) {
        // Returning early on null or empty input also keeps a null array away from
        // CharCipher.transform.
        if (encoded == null || encoded.isEmpty()) return "";
        char[] charArray = null;
        if (encoded != null) {
            int i = branchState + 35;
            branchSeed = i % 128;
            charArray = encoded.toCharArray();
            if (i % 2 == 0) {
                Object[] objArr = null;
                int length = objArr.length;
            }
        }
        char[] transform = CharCipher.transform(cipherKey, charArray);
        int i5 = 4;
        // The loop starts at index 4 because the first four transformed chars are a header used as
        // XOR keys, and they are cut off when the string is built.
        while (i5 < transform.length) {
            int i6 = branchState + 7;
            branchSeed = i6 % 128;
            if (i6 % 2 == 0) {
                int shifted = i5 << 5;
                transform[i5] = (char) ((transform[i5] & transform[shifted]) * (shifted & cipherKey));
                i5 += 68;
                continue;
            }
            // Char i is XORed with header char i mod 4 and with (i - 4) * cipherKey narrowed to 16
            // bits; for example, char 6 uses header char 2 and 2 * cipherKey.
            transform[i5] = (char) (transform[i5] ^ transform[i5 % 4] ^ (i5 - 4) * cipherKey);
            i5++;
        }
        // The result has transform.length - 4 chars, because the header is excluded.
        String str = new String(transform, 4, transform.length - 4);
        int i9 = branchState + 91;
        branchSeed = i9 % 128;
        int i10 = i9 % 2;
        return str;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
