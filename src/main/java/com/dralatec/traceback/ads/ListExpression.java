package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListExpression extends Expression {
    /** Expressions delineating the content of this list. */
    private Expression[] items;

    /**
     * Constructs a List object with items.
     *
     * @param children the collection of children of the list
     * @param headReference the reference passed on to the base expression
     */
    public ListExpression(List<Expression> children, Reference2 headReference) {
        super(headReference);

        items = new Expression[children.size()];
        children.toArray(items);
    }

    @Override
    public final EvalResult evaluateNode(ScopeMap toScope, Context2 manager) {
        List<Object> evalList = new ArrayList<Object>();

        for (Expression child : items) {
            EvalResult result = child.evaluate(toScope, manager);
            evalList.add(result.getValue());
        }

        EvalResult evalResult = new EvalResult(evalList);
        return evalResult;
    }

    @Override
    public final String toString() {
        String repr = decodeText(1, (byte)39, "").intern() + joinArgs(items) + decodeText(1, (byte)96, "").intern();
        return repr;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o == null)) {
            if (!(getClass() != o.getClass())) {
                ListExpression lst = (ListExpression) o;

                return Arrays.equals(items, lst.items);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hcode = Arrays.hashCode(items);

        return hcode;
    }
    private static char[] alphabet = "".toCharArray();

    private static char cipherKey = '\u0002';

    /**
     * Decodes an obfuscated string constant. Characters are handled in pairs and mapped
     * through the substitution table in {@code alphabet}.
     */
    private static String decodeText(int length, byte shift, String inputText) {
        if (inputText == null || inputText.isEmpty()) return "";
        char[] inputChars = inputText == null ? null : inputText.toCharArray();

        char[] alphabetChars = alphabet;

        char cipher = cipherKey;

        char[] decodedChars = new char[length];

        if (length % 2 != 0) {
            decodedChars[--length] = ((char) (inputChars[length] - shift));
        }

        if (length > 1) {
            for (int j = 0; j < length;) {
                char c1 = inputChars[j];

                char c2 = inputChars[(j + 1)];

                if (c1 == c2) {
                    decodedChars[j] = ((char) (c1 - shift));
                    decodedChars[(j + 1)] = ((char) (c2 - shift));
                } else {
                    int row1 = CharCipher.rowOf(c1, cipher);
                    int col1 = CharCipher.colOf(c1, cipher);
                    int row2 = CharCipher.rowOf(c2, cipher);
                    int col2 = CharCipher.colOf(c2, cipher);

                    if (col1 != col2) {
                        if (row1 == row2) {
                            col1 = CharCipher.shift(col1, cipher);
                            col2 = CharCipher.shift(col2, cipher);
                            row1 = CharCipher.combine(row1, col1, cipher);
                            row2 = CharCipher.combine(row2, col2, cipher);
                            decodedChars[j] = alphabetChars[row1];
                            decodedChars[(j + 1)] = alphabetChars[row2];
                        } else {
                            row1 = CharCipher.combine(row1, col2, cipher);
                            row2 = CharCipher.combine(row2, col1, cipher);
                            decodedChars[j] = alphabetChars[row1];
                            decodedChars[(j + 1)] = alphabetChars[row2];
                        }
                    } else {
                        row1 = CharCipher.shift(row1, cipher);
                        row2 = CharCipher.shift(row2, cipher);
                        row1 = CharCipher.combine(row1, col1, cipher);
                        row2 = CharCipher.combine(row2, col2, cipher);
                        decodedChars[j] = alphabetChars[row1];
                        decodedChars[(j + 1)] = alphabetChars[row2];
                    }
                }
                j += 2;
            }
        }
        String outputStr = new String(decodedChars);
        return outputStr;
    }
}
