package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

public class ArgHelper {
    private static char cipherKey = '\u0004';
    private static char[] cipherTable = {};

    public static <T> T getArg(List<Object> args, int index, Class<T> type) {
        Object arg = args.get(index);
        if (arg != null && !type.isAssignableFrom(arg.getClass())) {
            throw new ClassCastException(decode(12, (byte) 37, "").intern() + arg.getClass().getName() + decode(4, (byte) 70, "").intern() + type.getName());
        }
        return (T) arg;
    }

    protected static <T> boolean isArgOfType(List<Object> args, int index, Class<T> type) {
        Object arg = args.get(index);
        if (arg != null && !type.isAssignableFrom(arg.getClass())) {
            return false;
        }
        return true;
    }

    protected static ScriptAction findMethodArg(Context2 context, List<Object> args, int index) throws NoSuchMethodException {
        return findMethod(context, getArg(args, index, String.class));
    }

    protected static ScriptAction findMethod(Context2 context2, String methodName) throws NoSuchMethodException {
        ScriptAction unit = context2.findAdsUnit(methodName);
        if (unit != null) {
            return unit;
        }
        throw new NoSuchMethodException(decode(7, (byte) 48, "").intern() + methodName + decode(10, (byte) 67, "").intern());
    }

    protected static List<Object> getListArg(List<Object> args, int index) {
        List<Object> o = new ArrayList<Object>();
        if (args.size() > index) {
            if (isArgOfType(args, index, List.class)) {
                o = getArg(args, index, List.class);
            }
        }
        return o;
    }

    // Deciphers the string pair by pair against cipherTable (a digraph substitution keyed by cipherKey).
    private static String decode(int length, byte shift, String data) {
        if (data == null || data.isEmpty()) return "";
        char[] chars = data != null ? data.toCharArray() : null;
        char[] table = cipherTable;
        char key = cipherKey;
        char[] result = new char[length];
        if (length % 2 != 0) {
            length--;
            result[length] = (char) (chars[length] - shift);
        }

        if (length > 1) {
            for (int first = 0; first < length; first += 2) {
                char firstChar = chars[first];
                int second = first + 1;
                char secondChar = chars[second];
                if (firstChar != secondChar) {
                    int firstRow = CharCipher.rowOf(firstChar, key);
                    int firstColumn = CharCipher.columnOf(firstChar, key);
                    int secondRow = CharCipher.rowOf(secondChar, key);
                    int secondColumn = CharCipher.columnOf(secondChar, key);
                    if (firstColumn == secondColumn) {
                        int shiftedFirstRow = CharCipher.shift(firstRow, key);
                        int shiftedSecondRow = CharCipher.shift(secondRow, key);
                        int firstIndex = CharCipher.indexAt(shiftedFirstRow, firstColumn, key);
                        int secondIndex = CharCipher.indexAt(shiftedSecondRow, secondColumn, key);
                        result[first] = table[firstIndex];
                        result[second] = table[secondIndex];
                    } else if (firstRow != secondRow) {
                        int firstIndex = CharCipher.indexAt(firstRow, secondColumn, key);
                        int secondIndex = CharCipher.indexAt(secondRow, firstColumn, key);
                        result[first] = table[firstIndex];
                        result[second] = table[secondIndex];
                    } else {
                        int shiftedFirstColumn = CharCipher.shift(firstColumn, key);
                        int shiftedSecondColumn = CharCipher.shift(secondColumn, key);
                        int firstIndex = CharCipher.indexAt(firstRow, shiftedFirstColumn, key);
                        int secondIndex = CharCipher.indexAt(secondRow, shiftedSecondColumn, key);
                        result[first] = table[firstIndex];
                        result[second] = table[secondIndex];
                    }
                } else {
                    result[first] = (char) (firstChar - shift);
                    result[second] = (char) (secondChar - shift);
                }
            }
        }

        return new String(result);
    }
}
