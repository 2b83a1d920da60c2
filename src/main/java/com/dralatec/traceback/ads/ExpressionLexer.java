/*
 * Splits an expression source string into a flat list of Token objects in one left-to-right pass.
 * The pass is driven by a cursor over the text. Structural and punctuation characters become
 * OPERATOR tokens directly, and quoted literals are cut out with the quote patterns. Any other run
 * of text goes through a fixed cascade of regex stages: word, identifier, variable, numeric,
 * operator, then symbol. The static initializer must run initDecodeKeys before the patterns and
 * keywords are built, because decodeChars reads the key fields it sets.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ExpressionLexer {
    /**
     * First stage of the default cascade; a non-empty match yields a WORD token and skips every
     * later stage.
     */
    private static final Pattern wordPattern;

    private static final Pattern doubleQuotePattern;

    private static final Pattern singleQuotePattern;

    /**
     * Fixed-size list from Arrays.asList; an identifier-stage match that appears here is typed
     * KEYWORD instead of IDENTIFIER.
     */
    private static final List<String> keywords;

    private static final Pattern symbolPattern;

    private static final Pattern operatorPattern;

    private static final Pattern numericPattern;

    private static final Pattern variablePattern;

    /**
     * Second stage, tried only when wordPattern finds nothing; its match may be refined to
     * RESERVED or KEYWORD.
     */
    private static final Pattern identifierPattern;

    // Rolling counters that drive the opaque branch checks
    private static int stepCounter=1;

    /**
     * Multiplied by the character index inside decodeChars, so each position in a slice gets a
     * different XOR mask.
     */
    private static long keyMultiplier;

    private static int lastStep;

    /**
     * Table that decodeChars slices by offset and length; it is null until initDecodeKeys runs.
     */
    private static char[] encodedChars;

    /**
     * Returns tokens in source order, each stamped with the zero-based line index on which it
     * starts; characters that cannot be lexed are logged under source and sourceMeta and then
     * skipped.
     */
    public static List<Token> tokenize(String source, String sourceMeta, String content) {
        List<Token> results = new ArrayList<>();
        // Index of the next unread character; every branch moves it forward, so the loop ends at
        // content.length().
        int cursor = 0;
        // Number of newlines consumed so far, used as the line index of every token created
        // afterwards.
        int counter = 0;
        while (cursor < content.length()) {
            int loopStep = lastStep + 119;
            stepCounter = loopStep % 128;
            // Next character, or 0 when the cursor is on the last character; only the
            // comparison-operator branch uses it.
            char peekChar = (loopStep % 2 == 0 ? cursor * 1 < content.length() : cursor + 1 < content.length()) ? content.charAt(cursor + 1) : (char) 0;
            char current = content.charAt(cursor);
            if (current != '\n') {
                // These five brackets and the percent sign are emitted at once as one-character
                // OPERATOR tokens (handled at the matching else below).
                if (!(current == '%' || current == '[' || current == ']' || current == '{' || current == '}')) {
                    // Comparison characters may combine with a following '=' into a two-character
                    // operator.
                    if (!(current == '!' || current == '<' || current == '=' || current == '>')) {
                        if (!(current == '(' || current == ')' || current == '*' || current == '+' || current == ',' || current == '-' || current == '.' || current == '/')) {
                            // Colon and semicolon are also single-character OPERATOR tokens.
                            if (!(current == ':' || current == ';')) {
                                switch (current) {
                                    case '\"':
                                        Pattern doublePattern = doubleQuotePattern;
                                        String remainingDouble = content.substring(cursor);
                                        Matcher matchDouble = doublePattern.matcher(remainingDouble);
                                        // find() searches the whole remainder, and its first match
                                        // is taken as the literal.
                                        String doubleString = matchDouble.find() ? remainingDouble.substring(matchDouble.start(), matchDouble.end()) : null;
                                        // When no literal matches, the error names the cursor
                                        // position and sourceMeta, and the cursor moves one
                                        // character on so the loop still progresses.
                                        if (TextUtils.isEmpty(doubleString)) {
                                            Logger3.logError(decodeChars('\u6d6e', 6, 1).intern() + source, decodeChars('\uc78a', 33, 7).intern() + cursor + decodeChars('\0', 4, 40).intern() + sourceMeta, null);
                                            cursor++;
                                            break;
                                        } else {
                                            // Strips the surrounding quotes, so input "ab"
                                            // followed by other text gives inner ab and moves the
                                            // cursor 4 characters: 2 quotes plus 2 letters.
                                            String inner = doubleString.substring(1, doubleString.length() - 1);
                                            results.add(new Token(Token.TokenType.STRING, inner, counter));
                                            cursor += 2 + inner.length();
                                            continue;
                                        }
                                    case '\'':
                                        Pattern singlePattern = singleQuotePattern;
                                        String remainingSingle = content.substring(cursor);
                                        Matcher matchSingle = singlePattern.matcher(remainingSingle);
                                        String singleString = null;
                                        if (matchSingle.find()) {
                                            int step = lastStep + 83;
                                            stepCounter = step % 128;
                                            singleString = remainingSingle.substring(matchSingle.start(), matchSingle.end());
                                            if (step % 2 == 0) {
                                                throw new NullPointerException();
                                            }
                                        }
                                        if (TextUtils.isEmpty(singleString)) {
                                            Logger3.logError(decodeChars('\u6d6e', 6, 1).intern() + source, decodeChars('\uc78a', 33, 7).intern() + cursor + decodeChars('\0', 4, 40).intern() + sourceMeta, null);
                                            cursor++;
                                            break;
                                        }
                                        String singleInner = singleString.substring(1, singleString.length() - 1);
                                        // A one-character single-quoted literal becomes its
                                        // character code, so 'A' gives NUMERIC "65"; any other
                                        // length stays a STRING.
                                        if (singleInner.length() == 1) {
                                            results.add(new Token(Token.TokenType.NUMERIC, String.valueOf((int) singleInner.charAt(0)), counter));
                                        } else {
                                            results.add(new Token(Token.TokenType.STRING, singleInner, counter));
                                        }
                                        cursor += 2 + singleInner.length();
                                        continue;
                                    default:
                                        // Whitespace other than newline only moves the cursor; it
                                        // produces no token.
                                        if (Character.isWhitespace(content.charAt(cursor))) {
                                            int step = stepCounter + 79;
                                            lastStep = step % 128;
                                            if (step % 2 != 0) {
                                                cursor += 47;
                                                continue;
                                            }
                                            cursor++;
                                            break;
                                        } else {
                                            // Each later stage runs only while var is still empty,
                                            // and it overwrites type first, so the token takes the
                                            // type of the stage that matched.
                                            Token.TokenType type = Token.TokenType.WORD;
                                            Pattern wordP = wordPattern;
                                            String remaining = content.substring(cursor);
                                            Matcher m = wordP.matcher(remaining);
                                            String var = m.find() ? remaining.substring(m.start(), m.end()) : null;
                                            if (TextUtils.isEmpty(var)) {
                                                int step = lastStep + 61;
                                                stepCounter = step % 128;
                                                type = Token.TokenType.IDENTIFIER;
                                                Pattern idP = identifierPattern;
                                                String remainingId = content.substring(cursor);
                                                Matcher mId = idP.matcher(remainingId);
                                                var = mId.find() ? remainingId.substring(mId.start(), mId.end()) : null;
                                                if (!TextUtils.isEmpty(var)) {
                                                    // Two decoded names are checked before the keyword
                                                    // list; either one makes the token RESERVED.
                                                    if (var.equals(decodeChars('\0', 4, 44).intern())) {
                                                        type = Token.TokenType.RESERVED;
                                                    } else {
                                                        int keywordStep = lastStep + 57;
                                                        stepCounter = keywordStep % 128;
                                                        if (var.equals(decodeChars('\0', 5, 48).intern())) {
                                                            type = Token.TokenType.RESERVED;
                                                        } else if (keywords.contains(var)) {
                                                            int matchStep = lastStep + 99;
                                                            stepCounter = matchStep % 128;
                                                            type = Token.TokenType.KEYWORD;
                                                        }
                                                    }
                                                }
                                            }
                                            // The variable stage resets type, so a failed
                                            // identifier attempt does not leave IDENTIFIER behind.
                                            if (TextUtils.isEmpty(var)) {
                                                int step = lastStep + 85;
                                                stepCounter = step % 128;
                                                type = Token.TokenType.VARIABLE;
                                                Pattern varP = variablePattern;
                                                String remainingVar = content.substring(cursor);
                                                Matcher mVar = varP.matcher(remainingVar);
                                                if (mVar.find()) {
                                                    int findStep = lastStep + 105;
                                                    stepCounter = findStep % 128;
                                                    var = remainingVar.substring(mVar.start(), mVar.end());
                                                    if (findStep % 2 == 0) {
                                                        throw new NullPointerException();
                                                    }
                                                } else {
                                                    var = null;
                                                }
                                            }
                                            if (TextUtils.isEmpty(var)) {
                                                // Numeric literals are tried only after word,
                                                // identifier and variable have all failed.
                                                type = Token.TokenType.NUMERIC;
                                                Pattern numP = numericPattern;
                                                String remainingNum = content.substring(cursor);
                                                Matcher mNum = numP.matcher(remainingNum);
                                                var = mNum.find() ? remainingNum.substring(mNum.start(), mNum.end()) : null;
                                            }
                                            if (TextUtils.isEmpty(var)) {
                                                int step = stepCounter + 123;
                                                lastStep = step % 128;
                                                // Matches from both the operator stage and the
                                                // symbol stage are typed OPERATOR.
                                                type = Token.TokenType.OPERATOR;
                                                Pattern opP = operatorPattern;
                                                String remainingOp = content.substring(cursor);
                                                Matcher mOp = opP.matcher(remainingOp);
                                                boolean found = mOp.find();
                                                if (step % 2 != 0) {
                                                    throw new NullPointerException();
                                                }
                                                var = found ? remainingOp.substring(mOp.start(), mOp.end()) : null;
                                            }
                                            if (TextUtils.isEmpty(var)) {
                                                type = Token.TokenType.OPERATOR;
                                                Pattern symP = symbolPattern;
                                                String remainingSym = content.substring(cursor);
                                                Matcher mSym = symP.matcher(remainingSym);
                                                var = mSym.find() ? remainingSym.substring(mSym.start(), mSym.end()) : null;
                                            }
                                            // The cursor advances by the matched length, so for
                                            // input abc+ a word match abc moves it by 3, and + is
                                            // lexed on the next pass.
                                            if (!TextUtils.isEmpty(var)) {
                                                results.add(new Token(type, var, counter));
                                                cursor += var.length();
                                                break;
                                            } else {
                                                // No stage matched; the offending character and its
                                                // position are logged, then skipped.
                                                Logger3.logError(decodeChars('\u6d6e', 6, 1).intern() + source, decodeChars('\0', 18, 53).intern() + content.charAt(cursor) + decodeChars('\uaf5d', 13, 71).intern() + cursor + decodeChars('\0', 4, 40).intern() + sourceMeta, null);
                                                cursor++;
                                                break;
                                            }
                                        }
                                }
                            } else {
                                results.add(new Token(Token.TokenType.OPERATOR, "" + content.charAt(cursor), counter));
                                cursor++;
                                continue;
                            }
                        } else {
                            results.add(new Token(Token.TokenType.OPERATOR, "" + content.charAt(cursor), counter));
                            cursor++;
                            continue;
                        }
                    } else if (peekChar == '=') {
                        String double2 = "" + content.charAt(cursor) + decodeChars('\u04dd', 1, 0).intern();
                        results.add(new Token(Token.TokenType.OPERATOR, double2, counter));
                        cursor += 2;
                    } else {
                        results.add(new Token(Token.TokenType.OPERATOR, "" + content.charAt(cursor), counter));
                        cursor++;
                    }
                } else {
                    results.add(new Token(Token.TokenType.OPERATOR, "" + content.charAt(cursor), counter));
                    cursor++;
                }
            } else {
                // A newline produces no token but increments the line counter used by all later
                // tokens.
                cursor++;
                counter++;
                int step = stepCounter + 51;
                lastStep = step % 128;
            }
        }
        return results;
    }

    // Decodes a slice of the encoded character table with the given key
    private static String decodeChars(char key, int length, int offset) {
        // Returns an empty string when the requested slice would read past the end of the table.
        if (offset + length > encodedChars.length) return "";
        int startStep = lastStep + 115;
        stepCounter = startStep % 128;
        char[] decoded = new char[length];
        int index = 0;
        while (index < length) {
            // Each output character is the table character XOR the low 16 bits of
            // index*keyMultiplier, XOR key; at index 0 the product is 0, so only key applies.
            decoded[index] = (char) ((encodedChars[offset + index] ^ (((long) index) * keyMultiplier)) ^ key);
            index++;
        }
        String str = new String(decoded);
        int endStep = stepCounter + 107;
        lastStep = endStep % 128;
        if (endStep % 2 != 0) {
            throw new ArithmeticException();
        }
        return str;
    }

    /**
     * Sets the table and multiplier that decodeChars reads; calling decodeChars before this would
     * dereference a null table.
     */
    static void initDecodeKeys() {
        encodedChars = new char[0];
        keyMultiplier = -3423140406716028807L;
    }

    static {
        // Must stay first in the static block, because every pattern and keyword below is produced
        // by decodeChars.
        initDecodeKeys();
        identifierPattern = Pattern.compile(decodeChars('\0', 25, 84).intern());
        doubleQuotePattern = Pattern.compile(decodeChars('\0', 16, 109).intern());
        singleQuotePattern = Pattern.compile(decodeChars('\0', 16, 125).intern());
        variablePattern = Pattern.compile(decodeChars('\0', 15, 141).intern());
        numericPattern = Pattern.compile(decodeChars('\0', 7, 156).intern());
        wordPattern = Pattern.compile(decodeChars('\0', 33, 163).intern());
        symbolPattern = Pattern.compile(decodeChars('\u3fba', 3, 196).intern());
        operatorPattern = Pattern.compile(decodeChars('\u9781', 5, 199).intern());
        // Seven entries, each decoded from its own slice and key, are interned so that contains()
        // compares them with the lexed identifier text.
        keywords = Arrays.asList(decodeChars('\u0702', 2, 204).intern(), decodeChars('\0', 4, 206).intern(), decodeChars('\udf15', 4, 210).intern(), decodeChars('\0', 6, 214).intern(), decodeChars('\ucec4', 5, 220).intern(), decodeChars('\0', 3, 225).intern(), decodeChars('\u94d8', 5, 228).intern());
        int step = stepCounter + 49;
        lastStep = step % 128;
        if (step % 2 != 0) {
            throw new NullPointerException();
        }
    }
}
