package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The script engine's member calls, evaluated in a page of the started SDK (built as ScriptEngineTest builds it):
 * methods found by reflection, and the actions of the method-definition builder that scripts make.
 */
@RunWith(RobolectricTestRunner.class)
public class ReflectionTest {
    private static final String PAYLOAD = "{\"\":{\"p\":{\"\":{}}}}";
    private static final List<Expression> NONE = Collections.emptyList();

    private Context2 page;
    private ScopeMap scope;

    public static class Item {
        public String getName() {
            return "item";
        }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        PlatformModule module = TestSdk.start(app);
        ConfigSet config = new ConfigSet(PAYLOAD, module.settings);
        VerizonConnector connector = new VerizonConnector(app, config, module.agent, module.helper, null);
        page = new Context2(connector, module.helper, null, new FieldNode(config.getRules().get("p"), null),
                config.getRootNode());
        scope = new ScopeMap(new HashMap<String, Object>(), config.getRootNode());
    }

    @After
    public void tearDown() {
        page.unregisterFromAllEvents();
        TestSdk.reset();
    }

    private Object call(Expression target, String name) {
        return new MethodCallExpression(target, name, null, NONE, null).evaluate(scope, page).getValue();
    }

    // C.getName() on the class object is Class.getName; o.getName() on an instance is the class's own method
    @Test
    public void classObjectAndInstanceCallsOfOneNameFindTheirOwnMethods() {
        scope.put("C", Item.class);
        scope.put("o", new Item());
        assertEquals(Item.class.getName(), call(new VariableReference("C", null), "getName"));
        assertEquals("item", call(new VariableReference("o", null), "getName"));
    }

    // the builder's action names are hidden, so a script's call on it matches none and gives null (in bounded time)
    @Test
    public void callOnTheMethodBuilderReturns() throws Exception {
        scope.put("b", new CallExpression("createMethodDefBuilder2", NONE, null).evaluate(scope, page).getValue());
        FutureTask<Object> task = new FutureTask<>(() -> call(new VariableReference("b", null), "build"));
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
        assertNull(task.get(5, TimeUnit.SECONDS));
    }
}
