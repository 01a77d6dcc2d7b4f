/*
 * Helpers shared by the Robolectric tests that call the local BackendServer over real HTTP. start
 * brings the server up on port 8889. await pumps the main looper in a polling loop, because
 * replies come back on OkHttp threads and reach the app through main-looper messages. settle uses
 * the same loop to wait until OkHttp's dispatcher and Glide's executors are empty. newEventBus
 * drops EventBus's default instance, and Reply records which NetWorkListener callback fired.
 */
package com.renbetix.stewardguide.backend;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renbetix.stewardguide.listener.NetWorkListener;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;

import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;

/** Test helper: starts the backend stand-in and waits for the app's replies on the main looper. */
public final class Backend {

    private Backend() {
    }

    public static void start() {
        try {
            // Every test class calls this from its @BeforeClass; the checked exception is wrapped
            // so that the class fails at once.
            BackendServer.startIfNeeded(8889);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (the stand-in answers on another thread). */
    public static void await(BooleanSupplier done) {
        // Polls for at most 20 seconds of wall-clock time. Each round runs the queued main-thread
        // work, tests the condition, then sleeps 10 ms so other threads can progress; a reply that
        // takes 150 ms is seen after about 15 rounds.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Reached only when the full 20 s pass with the condition still false.
        throw new AssertionError("no reply from the backend stand-in");
    }

    /**
     * Lets the requests a test started, and the pictures Glide loads, finish and their replies run,
     * so that none lands in the next test (a picture set in an old screen would lay it out there).
     */
    public static void settle() {
        // The client OkHttpUtils hands out to the app's requests; its dispatcher counts the calls
        // running and the calls waiting.
        okhttp3.Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // All three must be idle in the same round; a queued call still counts, so a test that
        // started several requests waits for every one of them.
        await(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0 && glideIdle());
        // One more idle runs any main-thread callbacks the last calls posted just before the
        // counts reached zero.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether Glide's two loading pools (its engine's disk-cache and source executors) are idle. */
    private static boolean glideIdle() {
        // With no Glide instance yet there are no pools to wait on, and Glide.get is not called,
        // so none is created here.
        if (!com.bumptech.glide.Glide.isSetup()) return true;
        try {
            // The field names must match Glide's internal classes; a mismatch throws
            // NoSuchFieldException, which is reported as an AssertionError.
            Object engine = field(com.bumptech.glide.Glide.get(org.robolectric.RuntimeEnvironment.getApplication()), "engine");
            Object jobs = field(engine, "engineJobFactory");
            for (String pool : new String[]{"diskCacheService", "sourceService"}) {
                java.util.concurrent.ThreadPoolExecutor executor = (java.util.concurrent.ThreadPoolExecutor) field(jobs, pool);
                // A pool counts as busy while a task runs in it or waits in its queue.
                if (executor.getActiveCount() > 0 || !executor.getQueue().isEmpty()) return false;
            }
            return true;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object field(Object o, String name) throws ReflectiveOperationException {
        // getDeclaredField searches only the object's own runtime class, not its superclasses, so
        // each name must be declared on that exact class.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * A new default EventBus for the next test. Robolectric drops the main looper's pending messages
     * between tests; a main-thread event posted from a timer's thread just then leaves the bus's
     * poster waiting for its dropped message, and no later such event would be delivered.
     */
    public static void newEventBus() {
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // Nulling the static field makes the next EventBus.getDefault() build a fresh bus, and
            // the old bus's subscribers and sticky events stay behind with it.
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A listener that keeps the last reply. */
    public static class Reply implements NetWorkListener {
        /**
         * json and code are set by onSucceed, and failed by onFail or onError; a later callback
         * overwrites the fields of an earlier one.
         */
        public JSONObject json;
        public String code;
        public boolean failed;

        @Override
        public void onSucceed(JSONObject response, String interfaceName) {
            json = response;
            code = interfaceName;
        }

        @Override
        public void onFail() {
            failed = true;
        }

        @Override
        public void onError(Exception e) {
            failed = true;
        }

        /**
         * True after any callback, except a success whose response is null.
         */
        public boolean arrived() {
            return json != null || failed;
        }
    }
}
