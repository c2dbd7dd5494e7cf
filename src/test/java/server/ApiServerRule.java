package server;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

/** Runs the stand-in API server around each test, with api.base pointing at it. */
public final class ApiServerRule extends ExternalResource {
    private ApiServer api;

    @Override
    protected void before() throws Throwable {
        api = ApiServer.start(0);
        System.setProperty("api.base", api.baseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty("api.base");
        api.stop();
    }

    /** Idles the main looper until the answer has arrived, for five seconds at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up silently after 100 rounds of 50 ms (5 s), even if not done; the caller's
        // asserts must catch a missing answer.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }
}
