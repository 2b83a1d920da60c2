package com.dralatec.traceback.ads;

import java.util.List;

final class ResponseHandler implements ExpressionParser.CharCipher {
    private ExpressionParser parser;

    ResponseHandler(ExpressionParser exprParser) {
        parser = exprParser;
    }

    @Override
    public final Object apply(List items) {
        Expression expr = parser.parseExpression(items);
        if ((expr instanceof StringExpression) == false &&
                (expr instanceof VariableReference) == false) {
            ExpressionParser.logError(parser, decode(32, (byte)1, "").intern() + expr);
            return null;
        }
        return expr;
    }

    private static char[] alphabet = "".toCharArray();
    private static char cipherKey = '\u0005';

    /**
     * Decodes an obfuscated string constant. Characters are handled in pairs and mapped
     * through the substitution table in {@code alphabet}.
     */
    private static String decode(int count, byte shift, String secret) {
        if (secret == null || secret.isEmpty()) return "";
        char[] keyChars = secret == null ? null : secret.toCharArray();
        char[] alphabetArr = alphabet;
        char trapdoor = cipherKey;
        char[] cipherBuffer = new char[count];
        if (count % 2 != 0) { cipherBuffer[--count] = (char) (keyChars[count] - shift); }
        if (count > 1) {
            int k;
            {
                k = 0;
                boolean entry = k < count;
                while (entry) {
                    char c1 = keyChars[k];
                    char c2 = keyChars[k + 1];
                    if (c1 == c2) {
                        cipherBuffer[k] = (char) (c1 - shift);
                        cipherBuffer[k + 1] = (char) (c2 - shift);
                        k += 2;
                        entry = k < count;
                        continue;
                    }
                    int rowA = CharCipher.rowOf(c1, trapdoor);
                    int colA = CharCipher.colOf(c1, trapdoor);
                    int rowB = CharCipher.rowOf(c2, trapdoor);
                    int colB = CharCipher.colOf(c2, trapdoor);
                    if (colA != colB) {
                        if (rowA == rowB) {
                            int sA = CharCipher.shift(colA, trapdoor);
                            int sB = CharCipher.shift(colB, trapdoor);
                            int eA = CharCipher.combine(rowA, sA, trapdoor);
                            int eB = CharCipher.combine(rowB, sB, trapdoor);
                            cipherBuffer[k] = alphabetArr[eA];
                            cipherBuffer[k + 1] = alphabetArr[eB];
                        } else {
                            int crossA = CharCipher.combine(rowA, colB, trapdoor);
                            int crossB = CharCipher.combine(rowB, colA, trapdoor);
                            cipherBuffer[k] = alphabetArr[crossA];
                            cipherBuffer[k + 1] = alphabetArr[crossB];
                        }
                    } else {
                        int sA = CharCipher.shift(rowA, trapdoor);
                        int sB = CharCipher.shift(rowB, trapdoor);
                        int eA = CharCipher.combine(sA, colA, trapdoor);
                        int eB = CharCipher.combine(sB, colB, trapdoor);
                        cipherBuffer[k] = alphabetArr[eA];
                        cipherBuffer[k + 1] = alphabetArr[eB];
                    }
                    k += 2;
                    entry = k < count;
                }
            }
        }
        String output = new String(cipherBuffer);
        return output;
    }
}
