/*
 * Builds the adapter factory for the Inneractive SDK: a tag, the SDK entry class, an info record
 * and a version string, each decoded from a shared character table, plus an adapter chosen by a
 * class-presence probe. createAdapter calls isAvailable, which tries to load a named class or to
 * reference the SDK's rich media listener class. It builds a RichMediaVideoHandler when that probe
 * succeeds and a VideoViewHandler when it fails. All methods except superHashCode read and rewrite
 * the static counters branchSeed and branchState, so which branches their parity tests take
 * depends on the order of earlier calls.
 */
package com.dralatec.traceback.ads;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.ui.IArichMediaVideoView;
import com.dralatec.traceback.IAgent;

///
/// Holds the adapter factory for the Fyber (Inneractive) ad provider. The factory picks one of
/// two video handlers, depending on which classes of the SDK can be loaded.
///
public final class AdProviders {

    ///
    /// Factory for Fyber ad provider
    ///
    public static final class InneractiveProvider implements AdapterFactory {
        // State of the opaque branch checks spread over every method
        private static int branchSeed = 1;
        /**
         * Counter paired with branchSeed: each method adds a constant to one of the two, stores
         * the sum mod 128 in the other, and tests the sum's parity.
         */
        private static int branchState;
        /**
         * Encoded character table read by decodeString; each call names a slice of it by offset
         * and length.
         */
        private static char[] encoded = {};
        /**
         * Mixed into every decoded char after being scaled by the char's position in the slice, so
         * equal table chars decode differently at different positions.
         */
        private static long cipherKey = 7733351359923417549L;

        @Override
        public final String getTag() {
            // On a first call, with branchSeed still 1, the sum 1 + 39 = 40 is even, so the tag is
            // decoded with length 55 from offset 0; an odd sum would pick length 32.
            int i = branchSeed + 39;
            branchState = i % 128;
            return decodeString('\0', i % 2 != 0 ? 32 : 55, 0).intern();
        }

        @Override
        public final Class getSdkClass() {
            int i = branchSeed + 9;
            branchState = i % 128;
            if (i % 2 != 0) {
                Object[] objArr = null;
                int length = objArr.length;
            }
            return InneractiveAdManager.class;
        }

        @Override
        public final AdapterInfo getSdkInfo() {
            // The name slice starts at offset 55 with a zero key, and the second field starts at
            // 80 with a non-zero key; intern returns the pooled instance, so equal strings are
            // also identical.
            AdapterInfo adapterInfo = new AdapterInfo(decodeString('\0', 25, 55).intern(), decodeString('\u3ff2', 3, 80).intern());
            int i = branchState + 119;
            branchSeed = i % 128;
            int i2 = i % 2;
            return adapterInfo;
        }

        @Override
        public final ScriptBridge createAdapter(IAgent agent) {
            int i = branchState + 117;
            branchSeed = i % 128;
            // Both branches call isAvailable, so the parity of branchState + 117 does not change
            // which handler is chosen.
            boolean available;
            if (i % 2 != 0) {
                available = isAvailable();
            } else {
                available = isAvailable();
                int i2 = 22 / 0;
            }
            // A successful probe selects the rich media handler, tagged from offset 83; otherwise
            // the video view handler, tagged from offset 96, is built, and both are bound to the
            // same agent.
            if (available) {
                AbstractInneractiveAdapter.RichMediaVideoHandler richMediaVideoHandler = new AbstractInneractiveAdapter.RichMediaVideoHandler(decodeString('\0', 13, 83).intern(), agent);
                int i3 = branchSeed + 119;
                branchState = i3 % 128;
                if (i3 % 2 != 0) {
                    Object[] objArr = null;
                    int length = objArr.length;
                }
                return richMediaVideoHandler;
            }
            AbstractInneractiveAdapter.VideoViewHandler videoViewHandler = new AbstractInneractiveAdapter.VideoViewHandler(decodeString('\0', 18, 96).intern(), agent);
            int i4 = branchState + 19;
            branchSeed = i4 % 128;
            int i5 = i4 % 2;
            return videoViewHandler;
        }

        @Override
        public final String getVersion() {
            int i = branchSeed + 103;
            branchState = i % 128;
            int i2 = i % 2;
            // The version is an 11-char slice at offset 114 decoded with a non-zero key; the
            // counter updates around it do not change the returned value.
            String decodeString = decodeString('\uc7d2', 11, 114).intern();
            int i3 = branchSeed + 9;
            branchState = i3 % 128;
            int i4 = i3 % 2;
            return decodeString;
        }

        // True when the named class can be loaded, or when Prode allows it and the
        // rich media listener class of the SDK is present; false on any failure.
        private static boolean isAvailable() {
            int i = branchSeed + 39;
            branchState = i % 128;
            boolean odd = i % 2 != 0;
            try {
                if (odd) {
                    boolean z = Prode.check();
                    Object[] objArr = null;
                    int length = objArr.length;
                    if (!z) {
                        Class.forName(decodeString('\0', 71, 125).intern());
                        return true;
                    }
                } else if (!Prode.check()) {
                    // Class.forName throws when the named class is missing, and the catch turns
                    // that into false; a class that is found returns true at once.
                    Class.forName(decodeString('\0', 71, 125).intern());
                    return true;
                }
                // Referencing the class literal makes the JVM resolve the listener class, so an
                // absent SDK class lands in the catch instead of reaching the final true.
                Class listenerClass = IArichMediaVideoView.BaseVideoViewListener.class;
            } catch (Throwable unused) {
                // Catching Throwable rather than Exception is what also covers linkage errors such
                // as NoClassDefFoundError.
                return false;
            }
            int i3 = branchSeed + 29;
            branchState = i3 % 128;
            if (i3 % 2 != 0) {
                ((InneractiveProvider) null).superHashCode();
                return true;
            }
            return true;
        }

        // Decodes length chars of the encoded table starting at offset
        private static String decodeString(char key, int length, int offset) {
            // A slice that would end past encoded.length yields an empty string instead of an
            // index exception.
            if (offset + length > encoded.length) return "";
            int i = branchSeed + 83;
            branchState = i % 128;
            int i2 = i % 2;
            char[] cArr = new char[length];
            int i3 = branchSeed + 111;
            branchState = i3 % 128;
            int i4 = i3 % 2;
            for (int i5 = 0; i5 < length; i5++) {
                int i6 = branchState + 11;
                branchSeed = i6 % 128;
                int i7 = i6 % 2;
                // Each output char is the table char XOR position * cipherKey XOR key, narrowed to
                // its low 16 bits; at position 0 the product is 0, so only key is applied.
                cArr[i5] = (char) (encoded[offset + i5] ^ i5 * cipherKey ^ key);
            }
            return new String(cArr);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }
}
