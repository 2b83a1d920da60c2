/*
 * Holds a description of a method-like entry: a Class type, an arity, an optional flag, a list of
 * parameter classes, a list of exception classes and an index, on top of the state inherited from
 * MediaPlayerState. Values arrive either through one dispatch command that takes ten positional
 * arguments, or through the nested Builder, which sets one field per command through the static
 * assign helpers and returns itself for chaining. Both dispatch methods first switch on the
 * command name's hashCode and then confirm with equals against a decoded literal, so an unmatched
 * name ends in the default branch. Two static counter pairs are shared by all instances and
 * rewritten by most methods.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

public class MethodDescriptor extends MediaPlayerState {

    /**
     * Long mixed into every character that decryptString produces, in both of its per-character
     * formulas.
     */
    private static long cipherSeed = 4869478573348523358L;

    /**
     * Char mixed into each decoded character alongside cipherSeed and cipherMask.
     */
    private static char cipherChar;

    /**
     * Static counter shared by every instance and by the static helpers; each rewrite takes a
     * non-negative sum modulo 128, so it stays within 0..127.
     */
    private static int stepCounter;

    /**
     * Int mask mixed into decoded characters together with cipherSeed and cipherChar.
     */
    private static int cipherMask;

    /**
     * Partner of stepCounter: each of the two is usually recomputed from the other plus a
     * constant, so the order of calls decides their values.
     */
    private static int stepCounterAlt;

    /**
     * The type
     */
    private Class type;

    /**
     * The arity
     */
    private int arity;

    /**
     * The optional
     */
    private boolean optional;

    /**
     * The parameter types
     */
    private List<Class> parameterTypes = new ArrayList<Class>();

    /**
     * The exception types
     */
    private List<Class> exceptionTypes;

    /**
     * The index
     */
    private int index;

    static {
        // Starts stepCounter at 1 while stepCounterAlt keeps its default, so the first
        // recomputations start from these two values.
        stepCounter = 1;
    }

    /**
     * Static setter used by Builder: it writes arity straight into the given descriptor and
     * returns the same value. For example, with stepCounterAlt at 0, i becomes 125 and stepCounter
     * becomes 125.
     */
    static int assignArity(MethodDescriptor descriptor, int value) {
        int i = stepCounterAlt + 125;
        stepCounter = i % 128;
        int i2 = i % 2;
        descriptor.arity = value;
        int i3 = stepCounterAlt + 65;
        stepCounter = i3 % 128;
        if ((i3 % 2 == 0 ? 0 : 1) != 0) {
            return value;
        }
        try {
            int i4 = 0 / 0;
            return value;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the very List object held by the descriptor rather than a copy, so Builder's add
     * call changes the descriptor's own parameter list.
     */
    static List parameterTypesOf(MethodDescriptor descriptor) {
        int i = stepCounter + 1;
        stepCounterAlt = i % 128;
        int i2 = i % 2 != 0 ? 36 : 6;
        List<Class> list = descriptor.parameterTypes;
        if (i2 != 6) {
            try {
                int i3 = 13 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return list;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getExceptionTypes.
     */
    static List assignExceptionTypes(MethodDescriptor descriptor, List list) {
        int i = stepCounter + 73;
        stepCounterAlt = i % 128;
        int i2 = i % 2 != 0 ? 45 : 94;
        descriptor.exceptionTypes = list;
        if (i2 != 94) {
            try {
                ((MethodDescriptor) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return list;
    }

    /**
     * Writes the index used by getIndex and by dispatch; there is no range check, so any int,
     * including negatives, is stored as given.
     */
    static int assignIndex(MethodDescriptor descriptor, int value) {
        int i = stepCounterAlt + 55;
        stepCounter = i % 128;
        int i2 = i % 2 == 0 ? 0 : 1;
        descriptor.index = value;
        if (i2 != 1) {
            try {
                ((MethodDescriptor) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    /**
     * Sets the descriptor's type to the given Class, which may be null, and returns it so a caller
     * can use the value inline.
     */
    static Class assignType(MethodDescriptor descriptor, Class cls) {
        int i = stepCounterAlt + 57;
        stepCounter = i % 128;
        int i2 = i % 2;
        descriptor.type = cls;
        int i3 = stepCounter + 59;
        stepCounterAlt = i3 % 128;
        if ((i3 % 2 != 0 ? 41 : 86) != 41) {
            return cls;
        }
        try {
            int i4 = 67 / 0;
            return cls;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Writes the optional flag and returns it; both counters are advanced on the way,
     * stepCounterAlt first and then stepCounter.
     */
    static boolean assignOptional(MethodDescriptor descriptor, boolean value) {
        int i = stepCounter + 93;
        stepCounterAlt = i % 128;
        int i2 = i % 2;
        descriptor.optional = value;
        int i3 = stepCounterAlt + 117;
        stepCounter = i3 % 128;
        int i4 = i3 % 2;
        return value;
    }

    /**
     * reset puts every field into its starting state; parameterTypes has already been created by
     * its field initializer, which is needed because reset calls clear on it.
     */
    public MethodDescriptor() {
        reset();
    }

    /**
     * @inheritDoc
     */
    @Override
    protected final void reset() {
        // Which branch runs depends on the parity of stepCounter plus 101. For example,
        // stepCounter 1 gives 102, which is even, so the else branch sets arity 0 and optional
        // true; stepCounter 2 gives 103, which is odd, so arity becomes 1 and optional false.
        stepCounterAlt = stepCounter + 101;
        stepCounterAlt = stepCounterAlt % 128;
        if ((stepCounterAlt % 2 != 0 ? 67 : 6) != 6) {
            // The parent's reset runs before this class's fields are written, so the inherited
            // media state is cleared as well.
            super.reset();
            type = null;
            arity = 1;
            optional = false;
        } else {
            super.reset();
            type = null;
            arity = 0;
            optional = true;
        }
        // Empties the list in place instead of replacing it, so any reference handed out earlier,
        // including a list put in by dispatch command 0, is emptied too.
        parameterTypes.clear();
        // Unlike parameterTypes, the exception list goes back to null, so getExceptionTypes can
        // return null until a list is assigned.
        exceptionTypes = null;
        stepCounterAlt = stepCounter + 107;

        stepCounterAlt = stepCounterAlt % 128;
        int i = stepCounterAlt % 2;
        // -1 marks an index that has not been set; assignIndex or dispatch command 0 replaces it.
        index = -1;
    }

    /**
     * Gets type
     *
     * @return the type
     */
    public final Class getType() {
        // Returns the stored Class, which is null after reset until assignType or dispatch command
        // 0 sets it.
        stepCounter = stepCounterAlt + 117;

        stepCounter = stepCounter % 128;
        if ((stepCounter % 2 == 0 ? 80 : 67) != 80) {
            return type;
        }
        Class cls = type;
        try {
            int i = 89 / 0;
            return cls;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * @return arity
     */
    public final int getArity() {
        // Returns the stored arity, which reset sets to 0 or 1 depending on the counter parity at
        // the time of the reset.
        stepCounter = stepCounterAlt + 31;

        stepCounter = stepCounter % 128;
        if ((stepCounter % 2 == 0 ? 69 : 22) != 22) {
            int a = arity;
            try {
                int i = 15 / 0;
                return a;
            } catch (Throwable e) {
                throw e;
            }
        }
        return arity;
    }

    /**
     * Flag whether optional
     *
     * @return the boolean
     */
    public final boolean isOptional() {
        // Dispatch command 3 goes through this getter rather than reading the field, so that
        // command also advances both counters.
        stepCounter = stepCounterAlt + 105;

        stepCounter = stepCounter % 128;
        boolean z = stepCounter % 2 == 0;
        boolean z2 = optional;
        if (z) {
            try {
                int i = 59 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        stepCounterAlt = stepCounter + 63;

        stepCounterAlt = stepCounterAlt % 128;
        int i2 = stepCounterAlt % 2;
        return z2;
    }

    /**
     * Gets parameter types
     *
     * @return the parameter types
     */
    public final List<Class> getParameterTypes() {
        // Returns the live list, not a copy; adding to it or clearing it changes the descriptor.
        stepCounter = stepCounterAlt + 9;

        stepCounter = stepCounter % 128;
        if ((stepCounter % 2 == 0 ? (char) 1 : '/') != '/') {
            List<Class> list = parameterTypes;
            try {
                int i = 59 / 0;
                return list;
            } catch (Throwable th) {
                throw th;
            }
        }
        return parameterTypes;
    }

    /**
     * Gets exception types
     *
     * @return the exception types
     */
    public final List<Class> getExceptionTypes() {
        // May return null, because reset sets exceptionTypes to null and only assignExceptionTypes
        // or dispatch command 0 fill it.
        stepCounter = stepCounterAlt + 41;

        stepCounter = stepCounter % 128;
        if ((stepCounter % 2 == 0 ? ';' : 24) != 24) {
            List<Class> list = exceptionTypes;
            try {
                ((MethodDescriptor) null).superHashCode();
                return list;
            } catch (Throwable e) {
                throw e;
            }
        }
        return exceptionTypes;
    }

    /**
     * Gets index
     *
     * @return the index
     */
    public final int getIndex() {
        // Yields -1 after reset until an index is assigned; the value is read before the counters
        // are updated a second time.
        stepCounter = stepCounterAlt + 69;

        stepCounter = stepCounter % 128;
        int i2;
        if ((stepCounter % 2 == 0 ? '\r' : ' ') != ' ') {
            i2 = index;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            i2 = index;
        }
        stepCounterAlt = stepCounter + 119;

        stepCounterAlt = stepCounterAlt % 128;
        if ((stepCounterAlt % 2 != 0 ? 0 : 1) != 1) {
            try {
                ((MethodDescriptor) null).superHashCode();
                return i2;
            } catch (Throwable e) {
                throw e;
            }
        }
        return i2;
    }

    @Override
    public final Object dispatch(String s, List<Object> args, EventCallback
            callback, ScopeMap mediaPlayerState) {
        // 65535 means that no command matched; the second switch sends that case to the default
        // branch and so to the parent's dispatch.
        char c = 65535;
        // The hashCode switch narrows the name to one candidate, and the equals call then confirms
        // it, so two names with the same hash are not mixed up.
        int hashCode = s.hashCode();
        switch (hashCode) {
            case -1459300997:
                if (s.equals(decryptString("", "",
                        '\ua059', 0, "").intern())) {
                    c = 3;
                    break;
                }
                break;
            case -1241061379:
                if (s.equals(decryptString("", "",
                        '\u42f8', 0, "").intern())) {
                    c = 2;
                    break;
                }
                break;
            case -1088102080:
                if (s.equals(decryptString("", "",
                        (char) 0, 0, "").intern())) {
                    c = 4;
                    break;
                }
                break;
            case 206689723:
                if (s.equals(decryptString("", "",
                        (char) 0, -638475197, "").intern())) {
                    c = 0;
                    break;
                }
                break;
            case 853613177:
                if (s.equals(decryptString("", "",
                        '\uee50', 0, "").intern())) {
                    c = 5;
                    stepCounterAlt = stepCounter + 63;

                    stepCounterAlt = stepCounterAlt % 128;
                    if (stepCounterAlt % 2 != 0) {
                        c = 2;
                        break;
                    }
                }
                break;
            case 1891399424:
                if (s.equals(decryptString("", "",
                        (char) 0, 2042111412, "").intern())) {
                    c = 6;
                    stepCounter = stepCounterAlt + 21;

                    stepCounter = stepCounter % 128;
                    int i2 = stepCounter % 2;
                    break;
                }
                break;
            case 1937715060:
                if (s.equals(decryptString("", "",
                        '\u5654', -158468339, "").intern())) {
                    c = 1;
                    stepCounterAlt = stepCounter + 45;

                    stepCounterAlt = stepCounterAlt % 128;
                    int i3 = stepCounterAlt % 2;
                    break;
                }
                break;
        }
        // Maps the chosen command code to an action: code 0 sets all the fields at once, and codes
        // 1 to 6 return single fields, boxed where they are primitive.
        switch (c) {
            case 0:
                // Command 0 reads ten positional arguments: type, arity, optional, parameter list,
                // exception list and index, then four values for the parent. If getArg yields null
                // for an int or boolean slot, unboxing throws a NullPointerException.
                Class cls0 = (Class) getArg(args, 0, Class.class);
                int i4 = ((Integer) getArg(args, 1, Integer.class)).intValue();
                boolean booleanValue = ((Boolean) getArg(args, 2,
                        Boolean.class)).booleanValue();
                List list0 = (List) getArg(args, 3, List.class);
                List list1 = (List) getArg(args, 4, List.class);
                int i5 = ((Integer) getArg(args, 5, Integer.class)).intValue();
                int i6 = ((Integer) getArg(args, 6, Integer.class)).intValue();
                int i7 = ((Integer) getArg(args, 7, Integer.class)).intValue();
                boolean booleanValue2 = ((Boolean) getArg(args, 8,
                        Boolean.class)).booleanValue();
                int i8 = ((Integer) getArg(args, 9, Integer.class)).intValue();
                // Resetting first clears the parent state and empties the current parameter list
                // before that list is replaced by the caller's list reference.
                reset();
                type = cls0;
                arity = i4;
                optional = booleanValue;
                parameterTypes = list0;
                exceptionTypes = list1;
                index = i5;
                // Arguments 6 to 9 go unchanged to the parent's setState, in order: two ints, a
                // boolean and an int.
                super.setState(i6, i7, booleanValue2, i8);
                // Setting everything is a command with no result, so it returns null rather than
                // this object.
                return null;
            case 1:
                return type;
            case 2:
                // Primitive fields are boxed because dispatch returns Object.
                return Integer.valueOf(arity);
            case 3:
                return Boolean.valueOf(isOptional());
            case 4:
                stepCounterAlt = stepCounter + 123;

                stepCounterAlt = stepCounterAlt % 128;
                if ((stepCounterAlt % 2 != 0 ? '@' : '6') != '@') {
                    return parameterTypes;
                }
                try {
                    ((MethodDescriptor) null).superHashCode();
                    return parameterTypes;
                } catch (Throwable th) {
                    throw th;
                }
            case 5:
                return exceptionTypes;
            case 6:
                return Integer.valueOf(index);
            default:
                // Names this class does not know are handed to MediaPlayerState's dispatch with
                // the same arguments.
                return super.dispatch(s, args, callback, mediaPlayerState);
        }
    }

    /**
     * Decodes an obfuscated string literal.
     */
    private static String decryptString(String cipherText, String seedText, char keyXor,
            int seedOffset, String keyText) {
        // A null or empty cipherText returns an empty string at once, before the key and seed are
        // touched.
        if (cipherText == null || cipherText.isEmpty()) return "";
        char[] key = null;
        if (keyText != null) {
            int i2 = stepCounter + 3;
            stepCounterAlt = i2 % 128;
            int i3 = i2 % 2;
            key = keyText.toCharArray();
        }
        char[] seed = seedText != null ? seedText.toCharArray() : null;
        char[] input = cipherText != null ? cipherText.toCharArray() : null;
        // Works on copies, so the changes made here to the first key char and the third seed char
        // do not reach the caller's arrays. The key needs at least one char and the seed at least
        // three.
        char[] keyCopy = key.clone();
        char[] seedCopy = seed.clone();
        // The first key char is XORed with keyXor, and the third seed char is shifted by
        // seedOffset, truncated to 16 bits.
        keyCopy[0] = (char) (keyXor ^ keyCopy[0]);
        seedCopy[2] += (char) seedOffset;
        int length = input.length;
        char[] output = new char[length];
        int i2 = stepCounterAlt + 51;
        stepCounter = i2 % 128;
        int i3 = i2 % 2;
        int position = 0;
        // Each pass calls CharCipher.step with the working copies and the current position before
        // it writes output[position].
        while (position < length) {
            int i5 = stepCounterAlt + 73;
            stepCounter = i5 % 128;
            if ((i5 % 2 == 0 ? 97 : 26) != 26) {
                CharCipher.step(keyCopy, seedCopy, position);
                output[position] = (char) (int) (((input[position] & keyCopy[(position >> 4) * 3])
                        + cipherSeed & cipherMask) * cipherChar);
                position += 39;
                continue;
            }
            // The usual path XORs the input char with keyCopy[(position + 3) % 4], cipherSeed,
            // cipherMask and cipherChar and keeps the low 16 bits. Position 0 uses keyCopy[3] and
            // position 5 uses keyCopy[0], so the key needs at least four chars.
            CharCipher.step(keyCopy, seedCopy, position);
            output[position] = (char) (int) (input[position] ^ keyCopy[(position + 3) % 4]
                    ^ cipherSeed ^ cipherMask ^ cipherChar);
            position++;
        }
        // A new String is built from the output buffer; any slot the loop did not write keeps the
        // char value 0.
        return new String(output);
    }

    /**
     * Fills one MethodDescriptor through named commands. Setter commands return the builder so
     * that calls can chain, one command resets the descriptor in place, and one returns the
     * descriptor itself. Because the same instance is returned every time, later builder commands
     * keep changing a descriptor that was already handed out.
     */
    public static class Builder extends BaseState implements ActionDispatcher {

        /**
         * Static counter pair for the builder, shared by all builders and kept in 0..127 by the
         * modulo steps.
         */
        private static int builderCounter;
        private static int builderCounterAlt;

        /**
         * Source chars for decodeLiteral: each call reads bufferLength entries starting at offset.
         */
        private static char[] literalTable = {};

        static {
            builderCounter = 0;
            builderCounterAlt = 1;
        }

        /**
         * Long multiplied by the position and XORed into each decoded char.
         */
        private static long literalKey = 8653839960991273443L;

        /**
         * The Descriptor.
         */
        private MethodDescriptor descriptor = new MethodDescriptor();

        @Override
        public final Object dispatch(String s, List<Object> args, EventCallback
                callback, ScopeMap mediaPlayerState) {
            // Every path through the inner switches returns or throws, so the loop body runs once
            // per call.
            while (true) {
                char c;
                int hashCode = s.hashCode();
                switch (hashCode) {
                    case -2020212392:
                        if (s.equals(decodeLiteral('\u1bcd', 21, 153).intern())) {
                            c = 8;
                            break;
                        }
                        // Setting 65535 whenever equals fails keeps a hash collision from
                        // selecting a command.
                        c = 65535;
                        break;
                    case -600792781:
                        if (s.equals(decodeLiteral('\ue5a7', 11, 58).intern())) {
                            builderCounterAlt = builderCounter + 17;

                            builderCounterAlt = builderCounterAlt % 128;
                            int i4 = builderCounterAlt % 2;
                            c = 3;
                            break;
                        }
                        c = 65535;
                        break;
                    case 94094958:
                        if (s.equals(decodeLiteral('\0', 5, 179).intern())) {
                            c = '\n';
                            break;
                        }
                        c = 65535;
                        break;
                    case 108404047:
                        if (s.equals(decodeLiteral('\uac62', 5, 174).intern())) {
                            c = '\t';
                            break;
                        }
                        c = 65535;
                        break;
                    case 132643084:
                        if (!s.equals(decodeLiteral('\0', 21, 37).intern())) {
                            c = 65535;
                            break;
                        } else {
                            builderCounterAlt = builderCounter + 13;

                            builderCounterAlt = builderCounterAlt % 128;
                            c = builderCounterAlt % 2 == 0 ? (char) 5 : 2;
                            break;
                        }
                    case 200590504:
                        if (s.equals(decodeLiteral('\0', 24, 69).intern())) {
                            c = 4;
                            break;
                        }
                        c = 65535;
                        break;
                    case 387034026:
                        if (s.equals(decodeLiteral('\u3e70', 18, 135).intern())) {
                            c = 7;
                            break;
                        }
                        c = 65535;
                        break;
                    case 391966482:
                        if (s.equals(decodeLiteral('\0', 21, 93).intern())) {
                            builderCounter = builderCounterAlt + 63;

                            builderCounter = builderCounter % 128;
                            if (builderCounter % 2 != 0) {
                                c = 2;
                                break;
                            }
                            c = 5;
                            break;
                        }
                        c = 65535;
                        break;
                    case 393987200:
                        if (s.equals(decodeLiteral('\u6b91', 19, 0).intern())) {
                            c = 0;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1423210564:
                        if (s.equals(decodeLiteral('\0', 21, 114).intern())) {
                            c = 6;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1773646829:
                        if (s.equals(decodeLiteral('\u43e5', 18, 19).intern())) {
                            c = 1;
                            break;
                        }
                        c = 65535;
                        break;
                    default:
                        c = 65535;
                        break;
                }
                // Codes 0 to 4 set single fields, 5 and 6 OR bits into the video size, 7 sets
                // preparation state, 8 adds a parameter type, 9 resets and 10 returns the
                // descriptor.
                switch (c) {
                    case 0:
                        Class cls0 = (Class) getArg(args, 0, Class.class);
                        // The assign helpers write the private fields of the outer class directly;
                        // the builder is then returned for chaining.
                        assignType(descriptor, cls0);
                        return this;
                    case 1:
                        List list0 = (List) getArg(args, 0, List.class);
                        assignExceptionTypes(descriptor, list0);
                        return this;
                    case 2:
                        int i2 = ((Integer) getArg(args, 0, Integer.class)).intValue();
                        assignIndex(descriptor, i2);
                        return this;
                    case 3:
                        int i3 = ((Integer) getArg(args, 0, Integer.class)).intValue();
                        assignArity(descriptor, i3);
                        return this;
                    case 4:
                        boolean booleanValue = ((Boolean) getArg(args, 0,
                                Boolean.class)).booleanValue();
                        assignOptional(descriptor, booleanValue);
                        return this;
                    case 5:
                        int i4 = ((Integer) getArg(args, 0, Integer.class)).intValue();
                        // The value is OR-combined with the current width instead of overwriting
                        // it. For example, sending 4 and then 1 sets both bits, which gives 5 if
                        // the width started at 0.
                        descriptor.videoWidth |= i4;
                        return this;
                    case 6:
                        int i5 = ((Integer) getArg(args, 0, Integer.class)).intValue();
                        // Like the width, the height accumulates bits across calls instead of
                        // being replaced.
                        descriptor.videoHeight |= i5;
                        builderCounter = builderCounterAlt + 29;

                        builderCounter = builderCounter % 128;
                        if (builderCounter % 2 != 0) {
                            try {
                                int i7 = 67 / 0;
                                return this;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        return this;
                    case 7:
                        // -1 is the default, so a call with only the boolean argument stores a
                        // seek position of -1.
                        int i8 = -1;
                        boolean booleanValue2 = ((Boolean) getArg(args, 0, Boolean.class)).booleanValue();
                        // The second argument is read only when args has more than one element;
                        // otherwise i8 stays -1.
                        if ((args.size() > 1 ? 12 : 73) != 73) {
                            builderCounter = builderCounterAlt + 99;

                            builderCounter = builderCounter % 128;
                            i8 = ((Integer) (builderCounter % 2 != 0
                                    ? getArg(args, 0, Integer.class)
                                    : getArg(args, 1, Integer.class))).intValue();
                        }
                        // Both values are written on every call, so an earlier seek position is
                        // always replaced.
                        descriptor.prepared = booleanValue2;
                        descriptor.seekPosition = i8;
                        return this;
                    case '\b':
                        Class cls1 = (Class) getArg(args, 0, Class.class);
                        // Appends to the descriptor's own list; duplicates are kept and the order
                        // of calls is preserved.
                        parameterTypesOf(descriptor).add(cls1);
                        return this;
                    case '\t':
                        MethodDescriptor methodDescriptor = descriptor;

                        // Resets the same instance rather than creating a new one, so any
                        // reference handed out earlier sees the cleared state.
                        methodDescriptor.reset();
                        return this;
                    case '\n':
                        MethodDescriptor methodDescriptor2 = descriptor;

                        // Hands out the descriptor itself, not a copy; the builder keeps the same
                        // reference for later commands.
                        return methodDescriptor2;
                    default:
                        // Unknown names yield null here; unlike MethodDescriptor, the builder does
                        // not hand them to a parent dispatch.
                        return null;
                }
            }
        }

        private static String decodeLiteral(char c, int bufferLength, int offset) {
            // Asking for a range that runs past the end of the table returns an empty string
            // instead of reading out of bounds.
            if (offset + bufferLength > literalTable.length) return "";
            char[] chars = new char[bufferLength];
            int position = 0;

            while (position < bufferLength) {
                builderCounterAlt = builderCounter + 113;

                builderCounterAlt = builderCounterAlt % 128;
                int i = builderCounterAlt % 2;
                // Each char is the table entry XOR position times literalKey XOR c, cut to 16
                // bits. At position 0 the product is 0, so the result is just the entry XOR c.
                chars[position] = (char) (int) (literalTable[offset + position] ^ position * literalKey ^ c);
                position++;

                builderCounterAlt = builderCounter + 13;

                builderCounterAlt = builderCounterAlt % 128;
                int i2 = builderCounterAlt % 2;
            }
            return new String(chars);
        }
    }

    /**
     * Calls the parent's hashCode directly, bypassing any hashCode lookup on this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
