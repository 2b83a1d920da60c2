/*
 * Holds a span given by a start and end index plus a start and end time, set through the
 * constructor and read back by getters, and bundles HeyzapSpec, the adapter factory for the Heyzap
 * SDK. HeyzapSpec builds a HeyzapBridge around the caller's IAgent, reports HeyzapAds as its SDK
 * class, and returns tag, info and version strings from decode, which drops a leading key char and
 * XORs the rest. Its methods share two static counters that each call advances.
 */
package com.dralatec.traceback.ads;

import com.heyzap.sdk.ads.HeyzapAds;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.ads.HeyzapAdapter.HeyzapBridge;
import com.dralatec.traceback.ads.AdapterInfo;

/**
 * There are no setters and only the four-argument constructor writes the fields, so a window's
 * values never change after construction.
 */
public final class TimeWindow {
    private int startIndex;
    private int endIndex;
    private long startTime;
    private long endTime;

    /**
     * Leaves every field at 0, giving a window from index 0 to 0 and time 0 to 0.
     */
    public TimeWindow() {
    }

    /**
     * Stores the arguments as given; a reversed pair such as startIndex 5 and endIndex 2 is
     * accepted unchanged.
     */
    public TimeWindow(int startIndex, int endIndex, long startTime, long endTime) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public final int getStartIndex() {
        return startIndex;
    }

    public final int getEndIndex() {
        return endIndex;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final long getEndTime() {
        return endTime;
    }

    public static final class HeyzapSpec implements AdapterFactory {
        /**
         * XORed into every decoded char; the char cast keeps only its low 16 bits.
         */
        private static long integerToBinaryStringConverter = -4727909107169636676L;
        /**
         * Together with branchCounter, updated as a sum modulo 128 by each method, so after the
         * first update both stay within 0 to 127.
         */
        private static int floatingPointToBitsHelper = 0;
        private static int branchCounter = 1;

        // Decodes a string constant whose first char is the per-string key.
        private static String decode(String str) {
            // Null or empty input returns here, because reading charArray[0] below would otherwise
            // throw.
            if (str == null || str.isEmpty()) return "";
            Object o = str;
            int i2 = floatingPointToBitsHelper + 69;
            branchCounter = i2 % 128;
            int i3 = i2 % 2;
            if ((str != null ? 90 : 93) == 90) {
                int i4 = floatingPointToBitsHelper + 99;
                branchCounter = i4 % 128;
                int i5 = i4 % 2;
                o = str.toCharArray();
            }
            char[] charArray = (char[]) o;
            // The first char is the key and is not copied to the output, so a 3-char input yields
            // a 2-char result.
            char c = charArray[0];
            char[] cArr = new char[charArray.length - 1];
            for (int i4 = 1; (i4 < charArray.length ? 96 : 39) != 39; i4++) {
                // Input char i lands at i - 1 after XOR with i times the key and the long
                // constant; in the 3-char example the key multipliers are 1 and 2.
                cArr[i4 - 1] = (char) (int) (charArray[i4] ^ i4 * c ^ integerToBinaryStringConverter);
            }
            return new String(cArr);
        }

        @Override // com.dralatec.traceback.ads.AdapterFactory
        public final ScriptBridge createAdapter(IAgent iAgent) {
            // The bridge is named by a decoded string and keeps the agent passed in.
            HeyzapBridge heyzapBridge = new HeyzapBridge(decode("").intern(), iAgent);
            int i2 = floatingPointToBitsHelper + 5;
            branchCounter = i2 % 128;
            int i3 = i2 % 2;
            return heyzapBridge;
        }

        @Override // com.dralatec.traceback.ads.AdapterFactory
        public final Class getSdkClass() {
            int i2 = floatingPointToBitsHelper + 63;
            branchCounter = i2 % 128;
            int i3 = i2 % 2;
            // The same class object is returned by both exits of this method.
            Class<HeyzapAds> cls = HeyzapAds.class;
            int i4 = branchCounter + 81;
            floatingPointToBitsHelper = i4 % 128;
            if ((i4 % 2 != 0 ? 60 : 97) != 60) {
                return cls;
            }
            try {
                ((HeyzapSpec) null).superHashCode();
                return cls;
            } catch (Throwable th) {
                throw th;
            }
        }

        @Override // com.dralatec.traceback.ads.AdapterFactory
        public final String getTag() {
            int i2 = branchCounter + 55;
            floatingPointToBitsHelper = i2 % 128;
            int i3 = i2 % 2;
            String intern = decode("").intern();
            int i4 = branchCounter + 19;
            floatingPointToBitsHelper = i4 % 128;
            int i5 = i4 % 2;
            return intern;
        }

        @Override // com.dralatec.traceback.ads.AdapterFactory
        public final AdapterInfo getSdkInfo() {
            // Both AdapterInfo fields are produced by decode with the same argument.
            AdapterInfo adapterInfo = new AdapterInfo(decode("").intern(), decode("").intern());
            int i2 = branchCounter + 91;
            floatingPointToBitsHelper = i2 % 128;
            int i3 = i2 % 2;
            return adapterInfo;
        }

        @Override // com.dralatec.traceback.ads.AdapterFactory
        public final String getVersion() {
            int i2 = floatingPointToBitsHelper + 21;
            branchCounter = i2 % 128;
            String intern;
            if ((i2 % 2 == 0 ? 56 : 13) != 13) {
                // Both branches compute the same decoded string, so the parity of i2 does not
                // change the result.
                intern = decode("").intern();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                intern = decode("").intern();
            }
            int i3 = branchCounter + 5;
            floatingPointToBitsHelper = i3 % 128;
            if ((i3 % 2 != 0 ? 1 : 0) != 1) {
                return intern;
            }
            try {
                ((HeyzapSpec) null).superHashCode();
                return intern;
            } catch (Throwable th) {
                throw th;
            }
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }
}
