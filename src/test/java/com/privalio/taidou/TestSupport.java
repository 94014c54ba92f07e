package com.privalio.taidou;

import com.privalio.taidou.stub.ApiServer;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Shared test helpers: the API server stand-in, and waiting for background work to reach the main looper. */
public final class TestSupport {
    private TestSupport() {
    }

    /** The API server stand-in (started once; URLConstant points at it). */
    public static ApiServer server() {
        return ApiServer.shared();
    }

    /** Idles the main looper until cond holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
