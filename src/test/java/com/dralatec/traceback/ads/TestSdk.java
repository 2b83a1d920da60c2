package com.dralatec.traceback.ads;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dralatec.traceback.DralatecConfig;
import com.dralatec.traceback.DralatecTraceback;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.shadows.ShadowLooper;

/** Test support: bounded waits on the SDK's threads, and a fresh SDK (as in a new app process) for the next test. */
public final class TestSdk {
    public interface Condition {
        boolean met();
    }

    private TestSdk() {
    }

    /** Runs the main looper until the condition holds, for at most 5 s; returns whether it held. */
    public static boolean waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.met()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Starts the SDK from its public entry, waits until it tells it started, and returns its platform module. */
    public static PlatformModule start(Application app) {
        List<Boolean> started = new CopyOnWriteArrayList<>();
        DralatecTraceback.getInstance().initialize(app, "app-key",
                new DralatecConfig.Builder().setUserId("user-1").setInitListener(started::add).build());
        assertTrue(waitFor(() -> !started.isEmpty()));
        return platformModule();
    }

    /** The platform module of the running SDK (what it found of the ad networks). */
    public static PlatformModule platformModule() {
        return TracebackCore.platformModuleOf(TracebackCore.getInstance());
    }

    /** Shuts the SDK down, then drops the singletons that only a new process would make afresh. */
    public static void reset() {
        TracebackCore.getInstance().shutdown();
        ShadowLooper.idleMainLooper();
        clearStatic(TracebackCore.class, "instance");
        clearStatic(ActivityTracker.class, "instance");
        clearStatic(ReportScheduler.class, "instance");
    }

    private static void clearStatic(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
