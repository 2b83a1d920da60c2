package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Looper;
import com.dralatec.traceback.SafeRunnable;


import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The script engine: expression trees and statements evaluated in the runtime context of a page that is built
 * from a remote config the way VerizonConnector.loadAds() builds it (Context2, also named ActivityAdsManager). The config's keys are hidden strings and
 * decode to "", so the payload nests everything under "". The lexer's patterns are hidden too, so no script
 * text parses: a section's body is put in place as the tree the parser builds from its code.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptEngineTest {
    // rules {"p": page}; the page's sections {"sec": {params ["a", "b"]}}
    private static final String PAYLOAD = "{\"\":{\"p\":{\"\":{\"sec\":{\"\":[\"a\",\"b\"]}}}}}";

    private VerizonConnector connector;
    private Context2 page;
    private ScopeMap root;
    private ScopeMap scope;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        PlatformModule module = TestSdk.start(app);
        // as PlatformModule.createConnector and VerizonConnector.loadAds build them
        ConfigSet config = new ConfigSet(PAYLOAD, module.settings);
        connector = new VerizonConnector(app, config, module.agent, module.helper, null);
        root = config.getRootNode();
        page = new Context2(connector, module.helper, null, new FieldNode(config.getRules().get("p"), null), root);
        scope = new ScopeMap(new HashMap<String, Object>(), root);
    }

    @After
    public void tearDown() {
        page.unregisterFromAllEvents();
        TestSdk.reset();
    }

    private static Expression i(int v) {
        return new IntegerLiteral(v, null);
    }

    private static Expression s(String v) {
        return new StringLiteral(v, null);
    }

    private static VariableReference v(String name) {
        return new VariableReference(name, null);
    }

    private static Step let(String name, Expression value) {
        return new DelegatingStep(new Assignment(v(name), value, null));
    }

    private static SequenceNode block(Step... steps) {
        return new SequenceNode(Arrays.asList(steps));
    }

    private Object eval(Expression e) {
        return e.evaluate(scope, page).getValue();
    }

    private Object call(Expression target, String name) {
        List<Expression> none = Collections.emptyList();
        return eval(new MethodCallExpression(target, name, null, none, null));
    }

    public static class Item {
        public String getName() {
            return "item";
        }
    }

    /** The page's section, with the body that the parser would build from its code. */
    private ScriptAction section(String name, Step body) throws Exception {
        ScriptAction action = page.findAction(name);
        Field runner = ScriptAction.class.getDeclaredField("runner");
        runner.setAccessible(true);
        runner.set(action, body);
        return action;
    }

    @Test
    public void evaluatesOperatorsAndAssignment() {
        assertEquals(5L, eval(new Add(i(2), new LongLiteral(3L, null), null)));
        assertEquals("n1", eval(new Add(s("n"), i(1), null)));
        assertEquals(-1.5, eval(new Subtract(i(0), new DoubleLiteralNode(1.5, null), null)));
        assertEquals(42, eval(new NumberMultiplyOperation(i(6), new GroupExpression(new Add(i(3), i(4), null), null), null)));
        assertEquals(1, eval(new NumberModuloOperation(i(7), i(3), null)));
        assertEquals(3L, eval(new DivideOperation(new LongLiteral(7L, null), i(2), null)));
        Expression one = i(1), two = new DoubleLiteralNode(2.0, null);
        assertEquals(Arrays.asList(false, true, false, true, false, true),
                Arrays.asList(eval(new TextCodecA(one, two, null)), eval(new TextCodecB(one, two, null)),
                        eval(new GreaterOrEqualOperation(one, two, null)), eval(new TextCodecD(one, one, null)),
                        eval(new EqualityOperation(one, two, null)), eval(new TextCodecC(one, two, null))));
        assertEquals(true, eval(new LogicalAndExpression(new BooleanLiteral(true, null), new Not(i(0), null), null)));
        assertEquals(false, eval(new Or(NullLiteral.getInstance(), s(""), null)));
        assertEquals(9, eval(new Assignment(v("x"), new Add(i(4), i(5), null), null)));
        assertEquals(9, eval(v("x")));
    }

    @Test
    public void indexesListsAndJsonObjects() throws Exception {
        eval(new Assignment(v("l"), new ListExpression(Arrays.asList(i(1), i(2)), null), null));
        Map<String, Expression> entries = new LinkedHashMap<>();
        entries.put("k", i(1));
        eval(new Assignment(v("o"), new ObjectExpression(entries, null), null));
        assertEquals("z", eval(new SetValue(v("l"), i(1), s("z"), null)));
        assertEquals(2, eval(new SetValue(v("o"), s("n"), i(2), null)));
        assertEquals("z", eval(new GetValue(v("l"), i(1), null)));
        assertEquals(1, eval(new GetValue(v("o"), s("k"), null)));
        assertEquals(Arrays.asList(1, "z"), scope.get("l"));
        assertEquals(2, ((JSONObject) scope.get("o")).getInt("n"));
    }

    @Test
    public void runsStatementsWithControlFlow() {
        // s = 0; for (i = 0; i < 10; i = i + 1) { if (i == 2) continue; if (i == 5) break; s = s + i; }
        // while (s < 100) s = s * 2; try { if ("a" < 1) ; } catch (e) { c = 1; } return s; k = 1;
        Step loop = new ForLoopNode(new Assignment(v("i"), i(0), null), new TextCodecB(v("i"), i(10), null),
                new Assignment(v("i"), new Add(v("i"), i(1), null), null),
                block(new IfElseNode(new EqualityOperation(v("i"), i(2), null), new EmptyNode(), null),
                        new IfElseNode(new EqualityOperation(v("i"), i(5), null), new NoopStep(), null),
                        let("s", new Add(v("s"), v("i"), null))));
        Step doubling = new LoopStep(new TextCodecB(v("s"), i(100), null),
                let("s", new NumberMultiplyOperation(v("s"), i(2), null)));
        Step guarded = new TryCatchStep(block(new IfElseNode(new TextCodecB(s("a"), i(1), null), new DelegatingStep(null), null)),
                block(let("c", i(1))), v("e"));
        EvalResult result = block(let("s", i(0)), loop, doubling, guarded, new MarkingStep(v("s")), let("k", i(1)))
                .execute(scope, page);
        assertTrue(result.isForced());
        assertEquals(128, result.getValue()); // 0+1+3+4 = 8, doubled to 128
        assertTrue(scope.get("e") instanceof RuntimeException);
        assertEquals(1, scope.get("c"));
        try {
            scope.get("k");
            fail("statement after return ran");
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void callsSectionsAndNativeFunctions() throws Exception {
        // sec(a, b) { return a * b + g; } with g a global
        root.put("g", 1);
        section("sec", new MarkingStep(new Add(new NumberMultiplyOperation(v("a"), v("b"), null), v("g"), null)));
        assertEquals(7, eval(new CallExpression("sec", Arrays.asList(i(2), i(3)), null)));
        List<Expression> none = Collections.emptyList();
        assertSame(connector, eval(new CallExpression("getConnector", none, null)));
        // cb = createCallback("sec"); invokeCallback(cb, [3, 4])
        eval(new Assignment(v("cb"), new CallExpression("createCallback", Collections.singletonList(s("sec")), null), null));
        assertEquals(13, eval(new CallExpression("invokeCallback",
                Arrays.asList(v("cb"), new ListExpression(Arrays.asList(i(3), i(4)), null)), null)));
    }

    @Test
    public void runsPageSectionWhenItsEventFires() throws Exception {
        // sec(a, b) { total = total + a + b; } with total a global; the event comes as a bridge reports it
        root.put("total", 0);
        section("sec", let("total", new Add(new Add(v("total"), v("a"), null), v("b"), null)));
        new ContextEventCallback(page).onEvent("sec", Arrays.<Object>asList(1, 2));
        assertTrue(TestSdk.waitFor(() -> Integer.valueOf(3).equals(root.get("total"))));
    }

    @Test
    public void aCallbackForTheUiThreadRunsOnIt() {
        List<Boolean> onMain = new CopyOnWriteArrayList<>();
        page.onCallbackReceived(new SafeRunnable() {
            @Override
            public void safeRun() {
                onMain.add(Looper.myLooper() == Looper.getMainLooper());
            }
        }, true);
        assertTrue(TestSdk.waitFor(() -> !onMain.isEmpty()));
        assertEquals(Arrays.asList(true), onMain);
    }

    @Test
    public void tokenizesPunctuationAndCountsLines() {
        List<Token> tokens = ExpressionLexer.tokenize("owner", "name", "( +\n) ;");
        List<String> texts = new ArrayList<>();
        List<Integer> lines = new ArrayList<>();
        for (Token t : tokens) {
            texts.add(t.getText());
            lines.add(t.getPosition());
            assertTrue(t.isPunctuation());
        }
        assertEquals(Arrays.asList("(", "+", ")", ";"), texts);
        assertEquals(Arrays.asList(0, 0, 1, 1), lines);
    }

    @Test
    public void unreadableQuotesAreLoggedAndSkipped() {
        // the quote patterns are hidden and find only "": each quote is skipped, the rest is read
        List<String> texts = new ArrayList<>();
        for (Token t : ExpressionLexer.tokenize("owner", "name", "'(\")")) {
            texts.add(t.getText());
        }
        assertEquals(Arrays.asList("(", ")"), texts);
    }

    @Test
    public void scopeChainResolvesHolderAndDeclaredKeys() {
        root.declareKeys(Collections.singletonList("d"));
        root.put("g", 1);
        ScopeMap inner = new ScopeMap(null, scope);
        assertNull(inner.get("d"));
        inner.put("g", 2);
        inner.put("d", 3);
        inner.put("own", 4);
        assertEquals(Arrays.<Object>asList(2, 3), Arrays.asList(root.get("g"), root.get("d")));
        assertEquals(4, inner.get("own"));
        assertSame(root, inner.getRoot());
        try {
            scope.get("own");
            fail("a child's variable is visible in its parent");
        } catch (NoSuchElementException expected) {
        }
        // a global still held as its parsed expression is evaluated on first read
        Map<String, Object> globals = new HashMap<>();
        globals.put("lazy", new Add(i(1), i(2), null));
        assertEquals(3, new ScopeMap(globals, null, true).get("lazy"));
    }

    @Test
    public void failedLookupsLogAndGiveNull() throws Exception {
        List<Object> one = Collections.<Object>singletonList(1);
        assertNull(page.loadAd("sec", false, false, one)); // its code didn't parse: nothing runs
        assertNull(page.loadAd("none", false, false, one));
        section("sec", new MarkingStep(v("a")));
        assertNull(page.loadAd("sec", false, false, one).getValue()); // wrong arity: no parameter bound
        try {
            eval(new CallExpression("noSuchFunction", Collections.<Expression>emptyList(), null));
            fail("unknown native function");
        } catch (UnsupportedOperationException expected) {
        }
        eval(new Assignment(v("l"), new ListExpression(Collections.singletonList(i(1)), null), null));
        assertNull(eval(v("missing")));
        assertNull(eval(new GetValue(v("l"), i(5), null)));
        assertNull(eval(new GetValue(i(3), i(0), null)));
        assertEquals(7, eval(new SetValue(i(3), i(0), i(7), null)));
    }

    @Test
    public void truthinessRules() {
        for (Object falsy : new Object[] {null, false, 0, 0L, 0.0, -0.0, ""}) {
            assertFalse(String.valueOf(falsy), new EvalResult(falsy).asBoolean());
        }
        for (Object truthy : new Object[] {true, 1, -1L, Double.NaN, "0", " ", new ArrayList<>(), new JSONObject()}) {
            assertTrue(String.valueOf(truthy), new EvalResult(truthy).asBoolean());
        }
    }

    @Test
    public void divisionByZeroAndNonNumericEquality() {
        assertEquals(Double.POSITIVE_INFINITY, eval(new DivideOperation(new DoubleLiteralNode(1.0, null), i(0), null)));
        assertTrue(Double.isNaN((Double) eval(new NumberModuloOperation(i(1), new DoubleLiteralNode(0.0, null), null))));
        try {
            eval(new DivideOperation(i(1), i(0), null));
            fail("integer division by zero");
        } catch (ArithmeticException expected) {
        }
        // equality of non-numbers is identity; null equals null
        assertEquals(false, eval(new EqualityOperation(s(new String("q")), s("q"), null)));
        assertEquals(true, eval(new EqualityOperation(NullLiteral.getInstance(), NullLiteral.getInstance(), null)));
    }

    // C.getName() on the class object is Class.getName; o.getName() on an instance is the class's own method
    @Test
    public void classObjectAndInstanceCallsOfOneNameFindTheirOwnMethods() {
        scope.put("C", Item.class);
        scope.put("o", new Item());
        assertEquals(Item.class.getName(), call(v("C"), "getName"));
        assertEquals("item", call(v("o"), "getName"));
    }

    // the builder's action names are hidden, so a script's call on it matches none and gives null (in bounded time)
    @Test
    public void callOnTheMethodBuilderReturns() throws Exception {
        scope.put("b", eval(new CallExpression("createMethodDefBuilder2", Collections.<Expression>emptyList(), null)));
        FutureTask<Object> task = new FutureTask<>(() -> call(v("b"), "build"));
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
        assertNull(task.get(5, TimeUnit.SECONDS));
    }
}
