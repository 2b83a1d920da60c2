package com.dralatec.traceback.ads;

import android.util.Pair;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ExpressionParser {
    private static long xorKey;
    private static char[] charTable;
    private String ownerName;
    private String sourceName;
    private int position = 0;

    private static Map<Expression, Expression> expressionCache = new HashMap();
    private static Map<Step, Step> nodeCache = new HashMap();

    static {
        loadCharTable();
    }

    public ExpressionParser(String type, String name) {
        this.ownerName = type;
        this.sourceName = name;
    }

    interface CharCipher<T> {
        T apply(List<Token> list);
    }

    public final SequenceNode parseRoot(List<Token> tokens) {
        this.position = 0;
        String expected = decodeString('\u2e47', 1, 0).intern();
        String errorMessage = decodeString('\ua475', 42, 1).intern();
        expectToken(nextToken(tokens), expected, null, errorMessage);
        SequenceNode statements = parseStatement(tokens);
        return statements;
    }

    private Step parseNode(List<Token> tokens) {
        String lexeme = nextToken(tokens).getText();
        int hashCode = lexeme.hashCode();
        byte any;
        switch (hashCode) {
            case 59:
                if (lexeme.equals(decodeString('\u0000', 1, 43).intern())) {
                    any = 0;
                    break;
                }
                any = -1;
                break;
            case 123:
                if (lexeme.equals(decodeString('\u2e47', 1, 0).intern())) {
                    any = 7;
                    break;
                }
                any = -1;
                break;
            case 3357:
                if (lexeme.equals(decodeString('\ucb78', 2, 44).intern())) {
                    any = 1;
                    break;
                }
                any = -1;
                break;
            case 101577:
                if (lexeme.equals(decodeString('\u0000', 3, 46).intern())) {
                    any = 2;
                    break;
                }
                any = -1;
                break;
            case 113101617:
                if (lexeme.equals(decodeString('\u18f0', 5, 49).intern())) {
                    any = 3;
                    break;
                }
                any = -1;
                break;
            case 94001407:
                if (lexeme.equals(decodeString('\u0000', 5, 60).intern())) {
                    any = 5;
                    break;
                }
                any = -1;
                break;
            case 115131:
                if (lexeme.equals(decodeString('\u0000', 3, 73).intern())) {
                    any = 8;
                    break;
                }
                any = -1;
                break;
            case -567202649:
                if (lexeme.equals(decodeString('\u0cc8', 8, 65).intern())) {
                    any = 6;
                    break;
                }
                any = -1;
                break;
            case -934396624:
                if (lexeme.equals(decodeString('\u658d', 6, 54).intern())) {
                    any = 4;
                    break;
                }
                any = -1;
                break;
            default:
                any = -1;
                break;
        }

        switch (any) {
            case 0: {
                Step nd = new DelegatingStep(null);
                Step cached = nodeCache.get(nd);
                if (cached == null) {
                    nodeCache.put(nd, nd);
                } else {
                    nd = cached;
                }
                return nd;
            }
            case 1: {
                String expected = decodeString('\u37cb', 1, 107).intern();
                String errorMessage = decodeString('\ud1ad', 40, 108).intern();
                expectToken(nextToken(tokens), expected, null, errorMessage);
                Expression cond = parseExpression(tokens);
                expected = decodeString('\u278d', 1, 148).intern();
                errorMessage = decodeString('\u0000', 44, 149).intern();
                expectToken(nextToken(tokens), expected, cond, errorMessage);

                Step thnStmt = parseNode(tokens);
                Step nd4 = null;
                if (hasMoreTokens(tokens) && peekToken(tokens).matches(decodeString('\u16e9', 4, 193).intern())) {
                    this.position++;
                    nd4 = parseNode(tokens);
                }

                Step ifNode = new IfElseNode(cond, thnStmt, nd4);
                Step cached = nodeCache.get(ifNode);
                if (cached != null) {
                    ifNode = cached;
                } else {
                    nodeCache.put(ifNode, ifNode);
                }
                return ifNode;
            }
            case 2: {
                String expected = decodeString('\u37cb', 1, 107).intern();
                String errorMessage = decodeString('\ucb63', 41, 197).intern();
                expectToken(nextToken(tokens), expected, null, errorMessage);

                Expression start = parseOptional(tokens, decodeString('\u0000', 1, 43).intern());
                Expression cond = parseExpression(tokens);

                expected = decodeString('\u0000', 1, 43).intern();
                errorMessage = decodeString('\ub4c5', 33, 238).intern();
                expectToken(nextToken(tokens), expected, cond, errorMessage);
                Expression post = parseOptional(tokens, decodeString('\u278d', 1, 148).intern());

                ForLoopNode forNode = new ForLoopNode(start, cond, post, parseNode(tokens));
                Step cached = nodeCache.get(forNode);
                if (cached == null) {
                    nodeCache.put(forNode, forNode);
                    cached = forNode;
                }
                return cached;
            }
            case 3: {
                String expected = decodeString('\u37cb', 1, 107).intern();
                String errorMessage = decodeString('\u0000', 43, 307).intern();
                expectToken(nextToken(tokens), expected, null, errorMessage);
                Expression cond = parseExpression(tokens);
                expected = decodeString('\u278d', 1, 148).intern();
                errorMessage = decodeString('\u0000', 47, 350).intern();
                expectToken(nextToken(tokens), expected, null, errorMessage);
                LoopStep loop = new LoopStep(cond, parseNode(tokens));
                Step cached = nodeCache.get(loop);
                if (cached == null) {
                    nodeCache.put(loop, loop);
                    cached = loop;
                }
                return cached;
            }
            case 4: {
                Step markingStep;
                Step cached;
                if (peekToken(tokens).matches(decodeString('\u0000', 1, 43).intern())) {
                    markingStep = new MarkingStep(null);
                    cached = nodeCache.get(markingStep);
                    if (cached == null) {
                        nodeCache.put(markingStep, markingStep);
                    } else {
                        markingStep = cached;
                    }
                } else {
                    markingStep = new MarkingStep(parseExpression(tokens));
                    cached = nodeCache.get(markingStep);
                    if (cached == null) {
                        nodeCache.put(markingStep, markingStep);
                    } else {
                        markingStep = cached;
                    }
                }

                String expected = decodeString('\u0000', 1, 43).intern();
                String errorMessage = decodeString('\u0000', 36, 652).intern();
                expectToken(nextToken(tokens), expected, markingStep, errorMessage);
                return markingStep;
            }
            case 5: {
                String expected = decodeString('\u0000', 1, 43).intern();
                String errorMessage = decodeString('\u0000', 35, 688).intern();
                expectToken(nextToken(tokens), expected, null, errorMessage);

                Step noopStep = new NoopStep();
                Step cached = nodeCache.get(noopStep);
                if (cached != null) {
                    noopStep = cached;
                } else {
                    nodeCache.put(noopStep, noopStep);
                }
                return noopStep;
            }
            case 6: {
                String expected = decodeString('\u0000', 1, 43).intern();
                String errorMessage = decodeString('\u0000', 38, 723).intern();
                expectToken(nextToken(tokens), expected, null, errorMessage);
                Step emptyNode = new EmptyNode();
                Step cached = nodeCache.get(emptyNode);
                if (cached == null) {
                    nodeCache.put(emptyNode, emptyNode);
                } else {
                    emptyNode = cached;
                }
                return emptyNode;
            }
            case 7:
                return parseStatement(tokens);

            case 8: {
                String expected = decodeString('\u2e47', 1, 0).intern();
                String errorMessage = decodeString('\u0000', 44, 397).intern();
                expectToken(nextToken(tokens), expected, null, errorMessage);

                SequenceNode tryBody = parseStatement(tokens);

                expected = decodeString('\ue71e', 5, 441).intern();
                errorMessage = decodeString('\u275f', 53, 446).intern();
                expectToken(nextToken(tokens), expected, null, errorMessage);

                expected = decodeString('\u37cb', 1, 107).intern();
                errorMessage = decodeString('\ufe82', 41, 499).intern();
                expectToken(nextToken(tokens), expected, null, errorMessage);

                Token paramToken = nextToken(tokens);
                Token.TokenType symbolType = Token.TokenType.IDENTIFIER;
                String paramDesc = decodeString('\u0000', 27, 540).intern();

                if (!paramToken.getType().equals(symbolType)) {
                    reportError(buildMessage(symbolType.toString(), paramToken.getType().toString(), tryBody, paramDesc), null);
                }

                VariableReference paramRef = new VariableReference(paramToken.getText(),
                        Reference2.create(this.sourceName, paramToken.getPosition()));
                Expression cachedParam = expressionCache.get(paramRef);
                if (cachedParam == null) {
                    expressionCache.put(paramRef, paramRef);
                    cachedParam = paramRef;
                }
                VariableReference paramVar = (VariableReference) cachedParam;

                expected = decodeString('\u278d', 1, 148).intern();
                errorMessage = decodeString('\u0000', 39, 567).intern();
                expectToken(nextToken(tokens), expected, null, errorMessage);

                expected = decodeString('\u2e47', 1, 0).intern();
                errorMessage = decodeString('\u0000', 46, 606).intern();
                expectToken(nextToken(tokens), expected, null, errorMessage);

                SequenceNode catchBody = parseStatement(tokens);

                TryCatchStep tryStmt = new TryCatchStep(tryBody, catchBody, paramVar);
                Step cached = nodeCache.get(tryStmt);
                if (cached == null) {
                    nodeCache.put(tryStmt, tryStmt);
                    cached = tryStmt;
                }
                return cached;
            }
            default: {
                this.position--;
                Expression expr3 = parseExpression(tokens);
                String expected = decodeString('\u0000', 1, 43).intern();
                String errorMessage = decodeString('\ue363', 31, 76).intern();
                expectToken(nextToken(tokens), expected, expr3, errorMessage);

                Step nd = new DelegatingStep(expr3);
                Step cached = nodeCache.get(nd);
                if (cached == null) {
                    nodeCache.put(nd, nd);
                } else {
                    nd = cached;
                }
                return nd;
            }
        }
    }

    private Expression parseOptional(List<Token> tokens, String endToken) {
        Expression exp = null;
        if (!peekToken(tokens).matches(endToken)) {
            exp = parseExpression(tokens);
            String msg = decodeString('\u0000', 36, 271).intern() + endToken;
            expectToken(nextToken(tokens), endToken, exp, msg);
        } else {
            this.position++;
        }
        return exp;
    }

    private SequenceNode parseStatement(List<Token> tokens) {
        List<Step> nodes = new ArrayList<>();
        for (Token current = peekToken(tokens); !current.matches(decodeString('\u8a18', 1, 761).intern());
             current = peekToken(tokens)) {
            nodes.add(parseNode(tokens));
        }

        this.position++;
        Step seqNode = new SequenceNode(nodes);
        Step cached = nodeCache.get(seqNode);
        if (cached == null) {
            nodeCache.put(seqNode, seqNode);
        } else {
            seqNode = cached;
        }
        return (SequenceNode) seqNode;
    }

    public final Expression parseExpression(List<Token> tokens) {
        Expression left = parseComparison(tokens);
        while (hasMoreTokens(tokens)) {
            Reference2 ref = Reference2.create(this.sourceName, left.getLine());
            Token opToken = nextToken(tokens);
            String operator = opToken.getText();
            int kind = -1;
            switch (operator.hashCode()) {
                case 1216:
                    if (operator.equals(decodeString('\ub08a', 2, 762).intern())) {
                        kind = 0;
                    }
                    break;
                case 3968:
                    if (operator.equals(decodeString('\u0000', 2, 764).intern())) {
                        kind = 1;
                    }
                    break;
                default:
                    break;
            }

            switch (kind) {
                case 0: {
                    Expression andExp = new LogicalAndExpression(left, parseComparison(tokens), ref);
                    Expression cached = expressionCache.get(andExp);
                    if (cached == null) {
                        expressionCache.put(andExp, andExp);
                    } else {
                        andExp = cached;
                    }
                    left = andExp;
                    break;
                }
                case 1: {
                    Expression orExp = new Or(left, parseExpression(tokens), ref);
                    Expression cached = expressionCache.get(orExp);
                    if (cached == null) {
                        expressionCache.put(orExp, orExp);
                    } else {
                        orExp = cached;
                    }
                    return orExp;
                }
                default: {
                    this.position--;
                    return left;
                }
            }
        }
        return left;
    }

    private Expression parseComparison(List<Token> tokens) {
        Expression left = parseAdditive(tokens);
        if (!hasMoreTokens(tokens)) {
            return left;
        }

        Reference2 ref = Reference2.create(this.sourceName, left.getLine());
        Token opToken = nextToken(tokens);
        String operator = opToken.getText();
        int kind = -1;
        switch (operator.hashCode()) {
            case 60:
                if (operator.equals(decodeString('\u0000', 1, 770).intern())) {
                    kind = 2;
                }
                break;
            case 62:
                if (operator.equals(decodeString('\u0000', 1, 771).intern())) {
                    kind = 3;
                }
                break;
            case 1084:
                if (operator.equals(decodeString('\u0000', 2, 768).intern())) {
                    kind = 1;
                }
                break;
            case 1921:
                if (operator.equals(decodeString('\u0000', 2, 772).intern())) {
                    kind = 4;
                }
                break;
            case 1952:
                if (operator.equals(decodeString('\u6729', 2, 766).intern())) {
                    kind = 0;
                }
                break;
            case 1983:
                if (operator.equals(decodeString('\u0000', 2, 774).intern())) {
                    kind = 5;
                }
                break;
            default:
                break;
        }

        switch (kind) {
            case 0: {
                Expression eqExp = new EqualityOperation(left, parseComparison(tokens), ref);
                Expression cached = expressionCache.get(eqExp);
                if (cached == null) {
                    expressionCache.put(eqExp, eqExp);
                } else {
                    eqExp = cached;
                }
                return eqExp;
            }
            case 1: {
                Expression op = new TextCodecC(left, parseComparison(tokens), ref);
                Expression cached = expressionCache.get(op);
                if (cached == null) {
                    expressionCache.put(op, op);
                } else {
                    op = cached;
                }
                return op;
            }
            case 2: {
                Expression op = new TextCodecB(left, parseComparison(tokens), ref);
                Expression cached = expressionCache.get(op);
                if (cached == null) {
                    expressionCache.put(op, op);
                } else {
                    op = cached;
                }
                return op;
            }
            case 3: {
                Expression op = new TextCodecA(left, parseComparison(tokens), ref);
                Expression cached = expressionCache.get(op);
                if (cached == null) {
                    expressionCache.put(op, op);
                } else {
                    op = cached;
                }
                return op;
            }
            case 4: {
                Expression op = new TextCodecD(left, parseComparison(tokens), ref);
                Expression cached = expressionCache.get(op);
                if (cached == null) {
                    expressionCache.put(op, op);
                } else {
                    op = cached;
                }
                return op;
            }
            case 5: {
                Expression gteExp = new GreaterOrEqualOperation(left, parseComparison(tokens), ref);
                Expression cached = expressionCache.get(gteExp);
                if (cached == null) {
                    expressionCache.put(gteExp, gteExp);
                } else {
                    gteExp = cached;
                }
                return gteExp;
            }
            default: {
                this.position--;
                return left;
            }
        }
    }

    private Expression parseAdditive(List<Token> tokens) {
        Expression left = parseMultiplicative(tokens);
        while (hasMoreTokens(tokens)) {
            Reference2 ref = Reference2.create(this.sourceName, left.getLine());
            Token opToken = nextToken(tokens);
            String operator = opToken.getText();
            int kind = -1;
            switch (operator.hashCode()) {
                case 43:
                    if (operator.equals(decodeString('\u0000', 1, 776).intern())) {
                        kind = 0;
                    }
                    break;
                case 45:
                    if (operator.equals(decodeString('\u0000', 1, 777).intern())) {
                        kind = 1;
                    }
                    break;
                default:
                    break;
            }

            switch (kind) {
                case 0: {
                    Expression addExp = new Add(left, parseMultiplicative(tokens), ref);
                    Expression cached = expressionCache.get(addExp);
                    if (cached == null) {
                        expressionCache.put(addExp, addExp);
                    } else {
                        addExp = cached;
                    }
                    left = addExp;
                    break;
                }
                case 1: {
                    Expression subExp = new Subtract(left, parseMultiplicative(tokens), ref);
                    Expression cached = expressionCache.get(subExp);
                    if (cached == null) {
                        expressionCache.put(subExp, subExp);
                    } else {
                        subExp = cached;
                    }
                    left = subExp;
                    break;
                }
                default: {
                    this.position--;
                    return left;
                }
            }
        }
        return left;
    }

    private Expression parseMultiplicative(List<Token> tokens) {
        Expression left = parsePostfix(tokens);
        while (hasMoreTokens(tokens)) {
            Reference2 ref = Reference2.create(this.sourceName, left.getLine());
            Token opToken = nextToken(tokens);
            String operator = opToken.getText();
            int kind = -1;
            switch (operator.hashCode()) {
                case 37:
                    if (operator.equals(decodeString('\uc044', 1, 780).intern())) {
                        kind = 2;
                    }
                    break;
                case 42:
                    if (operator.equals(decodeString('\u0000', 1, 778).intern())) {
                        kind = 0;
                    }
                    break;
                case 47:
                    if (operator.equals(decodeString('\u3351', 1, 779).intern())) {
                        kind = 1;
                    }
                    break;
                default:
                    break;
            }

            switch (kind) {
                case 2: {
                    Expression modExp = new NumberModuloOperation(left, parsePostfix(tokens), ref);
                    Expression cached = expressionCache.get(modExp);
                    if (cached == null) {
                        expressionCache.put(modExp, modExp);
                    } else {
                        modExp = cached;
                    }
                    left = modExp;
                    break;
                }
                case 0: {
                    Expression mulExp = new NumberMultiplyOperation(left, parsePostfix(tokens), ref);
                    Expression cached = expressionCache.get(mulExp);
                    if (cached == null) {
                        expressionCache.put(mulExp, mulExp);
                    } else {
                        mulExp = cached;
                    }
                    left = mulExp;
                    break;
                }
                case 1: {
                    Expression divExp = new DivideOperation(left, parsePostfix(tokens), ref);
                    Expression cached = expressionCache.get(divExp);
                    if (cached == null) {
                        expressionCache.put(divExp, divExp);
                    } else {
                        divExp = cached;
                    }
                    left = divExp;
                    break;
                }
                default: {
                    this.position--;
                    return left;
                }
            }
        }
        return left;
    }

    private Expression parsePostfix(List<Token> tokens) {
        Expression expr = parsePrimary(tokens);

        while (hasMoreTokens(tokens)) {
            Token token = nextToken(tokens);
            String symbol = token.getText();
            int kind = -1;
            switch (symbol.hashCode()) {
                case 46:
                    if (symbol.equals(decodeString('\u0000', 1, 781).intern())) {
                        kind = 0;
                    }
                    break;
                case 91:
                    if (symbol.equals(decodeString('\u0000', 1, 782).intern())) {
                        kind = 1;
                    }
                    break;
                default:
                    break;
            }

            switch (kind) {
                case 0:
                    expr = parseMemberAccess(expr, tokens);
                    break;
                case 1:
                    expr = parseIndexAccess(expr, tokens);
                    break;
                default:
                    this.position--;
                    return expr;
            }
        }

        return expr;
    }

    final Expression parsePrimary(List<Token> tokens) {
        try {
            Token first = nextToken(tokens);
            Reference2 ref = Reference2.create(this.sourceName, first.getPosition());

            if (first.isIdentifier()) {
                String idName = first.getText();
                String nextSymbol = nextToken(tokens).getText();
                int kind = -1;
                switch (nextSymbol.hashCode()) {
                    case 40:
                        if (nextSymbol.equals(decodeString('\u37cb', 1, 107).intern())) {
                            kind = 1;
                        }
                        break;
                    case 61:
                        if (nextSymbol.equals(decodeString('\u0000', 1, 783).intern())) {
                            kind = 0;
                        }
                        break;
                    default:
                        break;
                }

                switch (kind) {
                    case 1: {
                        List<Expression> args = parseExpressionsUntil(tokens, decodeString('\u278d', 1, 148).intern());
                        Expression callExp = new CallExpression(idName, args, ref);
                        Expression cached = expressionCache.get(callExp);
                        if (cached == null) {
                            expressionCache.put(callExp, callExp);
                        } else {
                            callExp = cached;
                        }
                        return callExp;
                    }
                    case 0: {
                        Expression varRef = new VariableReference(idName, ref);
                        Expression cached = expressionCache.get(varRef);
                        if (cached == null) {
                            expressionCache.put(varRef, varRef);
                        } else {
                            varRef = cached;
                        }
                        Expression assign = new Assignment((VariableReference) varRef, parseExpression(tokens), ref);
                        Expression cachedAssign = expressionCache.get(assign);
                        if (cachedAssign == null) {
                            expressionCache.put(assign, assign);
                        } else {
                            assign = cachedAssign;
                        }
                        return assign;
                    }
                    default: {
                        this.position--;
                        Expression varRef = new VariableReference(idName, ref);
                        Expression cached = expressionCache.get(varRef);
                        if (cached == null) {
                            expressionCache.put(varRef, varRef);
                        } else {
                            varRef = cached;
                        }
                        return varRef;
                    }
                }
            }

            if (first.isLiteral()) {
                return parseLiteral(first);
            }

            if (first.isString()) {
                String text = first.getText();
                Expression strLit = new StringExpression(text, ref);
                Expression cached = expressionCache.get(strLit);
                if (cached == null) {
                    expressionCache.put(strLit, strLit);
                } else {
                    strLit = cached;
                }
                return strLit;
            }

            if (first.isOperator()) {
                String opText = first.getText();
                int kind = -1;
                switch (opText.hashCode()) {
                    case 3392903:
                        if (opText.equals(decodeString('\u48d7', 4, 1011).intern())) {
                            kind = 0;
                        }
                        break;
                    case 109801339:
                        if (opText.equals(decodeString('\u0000', 5, 1015).intern())) {
                            kind = 1;
                        }
                        break;
                    default:
                        break;
                }

                switch (kind) {
                    case 0:
                        return NullLiteral.getInstance();
                    case 1: {
                        String expected = decodeString('\u0000', 1, 781).intern();
                        String errMsg = decodeString('\u4b88', 47, 1020).intern();
                        expectToken(nextToken(tokens), expected, first, errMsg);
                        String name = decodeString('\u0000', 5, 1015).intern();
                        Reference2 r = Reference2.create(this.sourceName, first.getPosition());
                        Expression varRef = new VariableReference(name, r);
                        Expression cached = expressionCache.get(varRef);
                        if (cached == null) {
                            expressionCache.put(varRef, varRef);
                        } else {
                            varRef = cached;
                        }
                        return parseMemberAccess(varRef, tokens);
                    }
                    default:
                        return null;
                }
            }

            if (first.isPunctuation()) {
                String punct = first.getText();
                int kind = -1;
                switch (punct.hashCode()) {
                    case 33:
                        if (punct.equals(decodeString('\u0000', 1, 784).intern())) {
                            kind = 3;
                        }
                        break;
                    case 40:
                        if (punct.equals(decodeString('\u37cb', 1, 107).intern())) {
                            kind = 0;
                        }
                        break;
                    case 45:
                        if (punct.equals(decodeString('\u0000', 1, 777).intern())) {
                            kind = 4;
                        }
                        break;
                    case 91:
                        if (punct.equals(decodeString('\u0000', 1, 782).intern())) {
                            kind = 1;
                        }
                        break;
                    case 123:
                        if (punct.equals(decodeString('\u2e47', 1, 0).intern())) {
                            kind = 2;
                        }
                        break;
                    default:
                        break;
                }

                switch (kind) {
                    case 0: {
                        Expression expr = parseExpression(tokens);
                        Expression group = new GroupExpression(expr, ref);
                        Expression cached = expressionCache.get(group);
                        if (cached == null) {
                            expressionCache.put(group, group);
                        } else {
                            group = cached;
                        }
                        String expected = decodeString('\u278d', 1, 148).intern();
                        String msg = decodeString('\u21dd', 19, 785).intern();
                        expectToken(nextToken(tokens), expected, group, msg);
                        return group;
                    }
                    case 3: {
                        Expression operand = parsePostfix(tokens);
                        Expression notExp = new Not(operand, ref);
                        Expression cached = expressionCache.get(notExp);
                        if (cached == null) {
                            expressionCache.put(notExp, notExp);
                        } else {
                            notExp = cached;
                        }
                        return notExp;
                    }
                    case 4: {
                        Expression zero = new IntegerLiteral(0, ref);
                        Expression cached = expressionCache.get(zero);
                        if (cached == null) {
                            expressionCache.put(zero, zero);
                        } else {
                            zero = cached;
                        }

                        Expression operand = parsePostfix(tokens);
                        Expression subExp = new Subtract(zero, operand, ref);
                        Expression finalCached = expressionCache.get(subExp);
                        if (finalCached == null) {
                            expressionCache.put(subExp, subExp);
                        } else {
                            subExp = finalCached;
                        }
                        return subExp;
                    }
                    case 2: {
                        Map<String, Expression> map = parseMap(tokens);
                        Expression objExp = new ObjectExpression(map, ref);
                        Expression cached = expressionCache.get(objExp);
                        if (cached == null) {
                            expressionCache.put(objExp, objExp);
                        } else {
                            objExp = cached;
                        }
                        return objExp;
                    }
                    case 1: {
                        List<Expression> items = parseExpressionsUntil(tokens, decodeString('\u3ddf', 1, 804).intern());
                        Expression listExp = new ListExpression(items, ref);
                        Expression cached = expressionCache.get(listExp);
                        if (cached == null) {
                            expressionCache.put(listExp, listExp);
                        } else {
                            listExp = cached;
                        }
                        return listExp;
                    }
                    default: {
                        reportError(decodeString('\ubde6', 20, 805).intern() + first.getText(), null);
                        return null;
                    }
                }
            }

            reportError(decodeString('\ubb55', 17, 825).intern() + first, null);

        } catch (Exception e) {
            reportError(decodeString('\ue4ed', 16, 842).intern(), e);
        }
        return null;
    }

    private Expression parseLiteral(Token token) {
        Reference2 ref = Reference2.create(this.sourceName, token.getPosition());
        if (token.isInteger()) {
            try {
                int intValue = Integer.parseInt(token.getText());
                Expression exp = new IntegerLiteral(intValue, ref);
                Expression cached = expressionCache.get(exp);
                if (cached == null) {
                    expressionCache.put(exp, exp);
                } else {
                    exp = cached;
                }
                return exp;
            } catch (Exception e) {
                try {
                    long longValue = Long.parseLong(token.getText());
                    Expression exp = new LongLiteral(longValue, ref);
                    Expression cached = expressionCache.get(exp);
                    if (cached == null) {
                        expressionCache.put(exp, exp);
                    } else {
                        exp = cached;
                    }
                    return exp;
                } catch (Exception ignored) {
                }
            }
        } else {
            if (token.isDouble()) {
                double doubleValue = Double.parseDouble(token.getText());
                Expression exp = new DoubleLiteralNode(doubleValue, ref);
                Expression cached = expressionCache.get(exp);
                if (cached == null) {
                    expressionCache.put(exp, exp);
                } else {
                    exp = cached;
                }
                return exp;
            }
            if (token.isBoolean()) {
                boolean boolValue = Boolean.parseBoolean(token.getText());
                Expression exp = new BooleanLiteral(boolValue, ref);
                Expression cached = expressionCache.get(exp);
                if (cached == null) {
                    expressionCache.put(exp, exp);
                } else {
                    exp = cached;
                }
                return exp;
            }
        }

        StringLiteral strLit = new StringLiteral(token.getText(), ref);
        Expression cached = expressionCache.get(strLit);
        if (cached == null) {
            expressionCache.put(strLit, strLit);
            cached = strLit;
        }
        return cached;
    }

    private Expression parseMemberAccess(Expression target, List<Token> tokens) {
        Token methodToken = nextToken(tokens);
        if (!methodToken.isIdentifier()) {
            reportError(decodeString('\u747d', 28, 858).intern() + methodToken, null);
        }

        String methodName = methodToken.getText();
        List<Expression> args = null;

        Token nextToken = nextToken(tokens);
        if (nextToken.matches(decodeString('\u0000', 1, 770).intern())) {
            args = parseExpressionList(tokens);
            expectToken(nextToken(tokens), decodeString('\u37cb', 1, 107).intern(), args, decodeString('\u9c1a', 63, 886).intern());
        } else if (!nextToken.matches(decodeString('\u37cb', 1, 107).intern())) {
            reportError(decodeString('\ua7d4', 27, 949).intern() + nextToken, null);
        }

        List<Expression> params = parseExpressionsUntil(tokens, decodeString('\u278d', 1, 148).intern());

        Expression access = new MethodCallExpression(target, methodName, args, params,
                Reference2.create(methodName, nextToken.getPosition()));

        Expression cached = expressionCache.get(access);
        if (cached == null) {
            expressionCache.put(access, access);
        } else {
            access = cached;
        }
        return access;
    }

    private Expression parseIndexAccess(Expression target, List<Token> tokens) {
        Expression index = parseExpression(tokens);
        String closeErr = decodeString('\udf0e', 35, 976).intern();

        expectToken(nextToken(tokens), decodeString('\u3ddf', 1, 804).intern(), index, closeErr);

        Token nextToken = nextToken(tokens);
        Reference2 ref = Reference2.create(this.sourceName, nextToken.getPosition());

        if (nextToken.matches(decodeString('\u0000', 1, 783).intern())) {
            Expression value = parseExpression(tokens);
            Expression setExp = new SetValue(target, index, value, ref);

            Expression cached = expressionCache.get(setExp);
            if (cached == null) {
                expressionCache.put(setExp, setExp);
            } else {
                setExp = cached;
            }
            return setExp;
        } else {
            this.position--;

            Expression getExp = new GetValue(target, index, ref);
            Expression cached = expressionCache.get(getExp);
            if (cached == null) {
                expressionCache.put(getExp, getExp);
            } else {
                getExp = cached;
            }
            return getExp;
        }
    }

    private Map<String, Expression> parseMap(List<Token> tokens) {
        Map<String, Expression> map = new HashMap();

        List<Pair<String, Expression>> entries = parseDelimited(tokens,
                decodeString('\u8a18', 1, 761).intern(),
                new CharCipher() {
                    @Override
                    public Object apply(List list) {
                        Token keyToken = nextToken(list);
                        if (!keyToken.isName()) {
                            reportError(decodeString('\0', 24, 1067).intern() + keyToken, null);
                        }

                        String key = keyToken.getText();
                        String expected = decodeString('\0', 1, 1091).intern();
                        String errMsg = decodeString('\0', 48, 1092).intern();
                        expectToken(nextToken(list), expected, key, errMsg);

                        Expression value = parseExpression(list);
                        return new Pair<>(key, value);
                    }
                });

        for (Pair<String, Expression> entry : entries) {
            map.put(entry.first, entry.second);
        }
        return map;
    }

    private List<Expression> parseExpressionList(List<Token> tokens) {
        return parseDelimited(tokens,
                decodeString('\0', 1, 771).intern(),
                new CharCipher() {
                    @Override
                    public Object apply(List list) {
                        return parsePrimary(list);
                    }
                });
    }

    private List<Expression> parseExpressionsUntil(List<Token> tokens, String endToken) {
        return parseDelimited(tokens, endToken, new CharCipher() {
            @Override
            public Object apply(List list) {
                return parseExpression(list);
            }
        });
    }

    private <T> List<T> parseDelimited(List<Token> tokens, String endToken, CharCipher<T> cipher) {
        List<T> results = new ArrayList();

        if (!nextToken(tokens).matches(endToken)) {
            this.position--;

            results.add(cipher.apply(tokens));
            Token current;
            for (current = nextToken(tokens); current.matches(decodeString('\u0000', 1, 1140).intern());
                 current = nextToken(tokens)) {
                results.add(cipher.apply(tokens));
            }

            String errMsg = decodeString('\u0000', 22, 1141).intern() + endToken + decodeString('\u5b71', 1, 1163).intern();
            expectToken(current, endToken, results, errMsg);
        }
        return results;
    }

    private boolean hasMoreTokens(List<Token> tokens) {
        return this.position < tokens.size();
    }

    private Token nextToken(List<Token> tokens) {
        try {
            if (hasMoreTokens(tokens)) {
                return tokens.get(this.position++);
            } else {
                reportError(decodeString('\0', 24, 1164).intern(), null);
                return null;
            }
        } catch (Exception e) {
            reportError(decodeString('\u6b5d', 34, 1188).intern(), e);
            return null;
        }
    }

    private Token peekToken(List<Token> tokens) {
        try {
            if (!hasMoreTokens(tokens)) {
                return null;
            } else {
                return tokens.get(this.position);
            }
        } catch (Exception e) {
            reportError(decodeString('\0', 37, 1222).intern(), e);
            return null;
        }
    }

    private void expectToken(Token token, String expected, Object context, String location) {
        if (!token.matches(expected)) {
            String marker = decodeString('\u5b71', 1, 1163).intern();
            String expectedDesc = marker + expected + marker;
            String actualDesc = marker + token.getText() + marker;
            reportError(buildMessage(expectedDesc, actualDesc, context, location), null);
        }
    }

    private static String buildMessage(String expected, String found, Object context, String location) {
        String contextStr;
        if (context == null) {
            contextStr = "";
        } else {
            contextStr = decodeString('\0', 7, 1259).intern() + context;
        }

        return decodeString('\ua139', 9, 1266).intern() + expected +
                contextStr +
                decodeString('\0', 14, 1275).intern() + found +
                (location != null ? decodeString('\ufa84', 3, 1289).intern() + location : "");
    }

    static void logError(ExpressionParser parser, String message) {
        parser.reportError(message, null);
    }

    private void reportError(String message, Throwable cause) {
        String format = decodeString('\0', 7, 1292).intern() +
                this.ownerName +
                decodeString('\u3351', 1, 779).intern() +
                this.sourceName;
        Logger3.logError(format, message, cause);

        throw new RuntimeException(decodeString('\uc46c', 28, 1299).intern(), cause);
    }

    private static String decodeString(char secret, int length, int start) {
        if (start + length > charTable.length) return "";
        char[] result = new char[length];
        for (int i = 0; i < length; ++i) {
            result[i] = (char) (charTable[start + i] ^ i * xorKey ^ secret);
        }
        return new String(result);
    }

    static void loadCharTable() {
        try {
            CharBuffer charBuffer = ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer();
            char[] table = new char[Math.min(1327, charBuffer.remaining())];
            charBuffer.get(table);
            charTable = table;
            xorKey = -6610321080790095801L;
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T {
        throw (T) t;
    }
}
