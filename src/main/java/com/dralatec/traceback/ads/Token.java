package com.dralatec.traceback.ads;

/**
 * One lexer token: its kind, its text and the source line it starts on.
 */
public final class Token {

    /** Token kinds as ExpressionLexer assigns them. */
    public enum TokenType {
        /** quoted text */
        STRING,
        /** integer (also a one-char quoted literal) */
        NUMERIC,
        /** boolean */
        WORD,
        /** name of a variable, function or member */
        IDENTIFIER,
        /** the null keyword and the fixed-variable keyword */
        RESERVED,
        /** statement keyword */
        KEYWORD,
        /** double */
        VARIABLE,
        /** operators and punctuation */
        OPERATOR
    }

    private final TokenType type;
    private final String text;
    private final int position;

    public Token(TokenType type, String text, int position) {
        this.type = type;
        this.text = text;
        this.position = position;
    }

    public final TokenType getType() {
        return type;
    }

    public final String getText() {
        return text;
    }

    /** The line the token starts on. */
    public final int getPosition() {
        return position;
    }

    public final boolean matches(String expected) {
        return text.equals(expected);
    }

    public final boolean isIdentifier() {
        return type == TokenType.IDENTIFIER;
    }

    public final boolean isLiteral() {
        return isInteger() || isDouble() || isBoolean();
    }

    public final boolean isString() {
        return type == TokenType.STRING;
    }

    /** The reserved words (null, fixed variable) that parsePrimary handles. */
    public final boolean isOperator() {
        return type == TokenType.RESERVED;
    }

    public final boolean isPunctuation() {
        return type == TokenType.OPERATOR;
    }

    /** May name a key of an object literal. */
    public final boolean isName() {
        return type == TokenType.IDENTIFIER || type == TokenType.STRING;
    }

    public final boolean isInteger() {
        return type == TokenType.NUMERIC;
    }

    public final boolean isDouble() {
        return type == TokenType.VARIABLE;
    }

    public final boolean isBoolean() {
        return type == TokenType.WORD;
    }

    @Override
    public final String toString() {
        return text;
    }
}
