/*
 * A mutable settings record with two string fields, a nullable source string and five boolean
 * flags, each with a getter and setter. Every accessor also advances two static counters modulo
 * 128; one counter's value is used, and in some accessors the other counter's value, depending on
 * parity, decides whether the call returns normally or raises an exception after the field is read
 * or written. The counters are shared by all instances, so that parity depends on the order of
 * every earlier call in the class. The title starts with the value returned by decryptString.
 */
package com.dralatec.traceback.ads;

public final class ConfigEntry {

    /**
     * sequence and position are stepped in turn by every accessor: one is read, an odd constant is
     * added, and the sum modulo 128 is stored in the other.
     */
    private static int sequence = 1;
    private static int position;
    private static char keyChar;
    private static int keyInt;
    /**
     * Mixed into every decoded char; the XOR widens to long and the cast back to char keeps only
     * the low 16 bits.
     */
    private static long seed = -6123240821744478774L;
    private String label = "";
    /**
     * decryptString returns "" at once for empty cipher text, before touching the counters, so the
     * title starts as an interned empty string.
     */
    private String title = decryptString("", "", '\0', 1811596708, "").intern();
    private boolean enabled = true;
    private boolean visible = true;
    private String source = null;
    private boolean checked = false;
    private boolean active = true;
    private boolean ready = true;

    public final String getLabel() {
        // Worked example from class load (sequence 1, position 0): the first getLabel gives next
        // 48, so position is 48, then after 77, so sequence is 77.
        int next = sequence + 47;
        position = next % 128;
        int parity = next % 2;
        String value = label;
        int after = position + 29;
        sequence = after % 128;
        int afterParity = after % 2;
        return value;
    }

    public final void setLabel(String value) {
        int next = sequence + 29;
        position = next % 128;
        // marker is 68 only for odd next, so only odd next reaches the block below.
        int marker = next % 2 != 0 ? 68 : 47;
        label = value;
        if (marker == 68) {
            // deliberately throws a NullPointerException on this branch
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * The lock is on this instance, while the counters are static, so it orders only title reads
     * and writes on the same object.
     */
    public final synchronized String getTitle() {
        int next = sequence + 5;
        position = next % 128;
        int parity = next % 2;
        String value = title;
        int after = position + 1;
        sequence = after % 128;
        int afterParity = after % 2;
        return value;
    }

    public final synchronized void setTitle(String value) {
        // setTitle starts from position rather than sequence, so getTitle and setTitle move the
        // counters in opposite order.
        int next = position + 67;
        sequence = next % 128;
        int parity = next % 2;
        title = value;
        int after = sequence + 123;
        position = after % 128;
        int afterParity = after % 2;
    }

    public final boolean isEnabled() {
        int next = position + 43;
        sequence = next % 128;
        boolean value;
        // 28 for even next and 63 for odd; even next takes the first branch, which reads enabled
        // and then raises a NullPointerException through a null receiver.
        if ((next % 2 == 0 ? 28 : 63) != 63) {
            value = enabled;
            try {
                ((ConfigEntry) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            value = enabled;
        }
        int after = position + 69;
        sequence = after % 128;
        int afterParity = after % 2;
        return value;
    }

    public final void setEnabled(boolean value) {
        int next = position + 111;
        sequence = next % 128;
        int oddFlag = next % 2 == 0 ? 0 : 1;
        enabled = value;
        if (oddFlag == 0) {
            // deliberately throws an ArithmeticException on this branch
            try {
                int quotient = 35 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public final boolean isVisible() {
        int next = sequence + 117;
        position = next % 128;
        boolean value;
        // Odd next gives 55 and takes the first branch, which reads visible and then fails on a
        // null array length.
        if ((next % 2 != 0 ? 55 : 57) != 57) {
            value = this.visible;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            value = this.visible;
        }
        return value;
    }

    public final void setVisible(boolean value) {
        int next = sequence + 65;
        position = next % 128;
        int marker = next % 2 != 0 ? 92 : 90;
        this.visible = value;
        if (marker == 92) {
            try {
                ((ConfigEntry) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        // A second step decides the exit: odd after returns normally, even after reaches the null
        // array read below.
        int after = position + 93;
        sequence = after % 128;
        if ((after % 2 == 0 ? 51 : 79) != 51) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final String getSource() {
        int next = position + 17;
        sequence = next % 128;
        int parity = next % 2;
        String value = source;
        int after = sequence + 77;
        position = after % 128;
        // Even after gives 1 and returns at once; odd after gives 0 and falls into the null array
        // read.
        if ((after % 2 != 0 ? 0 : 1) != 0) {
            return value;
        }
        try {
            int length = ((Object[]) null).length;
            return value;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void setSource(String value) {
        int next = position + 57;
        sequence = next % 128;
        // marker is 56 for even next, which then raises through a null receiver.
        int marker = next % 2 == 0 ? 56 : 26;
        source = value;
        if (marker == 56) {
            try {
                ((ConfigEntry) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public final boolean isChecked() {
        int next = sequence + 41;
        position = next % 128;
        boolean value;
        // Odd next gives 79, which differs from 63, so odd next takes the raising branch.
        if ((next % 2 != 0 ? 79 : 63) != 63) {
            value = checked;
            try {
                ((ConfigEntry) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            value = checked;
        }
        return value;
    }

    public final void setChecked(boolean value) {
        int next = sequence + 73;
        position = next % 128;
        // evenFlag is 0 when next is odd, and that case reaches the null array read.
        int evenFlag = next % 2 != 0 ? 0 : 1;
        checked = value;
        if (evenFlag == 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        // sequence has not changed since the first step, so this recomputes the same position
        // value as above.
        int after = sequence + 73;
        position = after % 128;
        int afterParity = after % 2;
    }

    public final boolean isActive() {
        int next = sequence + 5;
        position = next % 128;
        int parity = next % 2;
        boolean value = active;
        int after = position + 47;
        sequence = after % 128;
        int afterParity = after % 2;
        return value;
    }

    public final void setActive(boolean value) {
        int next = position + 89;
        sequence = next % 128;
        // oddFlag is 0 for even next, which is the case that raises below.
        int oddFlag = next % 2 == 0 ? 0 : 1;
        active = value;
        if (oddFlag != 1) {
            try {
                ((ConfigEntry) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = sequence + 13;
        position = after % 128;
        int afterParity = after % 2;
    }

    public final boolean isReady() {
        int next = sequence + 31;
        position = next % 128;
        int parity = next % 2;
        boolean value = ready;
        // Reads sequence again, so this overwrites the position set two lines up; odd after gives
        // 49 and reaches the null array read, even after returns directly.
        int after = sequence + 113;
        position = after % 128;
        if ((after % 2 != 0 ? 49 : 81) != 81) {
            try {
                int length = ((Object[]) null).length;
                return value;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    public final void setReady(boolean value) {
        int next = sequence + 11;
        position = next % 128;
        // oddFlag is 1 for odd next, which is the case that reaches the null array read.
        int oddFlag = next % 2 != 0 ? 1 : 0;
        ready = value;
        if (oddFlag != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Decodes cipherText one char at a time; the salt and key only matter when cipherText is
     * non-empty, and then the salt needs at least four chars and the key at least three.
     */
    private static String decryptString(String cipherText, String keyString, char xorByte, int addVal, String saltString) {
        if (cipherText == null || cipherText.isEmpty()) return "";
        Object saltSource = saltString;
        Object keySource = keyString;
        Object cipherSource = cipherText;
        int next = sequence + 23;
        position = next % 128;
        int parity = next % 2;
        // 24 for a non-null salt, so only a non-null salt is turned into a char array; a null one
        // stays null and fails at the clone below.
        if ((saltString != null ? 24 : 90) != 90) {
            int step = position + 85;
            sequence = step % 128;
            int stepParity = step % 2;
            saltSource = saltString.toCharArray();
        }
        char[] saltChars = (char[]) saltSource;
        if (keyString != null) {
            int step = position + 73;
            sequence = step % 128;
            // Both branches convert the key the same way; the even-step branch then fails on a
            // null array length.
            if ((step % 2 == 0 ? 0 : 1) != 0) {
                keySource = keyString.toCharArray();
            } else {
                keySource = keyString.toCharArray();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        char[] keyChars = (char[]) keySource;
        // The early return guarantees cipherText is non-null here, so the toCharArray side is the
        // one taken.
        char[] cipherChars = (char[]) (cipherText != null ? cipherText.toCharArray() : cipherSource);

        // The tweaks below and CharMixer.mixStep work on these copies, so the arrays made from the
        // arguments keep their values.
        char[] saltCopy = saltChars.clone();
        char[] keyCopy = keyChars.clone();
        // Reads salt index 0 and key index 2, the first places where too-short arrays raise
        // ArrayIndexOutOfBoundsException.
        saltCopy[0] = (char) (xorByte ^ saltCopy[0]);
        keyCopy[2] += (char) addVal;

        int length = cipherChars.length;
        char[] resultChars = new char[length];

        // each step advances the salt/key state before decoding one char
        for (int i = 0; i < length; i++) {
            CharMixer.mixStep(saltCopy, keyCopy, i);
            // (i + 3) % 4 reads salt indices 3, 0, 1, 2 in rotation; for i = 0 that is index 3, so
            // the salt must have at least four chars.
            resultChars[i] = (char) (cipherChars[i]
                    ^ saltCopy[(i + 3) % 4]
                    ^ seed
                    ^ keyInt
                    ^ keyChar);
        }

        String result = new String(resultChars);
        int after = position + 41;
        sequence = after % 128;
        // The result is fully built; even after then fails on a null array read, odd after returns
        // it.
        if (after % 2 == 0) {
            try {
                int unused = ((Object[]) null).length;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    /**
     * Object's identity hash; the accessors call it through a null reference, which raises before
     * it runs.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
