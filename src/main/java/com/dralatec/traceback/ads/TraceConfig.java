/*
 * Holds a target class, a depth, an enabled flag and a class list on top of the state inherited
 * from MediaPlayerState. The values are set either by configure or through the nested Builder,
 * which mutates one TraceConfig and hands that same object out from build. Both classes also
 * expose their operations by name through dispatch. dispatch narrows the name by its hashCode,
 * confirms it with equals against a decoded name, turns it into a small index and then runs a
 * getter, a setter or a reset. Names that match nothing go to the superclass in TraceConfig and
 * return null in Builder.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * As a MediaPlayerState, each instance also carries the inherited fields that super.reset and
 * setState act on; the four fields below are this class's own additions.
 */
public class TraceConfig extends MediaPlayerState {
    /**
     * Assigned only here and afterwards just cleared or appended to, so getClasses and dispatch
     * hand out the live list, and anything a caller adds to it changes this config.
     */
    private List<Class> classes = new ArrayList<>();
    private Class targetClass = null;
    private int depth = 0;
    private boolean enabled = true;

    /**
     * Puts the inherited state and the own fields into the same defaults that reset uses: null
     * target, depth 0, enabled true and an empty class list.
     */
    public TraceConfig() {
        super.reset();
        targetClass = null;
        depth = 0;
        enabled = true;
        classes.clear();
    }

    /**
     * Restores the defaults after the superclass reset; the Builder's reset entry in dispatch
     * calls this too, so a builder can start over on the same instance.
     */
    @Override
    protected final void reset() {
        int step = counter + 7;
        stepIndex = step % 128;
        super.reset();
        this.targetClass = null;
        this.depth = 0;
        this.enabled = true;
        this.classes.clear();
        step = stepIndex + 97;
        counter = step % 128;
    }

    /**
     * Clears everything first and only then applies the new values, so no target, depth or class
     * entries from earlier use survive; the class list stays empty because configure takes no
     * classes. For example, configure(Foo.class, 3, false, 1, 2, true, 4) leaves target Foo, depth
     * 3, enabled false, no classes, and passes 1, 2, true, 4 to setState.
     */
    public final void configure(Class targetClass, int depth, boolean enabled, int firstValue, int secondValue, boolean stateFlag, int lastValue) {
        int step = counter + 91;
        stepIndex = step % 128;
        super.reset();
        this.targetClass = null;
        this.depth = 0;
        this.enabled = true;
        this.classes.clear();
        // Runs after super.reset so the values setState writes are not wiped by that reset.
        super.setState(firstValue, secondValue, stateFlag, lastValue);
        this.targetClass = targetClass;
        this.depth = depth;
        this.enabled = enabled;
        step = counter + 109;
        stepIndex = step % 128;
    }

    public final Class getTargetClass() {
        int step = stepIndex + 23;
        counter = step % 128;
        Class result = this.targetClass;
        step = counter + 9;
        stepIndex = step % 128;
        return result;
    }

    public final int getDepth() {
        int step = stepIndex + 59;
        counter = step % 128;
        int result = this.depth;
        step = stepIndex + 93;
        counter = step % 128;
        return result;
    }

    public final boolean isEnabled() {
        int step = counter + 33;
        stepIndex = step % 128;
        boolean result = this.enabled;
        if (step % 2 == 0) {
            try {
                int quotient = 34 / 0;
            }
            catch (Throwable throwable) {
                throw throwable;
            }
        }
        return result;
    }

    /**
     * Returns the backing list itself rather than a copy.
     */
    public final List<Class> getClasses() {
        int step = stepIndex + 67;
        counter = step % 128;
        List<Class> list = this.classes;
        step = counter + 69;
        stepIndex = step % 128;
        return list;
    }

    /**
     * Works in two passes. The first switch picks a case by String.hashCode and then checks
     * equals, so a different name with the same hash leaves index at -1. The second switch runs
     * the chosen action. Index -1 falls to MediaPlayerState.dispatch, so the superclass answers
     * every name this class does not own.
     */
    @Override
    public final Object dispatch(String name, List<Object> args, EventCallback callback, ScopeMap scope) {
        // -1 means no name matched and selects the delegating default branch below.
        int index = -1;
        switch (name.hashCode()) {
            case -1697766748: {
                if (name.equals(TraceConfig.decodeString(127, null, null, "").intern())) {
                    index = 1;
                }
                break;
            }
            case -1694235413: {
                if (name.equals(TraceConfig.decodeString(127, null, null, "").intern())) {
                    int step = stepIndex + 93;
                    counter = step % 128;
                    if (step % 2 != 0) {
                        index = 4;
                        break;
                    }
                    index = 3;
                }
                break;
            }
            case -514282226: {
                if (name.equals(TraceConfig.decodeString(127, null, null, "").intern())) {
                    int step = stepIndex + 49;
                    counter = step % 128;
                    index = 2;
                }
                break;
            }
            case 206689723: {
                if (name.equals(TraceConfig.decodeString(127, null, null, "").intern())) {
                    index = 0;
                }
                break;
            }
            case 463659024: {
                if (name.equals(TraceConfig.decodeString(127, null, null, "").intern())) {
                    int step = stepIndex + 33;
                    counter = step % 128;
                    step = stepIndex + 3;
                    counter = step % 128;
                    index = 4;
                }
                break;
            }
            default:
                break;
        }
        // Indexes 1 to 4 answer queries by returning a field or isEnabled; index 0 leaves the
        // switch and reaches the configure call after it.
        switch (index) {
            default: {
                Object result = super.dispatch(name, args, callback, scope);
                int step = stepIndex + 71;
                counter = step % 128;
                return result;
            }
            case 4: {
                return this.classes;
            }
            case 3: {
                return this.isEnabled();
            }
            case 2: {
                return this.depth;
            }
            case 1: {
                return this.targetClass;
            }
            // Has no body or break, so control leaves the switch and runs the configure call
            // below; this is the only path to that call.
            case 0:
        }
        // Reads seven positional arguments in configure's order (class, depth, enabled, then int,
        // int, boolean, int for setState) and unboxes them before the call; nothing is returned to
        // the caller.
        this.configure(getArg(args, 0, Class.class), getArg(args, 1, Integer.class).intValue(), getArg(args, 2, Boolean.class).booleanValue(), getArg(args, 3, Integer.class).intValue(), getArg(args, 4, Integer.class).intValue(), getArg(args, 5, Boolean.class).booleanValue(), getArg(args, 6, Integer.class).intValue());
        return null;
    }

    private static int counter;
    private static int stepIndex = 1;
    /**
     * Subtracted from each table entry by decodeString to give the output char.
     */
    private static int offset = 6;
    /**
     * While true, decodeString takes its first branch, which reads the bytes of the encoded
     * argument; the other two branches depend on useDirect.
     */
    private static boolean useForward = true;
    private static boolean useDirect = true;
    /**
     * Lookup table that decodeString indexes; each decoded char is an entry here minus offset.
     */
    private static char[] keyChars = {};

    // Decodes an obfuscated string from the key table, reading the source backwards.
    private static String decodeString(int shift, int[] indices, String text, String encoded) {
        // Three input forms are chosen by the two static flags: the bytes of encoded, the indices
        // array, or the chars of text. Each branch reads its source from the end, shifts the value
        // to get a table index, and subtracts offset from the table entry.
        try {
            // ISO-8859-1 gives one byte per char, so the byte count equals the char count; the
            // bytes are signed, which is why shift is added to them before indexing.
            byte[] bytes = encoded != null ? encoded.getBytes("ISO-8859-1") : null;
            char[] chars = text != null ? text.toCharArray() : null;
            char[] table = TraceConfig.keyChars;
            int base = TraceConfig.offset;
            int position = 0;
            if (TraceConfig.useForward) {
                int length = bytes.length;
                char[] decoded = new char[length];
                while (position < length) {
                    // Position 0 reads the last byte, so the output is reversed relative to the
                    // input; with three bytes, decoded[0] comes from bytes[2] and decoded[2] from
                    // bytes[0].
                    decoded[position] = (char) (table[bytes[length - 1 - position] + shift] - base);
                    position++;
                    int step = stepIndex + 33;
                    counter = step % 128;
                }
                return new String(decoded);
            }
            if (!TraceConfig.useDirect) {
                int length = indices.length;
                char[] decoded = new char[length];
                while (position < length) {
                    // Unlike the byte branch, shift is subtracted from the index here.
                    decoded[position] = (char) (table[indices[length - 1 - position] - shift] - base);
                    position++;
                    int step = counter + 25;
                    stepIndex = step % 128;
                }
                return new String(decoded);
            }
            int step = stepIndex + 65;
            counter = step % 128;
            int length = chars.length;
            char[] decoded = new char[length];
            if (step % 2 != 0) {
                position = 1;
            }
            for (; position < length; position++) {
                decoded[position] = (char) (table[chars[length - 1 - position] - shift] - base);
            }
            return new String(decoded);
        }
        catch (Throwable throwable) {
            // Checked exceptions such as the UnsupportedEncodingException that getBytes can
            // declare are rethrown unchanged through sneakyThrow, so this method needs no throws
            // clause.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original Throwable is thrown as it is while the
     * compiler treats it as unchecked; the RuntimeException return type only lets callers write
     * throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Mutates one TraceConfig created with the builder and writes its private fields directly;
     * build returns that same instance, so builder calls made after build still change the config
     * already handed out.
     */
    public static class Builder extends MediaPlayerState.BaseState implements ActionDispatcher {
        private static int counter;
        /**
         * Long XOR key used by decodeString; set in the static initializer.
         */
        private static long key;
        private static int stepIndex;
        private TraceConfig config = new TraceConfig();

        public final Builder setTargetClass(Class targetClass) {
            int step = counter + 65;
            stepIndex = step % 128;
            this.config.targetClass = targetClass;
            step = counter + 53;
            stepIndex = step % 128;
            if (step % 2 == 0) {
                try {
                    int length = ((Object[]) null).length;
                    return this;
                }
                catch (Throwable throwable) {
                    throw throwable;
                }
            }
            return this;
        }

        /**
         * The update chosen depends on the parity of a shared static step value, not on any
         * argument: an odd step XORs 0x32 into videoWidth and an even step ORs in 8, so from 0 the
         * result is 50 or 8.
         */
        public final Builder setModeFlags() {
            int step = stepIndex + 117;
            counter = step % 128;
            if (step % 2 != 0) {
                this.config.videoWidth = this.config.videoWidth ^ 0x32;
                return this;
            }
            this.config.videoWidth = this.config.videoWidth | 8;
            return this;
        }

        /**
         * Same parity rule as setModeFlags, applied to videoHeight: XOR 0x21 on an odd step and OR
         * 0x10 on an even one.
         */
        public final Builder setOtherFlags() {
            int step = stepIndex + 21;
            counter = step % 128;
            if (step % 2 != 0) {
                this.config.videoHeight = this.config.videoHeight ^ 0x21;
                return this;
            }
            this.config.videoHeight = this.config.videoHeight | 0x10;
            return this;
        }

        /**
         * Fixes enabled to false; dispatch index 2 sets the same field but takes the value as an
         * argument.
         */
        public final Builder disable() {
            int step = stepIndex + 49;
            counter = step % 128;
            this.config.enabled = false;
            step = stepIndex + 61;
            counter = step % 128;
            if (step % 2 == 0) {
                return this;
            }
            try {
                ((Builder) null).hashCode();
                return this;
            }
            catch (Throwable throwable) {
                throw throwable;
            }
        }

        /**
         * Appends to the config's class list as given; ArrayList keeps duplicates and nulls.
         */
        public final Builder addClass(Class type) {
            int step = counter + 59;
            stepIndex = step % 128;
            if (step % 2 != 0) {
                this.config.classes.add(type);
                return this;
            }
            this.config.classes.add(type);
            try {
                int length = ((Object[]) null).length;
            }
            catch (Throwable throwable) {
                throw throwable;
            }
            return this;
        }

        /**
         * Hands out the builder's own config, not a copy.
         */
        public final TraceConfig build() {
            int step = counter + 35;
            stepIndex = step % 128;
            TraceConfig result = this.config;
            if (step % 2 == 0) {
                try {
                    int quotient = 66 / 0;
                }
                catch (Throwable throwable) {
                    throw throwable;
                }
            }
            step = stepIndex + 79;
            counter = step % 128;
            if (step % 2 == 0) {
                return result;
            }
            try {
                ((Builder) null).hashCode();
                return result;
            }
            catch (Throwable throwable) {
                throw throwable;
            }
        }

        /**
         * Differs from TraceConfig.dispatch in that index starts at 5 rather than -1, and each
         * non-matching name sets -1 itself. Index -1 returns null with no superclass fallback, and
         * a case that matches but leaves index at 5 runs the case-5 entry.
         */
        @Override
        public final Object dispatch(String name, List<Object> args, EventCallback callback, ScopeMap scope) {
            int index = 5;
            switch (name.hashCode()) {
                case -1347544616: {
                    if (!name.equals(Builder.decodeString("").intern())) {
                        index = -1;
                        break;
                    }
                    index = 2;
                    break;
                }
                case -923635536: {
                    index = name.equals(Builder.decodeString("").intern()) ? 0 : -1;
                    break;
                }
                case -216533736: {
                    index = name.equals(Builder.decodeString("").intern()) ? 1 : -1;
                    break;
                }
                case 94094958: {
                    if (name.equals(Builder.decodeString("").intern())) {
                        int step = stepIndex + 99;
                        counter = step % 128;
                        index = 8;
                        break;
                    }
                    index = -1;
                    break;
                }
                case 108404047: {
                    index = name.equals(Builder.decodeString("").intern()) ? 7 : -1;
                    break;
                }
                case 387034026: {
                    if (name.equals(Builder.decodeString("").intern())) {
                        int step = stepIndex + 25;
                        counter = step % 128;
                        if (step % 2 != 0) {
                            index = 2;
                        }
                        break;
                    }
                    index = -1;
                    break;
                }
                case 391966482: {
                    if (name.equals(Builder.decodeString("").intern())) {
                        int step = counter + 91;
                        stepIndex = step % 128;
                        if (step % 2 == 0) {
                            break;
                        }
                        index = 3;
                        break;
                    }
                    index = -1;
                    break;
                }
                case 1067445448: {
                    index = name.equals(Builder.decodeString("").intern()) ? 6 : -1;
                    break;
                }
                case 1423210564: {
                    index = name.equals(Builder.decodeString("").intern()) ? 4 : -1;
                    break;
                }
                default: {
                    index = -1;
                    break;
                }
            }
            // Entries that set a value return this so dispatch calls chain like the builder
            // methods; entry 8 returns the config just as build does.
            switch (index) {
                case 0: {
                    this.config.targetClass = getArg(args, 0, Class.class);
                    return this;
                }
                case 1: {
                    this.config.depth = getArg(args, 0, Integer.class).intValue();
                    return this;
                }
                case 2: {
                    this.config.enabled = getArg(args, 0, Boolean.class).booleanValue();
                    return this;
                }
                case 3: {
                    // ORs the argument into videoWidth, so bits only accumulate: with videoWidth 8
                    // and argument 3 the result is 11.
                    this.config.videoWidth = getArg(args, 0, Integer.class).intValue() | this.config.videoWidth;
                    int step = counter + 49;
                    stepIndex = step % 128;
                    if (step % 2 == 0) {
                        try {
                            int quotient = 54 / 0;
                            return this;
                        }
                        catch (Throwable throwable) {
                            throw throwable;
                        }
                    }
                    return this;
                }
                case 4: {
                    // Also ORs into the current value; with videoHeight 0x10 and argument 1 the
                    // result is 17.
                    this.config.videoHeight = getArg(args, 0, Integer.class).intValue() | this.config.videoHeight;
                    return this;
                }
                case 5: {
                    boolean flag = getArg(args, 0, Boolean.class).booleanValue();
                    // the second argument is optional
                    int value = args.size() > 1 ? getArg(args, 1, Integer.class).intValue() : -1;
                    // prepared and seekPosition are inherited fields written through a
                    // MediaPlayerState reference to the config; with only one argument
                    // seekPosition becomes -1.
                    MediaPlayerState mediaPlayerState = this.config;
                    mediaPlayerState.prepared = flag;
                    mediaPlayerState.seekPosition = value;
                    return this;
                }
                case 6: {
                    this.config.classes.add(getArg(args, 0, Class.class));
                    return this;
                }
                case 7: {
                    // Calls TraceConfig.reset, which clears the class list and the inherited state
                    // as well as the target, depth and enabled flag.
                    this.config.reset();
                    return this;
                }
                case 8: {
                    return this.config;
                }
                default: {
                    return null;
                }
            }
        }

        // Decodes an obfuscated string: each char is XORed with its position times the first char and the key.
        private static String decodeString(String encoded) {
            // Null or empty input returns at once, so chars holds at least one character by the
            // time chars[0] is read below.
            if (encoded == null || encoded.isEmpty()) return "";
            char[] chars = null;
            int step = counter + 87;
            stepIndex = step % 128;
            if (step % 2 == 0) {
                try {
                    ((Builder) null).hashCode();
                }
                catch (Throwable throwable) {
                    throw throwable;
                }
            }
            if (encoded != null) {
                step = counter + 79;
                stepIndex = step % 128;
                chars = encoded.toCharArray();
                if (step % 2 == 0) {
                    try {
                        ((Builder) null).hashCode();
                    }
                    catch (Throwable throwable) {
                        throw throwable;
                    }
                }
            }
            // The first char is a seed rather than output, so the result is one char shorter than
            // the input.
            char first = chars[0];
            char[] decoded = new char[chars.length - 1];
            for (int position = 1; position < chars.length; position++) {
                // position * first is computed as an int and then XORed with the long key, and the
                // cast keeps only the low 16 bits; with seed 'A' (65) at position 2, the char is
                // XORed with 130 and then with the key.
                decoded[position - 1] = (char) (int) (chars[position] ^ position * first ^ key);
                step = stepIndex + 71;
                counter = step % 128;
            }
            return new String(decoded);
        }

        static {
            // Runs when Builder is first initialized, so the key is in place before any
            // decodeString call.
            key = -8836046763500414502L;
            stepIndex = 1;
        }
    }

}
