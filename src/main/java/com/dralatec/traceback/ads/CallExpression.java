/*
 * Represents a named call with argument expressions and evaluates it by one of three routes chosen
 * by name: a name equal to a decoded constant is logged, a function found in the context's ads
 * storage is executed, and any other name goes to the context's ads provider. evaluateNode first
 * turns every argument into a plain value through evaluateArgs and then dispatches on the name.
 * toString, equals and hashCode all work on the canonicalized name and the argument array. Every
 * instance shares the static counters counterA and counterB, and most methods step them modulo 128
 * and branch on the parity of the sum.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CallExpression extends Expression {
    /**
     * Shared by every instance: methods add a fixed step to one counter and store the sum modulo
     * 128 in a counter, so their values depend on the order of all earlier calls.
     */
    private static int counterB = 1;
    private static int counterA;
    /**
     * keyLong, keyInt and keyChar are XORed into every character that decodeString produces.
     */
    private static long keyLong;
    private static char keyChar = '\u5152';
    private static int keyInt;
    /**
     * Canonicalized through StringPool and used for dispatch, display, equality and hashing.
     */
    private String name;
    private Expression[] args;

    public CallExpression(String name, List<Expression> args, Reference2 start) {
        super(start);
        // The list is copied into an array of exactly its size, so later changes to the caller's
        // list do not reach this expression.
        this.name = StringPool.canonicalize(name);
        this.args = new Expression[args.size()];
        args.toArray(this.args);
    }

    final String getName() {
        // Advances the shared counters, and the parity of the sum picks the branch; both branches
        // read the same field.
        int next = counterB + 119;
        counterA = next % 128;
        String name;
        if ((next % 2 != 0 ? 45 : 99) != 99) {
            name = this.name;
            int zero = 0 / 0;
        } else {
            name = this.name;
        }
        return name;
    }

    final Expression[] getArgs() {
        // Two counter steps happen here, one before and one after the field is read.
        int next = counterA + 91;
        counterB = next % 128;
        Expression[] expressionArr;
        if ((next % 2 == 0 ? 91 : 11) != 91) {
            expressionArr = this.args;
        } else {
            expressionArr = this.args;
            int zero = 23 / 0;
        }
        int step = counterA + 93;
        counterB = step % 128;
        if ((step % 2 == 0 ? 72 : 14) != 14) {
            // always throws NullPointerException
            ((CallExpression) null).superHashCode();
            return expressionArr;
        }
        return expressionArr;
    }

    @Override
    public EvalResult evaluateNode(ScopeMap scope, Context2 context) {
        // Arguments are evaluated before dispatch, so their side effects happen on every route,
        // including the logging route.
        List<Object> evArgs = evaluateArgs(scope, context);
        // For a call whose name equals the decoded constant, the first argument is logged under a
        // decoded prefix plus the context log tag and the result is null. evArgs.get(0) is read,
        // so this route needs at least one argument.
        if (this.name.equals(decodeString("", "\0\0\0\0", '\u53be', -974232214, "")
                .intern())) {
            Logger3.logErrorQuiet(new StringBuilder()
                    .append(decodeString("", "\0\0\0\0", '\u8791', 0, "")
                    .intern()).append(context.getLogTag()).toString(), new StringBuilder().append(evArgs.get(0)).toString());
            return new EvalResult(null);
        }
        // A function registered in the context's ads storage takes precedence over the provider.
        // The lookup is repeated on the next call to get the function that is executed.
        if ((context.getAdsStorage().findFunction(this.name) != null ? 0 : 89) != 89) {
            int next = counterB + 1;
            counterA = next % 128;
            int parity = next % 2;
            // The stored function receives the same scope and context and the list of already
            // evaluated arguments.
            EvalResult result = context.getAdsStorage().findFunction(this.name).execute(scope, context, evArgs);
            int step = counterA + 111;
            counterB = step % 128;
            int stepParity = step % 2;
            return result;
        }
        // A name that is neither the logging constant nor a stored function is passed to the
        // provider's invoke together with the context, the evaluated arguments and the scope. Its
        // return value is wrapped unchanged.
        ActionInvoker provider = context.getAdsProvider();
        String name = this.name;
        context.getAdsObserver();
        Object androidResult = provider.invoke(context, name, evArgs, scope);
        return new EvalResult(androidResult);
    }

    final List<Object> evaluateArgs(ScopeMap scope, Context2 context) {
        // Values are collected in argument-array order from each EvalResult's getValue, and a call
        // with no arguments yields an empty list.
        List<Object> evArgs = new ArrayList<>();
        Expression[] expressionArr = this.args;
        int length = expressionArr.length;
        int i = 0;
        while ((i < length ? 0 : 1) != 1) {
            int next = counterA + 47;
            counterB = next % 128;
            if ((next % 2 == 0 ? 49 : 43) != 49) {
                evArgs.add(expressionArr[i].evaluate(scope, context).getValue());
                i++;
            } else {
                evArgs.add(expressionArr[i].evaluate(scope, context).getValue());
                i += 15;
            }
            int step = counterB + 111;
            counterA = step % 128;
            int parity = step % 2;
        }
        return evArgs;
    }

    @Override
    public String toString() {
        // Both branches build the text through describeCall over the argument array.
        int next = counterB + 99;
        counterA = next % 128;
        String description;
        if ((next % 2 != 0 ? 50 : 82) != 82) {
            description = describeCall(this.args);
            ((CallExpression) null).superHashCode();
        } else {
            description = describeCall(this.args);
        }
        int step = counterB + 119;
        counterA = step % 128;
        int parity = step % 2;
        return description;
    }

    String describeCall(Object[] values) {
        // The text is the name, a decoded opening constant, joinArgs of the values and a decoded
        // closing constant, in that order.
        String description = new StringBuilder().append(this.name)
                .append(decodeString("", "\0\0\0\0", '\u4d43', 941614796, "").intern())
                .append(joinArgs(values))
                .append(decodeString("", "\0\0\0\0", '\u8178', -1062133580, "").intern())
                .toString();
        int next = counterA + 3;
        counterB = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            return description;
        }
        ((CallExpression) null).superHashCode();
        return description;
    }

    @Override
    public boolean equals(Object o) {
        // Two calls are equal when they have the same runtime class, equal names and argument
        // arrays of the same length whose elements are equal pairwise, so argument order matters.
        int next = counterA + 41;
        counterB = next % 128;
        int parity = next % 2;
        int matches = 1;
        if ((this == o ? 1 : 0) != 1) {
            if ((o != null ? 18 : 0) == 18) {
                int step = counterA + 17;
                counterB = step % 128;
                int stepParity = step % 2;
                if ((getClass() != o.getClass() ? 0 : 1) != 0) {
                    CallExpression that = (CallExpression) o;
                    if ((!this.name.equals(that.name) ? 0 : matches) != 0) {
                        return Arrays.equals(this.args, that.args);
                    }
                }
            }
            return false;
        }
        int step = counterB + 25;
        counterA = step % 128;
        int stepParity = step % 2;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is nameHash * 31 + Arrays.hashCode(args), and a null name contributes 0. For
        // example, nameHash 2 and an argument hash of 5 give 67. The hash matches equals, which
        // also compares the name and the arrays.
        int next = counterA + 79;
        counterB = next % 128;
        int parity = next % 2;
        int nameHash = 0;
        if (parity == 0) {
            String name = this.name;
            int check;
            int zero = 50 / 0;
            check = name != null ? 68 : 18;
            if (check != 18) {
                nameHash = this.name.hashCode();
            }
        } else if (this.name != null) {
            nameHash = this.name.hashCode();
        }
        int hash = nameHash * 31 + Arrays.hashCode(this.args);
        int step = counterB + 111;
        counterA = step % 128;
        if ((step % 2 != 0 ? 41 : 24) != 24) {
            ((CallExpression) null).superHashCode();
            return hash;
        }
        return hash;
    }

    // Decodes an obfuscated string constant by mixing a key state per character.
    private static String decodeString(String input, String key, char seed, int keyAdjust, String stateSource) {
        // Null or empty input returns an empty string before any key material is touched.
        if (input == null || input.isEmpty()) return "";
        Object keySource = key;
        Object inputSource = input;
        int next = counterA + 41;
        counterB = next % 128;
        int parity = next % 2;
        char[] stateChars = (char[]) (stateSource != null ? stateSource.toCharArray() : stateSource);
        int index = 0;
        if ((key == null ? 0 : 41) != 0) {
            int step = counterB + 71;
            counterA = step % 128;
            if ((step % 2 != 0 ? 0 : 1) != 1) {
                keySource = key.toCharArray();
                int nullLength = ((Object[]) null).length;
            } else {
                keySource = key.toCharArray();
            }
        }
        char[] keyChars = (char[]) keySource;
        char[] inputChars = (char[]) ((input != null ? 1 : 0) == 1 ? input.toCharArray() : inputSource);
        // Working copies are cloned so the caller's arrays stay unchanged. The seed is XORed into
        // the first state character and keyAdjust is added to the third key character, so the
        // state needs at least four characters and the key at least three.
        char[] state = stateChars.clone();
        char[] mixedKey = keyChars.clone();
        state[0] = (char) (seed ^ state[0]);
        mixedKey[2] += (char) keyAdjust;
        int length = inputChars.length;
        char[] output = new char[length];
        while (index < length) {
            int step = counterB + 93;
            counterA = step % 128;
            int stepParity = step % 2;
            CharMixer.mixStep(state, mixedKey, index);
            // After CharMixer.mixStep updates the state for this index, the output character uses
            // state[(index + 3) % 4]: index 0 reads state[3], index 1 reads state[0], and so on
            // cyclically.
            output[index] = (char) (int) (inputChars[index] ^ state[(index + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);
            index++;
            int after = counterA + 113;
            counterB = after % 128;
            int afterParity = after % 2;
        }
        return new String(output);
    }

    /**
     * Calls the superclass hashCode, bypassing the override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
