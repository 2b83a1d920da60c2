package com.dralatec.traceback.ads;

import com.hyprmx.android.sdk.api.data.Offer;
import com.hyprmx.android.sdk.placement.PlacementType;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.ads.HyprMXBridge.HyprMXCoreBridge;
import com.dralatec.traceback.ads.HyprMXBridge.HyprMXOfferBridge;
import com.dralatec.traceback.ads.AdapterInfo;

public final class NetworkSpecs {
    public static final class OfferSpec implements AdapterFactory {
        private static char floatingPointToBitsHelper = (char) 5;
        private static int branchCounter = 1;
        private static int integerToBinaryStringConverter = 0;
        private static char[] gridChars = {};

        @Override // com.dralatec.traceback.ads.AdapterFactory
        public final ScriptBridge createAdapter(IAgent iAgent) {
            HyprMXOfferBridge hyprMXOfferBridge = new HyprMXOfferBridge(decode(8, (byte) 58, "").intern(), iAgent);
            int i2 = branchCounter + 27;
            integerToBinaryStringConverter = i2 % 128;
            int i3 = i2 % 2;
            return hyprMXOfferBridge;
        }

        @Override // com.dralatec.traceback.ads.AdapterFactory
        public final Class getSdkClass() {
            int i2 = branchCounter + 123;
            integerToBinaryStringConverter = i2 % 128;
            Class<Offer> cls;
            if ((i2 % 2 != 0 ? 68 : 65) != 68) {
                cls = Offer.class;
            } else {
                cls = Offer.class;
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            }
            int i3 = integerToBinaryStringConverter + 11;
            branchCounter = i3 % 128;
            if ((i3 % 2 == 0 ? 1 : 0) != 0) {
                try {
                    int length = ((Object[]) null).length;
                    return cls;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return cls;
        }

        @Override // com.dralatec.traceback.ads.AdapterFactory
        public final String getTag() {
            int i2 = integerToBinaryStringConverter + 99;
            branchCounter = i2 % 128;
            int i3;
            int i4;
            if ((i2 % 2 == 0 ? 59 : 6) != 59) {
                i3 = 37;
                i4 = 13;
            } else {
                i3 = 36;
                i4 = 39;
            }
            return decode(i3, (byte) i4, "").intern();
        }

        @Override // com.dralatec.traceback.ads.AdapterFactory
        public final AdapterInfo getSdkInfo() {
            AdapterInfo adapterInfo = new AdapterInfo(decode(20, (byte) 49, "").intern(), decode(3, (byte) 97, "").intern());
            int i2 = integerToBinaryStringConverter + 21;
            branchCounter = i2 % 128;
            if ((i2 % 2 == 0 ? 1 : 0) != 0) {
                try {
                    int i3 = 82 / 0;
                    return adapterInfo;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return adapterInfo;
        }

        @Override // com.dralatec.traceback.ads.AdapterFactory
        public final String getVersion() {
            int i2 = branchCounter + 7;
            integerToBinaryStringConverter = i2 % 128;
            int i3;
            int i4;
            if ((i2 % 2 != 0 ? 0 : 1) != 0) {
                i3 = 6;
                i4 = 30;
            } else {
                i3 = 73;
                i4 = 57;
            }
            return decode(i3, (byte) i4, "").intern();
        }

        // Decodes a string constant pairwise through a character grid.
        private static String decode(int i2, byte b, String str) {
            if (str == null || str.isEmpty()) return "";
            char[] charArray = str != null ? str.toCharArray() : null;
            char[] grid = gridChars;
            char size = floatingPointToBitsHelper;
            char[] cArr = new char[i2];
            if ((i2 % 2 != 0 ? 28 : 76) == 28) {
                i2--;
                cArr[i2] = (char) (charArray[i2] - b);
            }
            int i5 = 0;
            if ((i2 > 1 ? 1 : 0) == 1) {
                for (; i5 < i2; i5 += 2) {
                    char first = charArray[i5];
                    int i6 = i5 + 1;
                    char second = charArray[i6];
                    if (first == second) {
                        cArr[i5] = (char) (first - b);
                        cArr[i6] = (char) (second - b);
                    } else {
                        int firstRow = CharGrid.row(first, size);
                        int firstColumn = CharGrid.column(first, size);
                        int secondRow = CharGrid.row(second, size);
                        int secondColumn = CharGrid.column(second, size);
                        int i7;
                        if (firstColumn == secondColumn) {
                            int i8 = branchCounter + 33;
                            integerToBinaryStringConverter = i8 % 128;
                            int i9 = i8 % 2;
                            int i10 = CharGrid.shift(firstRow, size);
                            int i11 = CharGrid.shift(secondRow, size);
                            int i12 = CharGrid.index(i10, firstColumn, size);
                            int i13 = CharGrid.index(i11, secondColumn, size);
                            cArr[i5] = grid[i12];
                            cArr[i6] = grid[i13];
                            i7 = integerToBinaryStringConverter + 11;
                        } else {
                            if ((firstRow == secondRow ? 64 : 82) == 82) {
                                int i8 = CharGrid.index(firstRow, secondColumn, size);
                                int i9 = CharGrid.index(secondRow, firstColumn, size);
                                cArr[i5] = grid[i8];
                                cArr[i6] = grid[i9];
                                continue;
                            }
                            int i8 = integerToBinaryStringConverter + 117;
                            branchCounter = i8 % 128;
                            int i9 = i8 % 2;
                            int i10 = CharGrid.shift(firstColumn, size);
                            int i11 = CharGrid.shift(secondColumn, size);
                            int i12 = CharGrid.index(firstRow, i10, size);
                            int i13 = CharGrid.index(secondRow, i11, size);
                            cArr[i5] = grid[i12];
                            cArr[i6] = grid[i13];
                            i7 = integerToBinaryStringConverter + 121;
                        }
                        branchCounter = i7 % 128;
                        int i8 = i7 % 2;
                    }
                }
            }
            return new String(cArr);
        }
    }

    public static final class PlacementTypeSpec implements AdapterFactory {
        private static int floatingPointToBitsHelper = 0;
        private static int integerToBinaryStringConverter = 1;
        private static char[] encodedChars = {};

        @Override // com.dralatec.traceback.ads.AdapterFactory
        public final ScriptBridge createAdapter(IAgent iAgent) {
            HyprMXCoreBridge hyprMXCoreBridge = new HyprMXCoreBridge(decode("", false, new int[]{}).intern(), iAgent);
            int i2 = integerToBinaryStringConverter + 73;
            floatingPointToBitsHelper = i2 % 128;
            if ((i2 % 2 != 0 ? 1 : 0) != 1) {
                return hyprMXCoreBridge;
            }
            try {
                int length = ((Object[]) null).length;
                return hyprMXCoreBridge;
            } catch (Throwable th) {
                throw th;
            }
        }

        @Override // com.dralatec.traceback.ads.AdapterFactory
        public final Class getSdkClass() {
            int i2 = integerToBinaryStringConverter + 5;
            floatingPointToBitsHelper = i2 % 128;
            int i3 = i2 % 2;
            int i4 = integerToBinaryStringConverter + 107;
            floatingPointToBitsHelper = i4 % 128;
            if ((i4 % 2 != 0 ? 62 : 56) != 56) {
                try {
                    int length = ((Object[]) null).length;
                    return PlacementType.class;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return PlacementType.class;
        }

        @Override // com.dralatec.traceback.ads.AdapterFactory
        public final String getTag() {
            int i2 = integerToBinaryStringConverter + 75;
            floatingPointToBitsHelper = i2 % 128;
            int i3 = i2 % 2;
            String intern = decode("", false, new int[]{}).intern();
            int i4 = floatingPointToBitsHelper + 33;
            integerToBinaryStringConverter = i4 % 128;
            int i5 = i4 % 2;
            return intern;
        }

        @Override // com.dralatec.traceback.ads.AdapterFactory
        public final AdapterInfo getSdkInfo() {
            AdapterInfo adapterInfo = new AdapterInfo(decode("", true, new int[]{}).intern(), decode(null, true, new int[]{}).intern());
            int i2 = floatingPointToBitsHelper + 79;
            integerToBinaryStringConverter = i2 % 128;
            int i3 = i2 % 2;
            return adapterInfo;
        }

        @Override // com.dralatec.traceback.ads.AdapterFactory
        public final String getVersion() {
            int i2 = integerToBinaryStringConverter + 95;
            floatingPointToBitsHelper = i2 % 128;
            return ((i2 % 2 != 0 ? 40 : 25) != 25
                    ? decode("", false, new int[]{})
                    : decode("", true, new int[]{})).intern();
        }

        // Decodes a slice of the encoded table: {offset, length, shift, rotation}.
        private static String decode(String s, boolean z, int[] iArr) {
            if (iArr.length == 0) return "";
            try {
                int i = integerToBinaryStringConverter + 57;
                floatingPointToBitsHelper = i % 128;
                int i1 = i % 2;
                int i2 = 0;
                byte[] bytes = (byte[]) ((s != null ? 0 : 1) != 1 ? s.getBytes("ISO-8859-1") : s);
                int offset = iArr[0];
                int length = iArr[1];
                int shift = iArr[2];
                int rotation = iArr[3];
                char[] table = encodedChars;
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                char[] decoded;
                if (bytes != null) {
                    int i7 = floatingPointToBitsHelper + 45;
                    integerToBinaryStringConverter = i7 % 128;
                    int i8;
                    char previous;
                    if ((i7 % 2 == 0 ? 4 : 70) != 70) {
                        decoded = new char[length];
                        i8 = 1;
                        previous = '\u0001';
                    } else {
                        decoded = new char[length];
                        i8 = 0;
                        previous = '\0';
                    }
                    while (i8 < length) {
                        if ((bytes[i8] == 1 ? 0 : 1) != 1) {
                            int i9 = integerToBinaryStringConverter + 19;
                            floatingPointToBitsHelper = i9 % 128;
                            if (i9 % 2 != 0) {
                                decoded[i8] = (char) ((chars[i8] + 1) * 1 >>> previous);
                            } else {
                                decoded[i8] = (char) ((chars[i8] << 1) + 1 - previous);
                            }
                        } else {
                            decoded[i8] = (char) ((chars[i8] << 1) - previous);
                        }
                        previous = decoded[i8];
                        i8++;
                        int i9 = floatingPointToBitsHelper + 73;
                        integerToBinaryStringConverter = i9 % 128;
                        if (i9 % 2 == 0) {}
                    }
                } else {
                    decoded = chars;
                }
                if (rotation > 0) {
                    int i7 = integerToBinaryStringConverter + 63;
                    floatingPointToBitsHelper = i7 % 128;
                    int i8 = i7 % 2;
                    char[] copy = new char[length];
                    System.arraycopy(decoded, 0, copy, 0, length);
                    int i9 = length - rotation;
                    System.arraycopy(copy, 0, decoded, i9, rotation);
                    System.arraycopy(copy, rotation, decoded, 0, i9);
                }
                char[] result;
                if (z) {
                    int i7 = floatingPointToBitsHelper + 75;
                    integerToBinaryStringConverter = i7 % 128;
                    int i8 = i7 % 2;
                    result = new char[length];
                    for (int i9 = 0; i9 < length; i9++) {
                        result[i9] = decoded[length - i9 - 1];
                    }
                } else {
                    result = decoded;
                }
                if ((shift > 0 ? 43 : 95) == 43) {
                    for (; i2 < length; i2++) {
                        result[i2] -= iArr[2];
                    }
                }
                String str = new String(result);
                int i7 = integerToBinaryStringConverter + 61;
                floatingPointToBitsHelper = i7 % 128;
                if (i7 % 2 != 0) {
                    try {
                        ((PlacementTypeSpec) null).superHashCode();
                        return str;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return str;
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }
}
