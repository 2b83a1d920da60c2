/*
 * Intercepts View clicks. onClick first reports the click to a ClickCallback, then passes the same
 * view to the wrapped listener if there is one. Anything the callback throws is caught and logged
 * through Logger2 with two labels from decodeLabel, and the wrapped listener still runs
 * afterwards. decodeLabel builds text from byteTable, or from shortTable when byteTable is null,
 * using the offsets held in the static fields.
 */
package com.dralatec.traceback.ads;

import android.view.View;

public final class ClickWrapper extends Wrapper<View.OnClickListener> implements View.OnClickListener {

    private static short[] shortTable;
    // Counters that drive the opaque branch conditions below
    private static int branchSeed = 1;
    private static int branchState;
    /**
     * Added to lengthBias to give the char count; if the sum is -1, the count is read from the
     * table instead.
     */
    private static int baseOffset = 90;
    private static byte[] byteTable = {};
    /**
     * Offsets the start argument, and charBase offsets firstChar; for the first label, start plus
     * indexBase is 0 and firstChar plus charBase is 79.
     */
    private static int indexBase = -166521818;
    private static int charBase = -932080877;

    /**
     * Notified of each click before the wrapped listener; if it is null, each click only logs a
     * warning before delegating.
     */
    private ClickCallback clickCallback;

    public interface ClickCallback {
        void onClicked(ClickWrapper clickWrapper, View view);
    }

    public ClickWrapper(View.OnClickListener onClickListener, ClickCallback clickCallback) {
        super(onClickListener);
        this.clickCallback = clickCallback;
    }

    @Override
    public final void onClick(View view) {
        int step = branchSeed + 15;
        branchState = step % 128;
        int marker = step % 2 != 0 ? 63 : 23;
        int zero = 0;
        try {
            if (marker != 63) {
                this.clickCallback.onClicked(this, view);
            } else {
                this.clickCallback.onClicked(this, view);
                int quotient = 40 / 0;
            }
        } catch (Throwable th) {
            // The label lengths work out to -66 + 90 = 24 and -62 + 90 = 28 chars.
            Logger2.logWarning(decodeLabel(166521818, 932080956, (short) -6, (byte) 0, -66).intern(),
                    decodeLabel(166521841, 932080946, (short) 56, (byte) 0, -62).intern(), th);
        }
        if ((getWrapped() != null ? 1 : zero) != 0) {
            int nextStep = branchState + 15;
            branchSeed = nextStep % 128;
            if (nextStep % 2 == 0) {
                getWrapped().onClick(view);
                try {
                    ((ClickWrapper) null).superHashCode();
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                getWrapped().onClick(view);
            }
            int endStep = branchSeed + 25;
            branchState = endStep % 128;
            if (endStep % 2 != 0) {}
        }
    }

    /**
     * Builds a string of count chars. The first char is firstChar plus charBase, and each later
     * char adds (table value + delta) XOR mask to the one before it. An empty byteTable returns
     * before any counter changes, and a count of zero or less gives an empty string.
     */
    private static String decodeLabel(int start, int firstChar, short delta, byte mask, int lengthBias) {
        if (byteTable.length == 0) return "";
        StringBuilder sb = new StringBuilder();
        int count = lengthBias + baseOffset;
        int pos = 1;
        int fromTable;
        if (count == -1) {
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if ((fromTable != 0 ? 1 : 0) != 0) {
            if ((byteTable != null ? 1 : 0) != 1) {
                count = (short) (shortTable[indexBase + start] + baseOffset);
            } else {
                count = (byte) (byteTable[indexBase + start] + baseOffset);
            }
        }
        if ((count > 0 ? 88 : 12) == 88) {
            int step = branchSeed + 77;
            branchState = step % 128;
            int base;
            int extra;
            if ((step % 2 != 0 ? 46 : 92) != 46) {
                base = start + count - 2 + indexBase;
                if (fromTable != 0) {
                    extra = 1;
                } else {
                    extra = 0;
                }
            } else {
                base = (start >> count) % 4 * indexBase;
                if ((fromTable != 0 ? 1 : 0) == 1) {
                    extra = 1;
                } else {
                    extra = 0;
                }
            }
            int cursor = base + extra;
            char current = (char) (firstChar + charBase);
            sb.append(current);
            // The cursor moves down one slot per char, so it must stay inside the table for count
            // - 1 reads.
            for (; (pos < count ? 93 : 39) == 93; pos++) {
                byte[] bytes = byteTable;
                int nextCursor;
                short value;
                if (bytes != null) {
                    nextCursor = cursor - 1;
                    value = (byte) (bytes[cursor] + delta);
                } else {
                    short[] shorts = shortTable;
                    nextCursor = cursor - 1;
                    value = (short) (shorts[cursor] + delta);
                }
                current += value ^ mask;
                cursor = nextCursor;
                sb.append(current);
            }
        }
        String result = sb.toString();
        int endStep = branchSeed + 91;
        branchState = endStep % 128;
        if (endStep % 2 != 0) {
            try {
                int quotient = 82 / 0;
                return result;
            } catch (Throwable th) {
                throw th;
            }
        }
        return result;
    }

    // Invoked on a null receiver to raise a NullPointerException
    private int superHashCode() {
        return super.hashCode();
    }
}
