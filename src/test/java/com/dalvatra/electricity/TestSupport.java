package com.dalvatra.electricity;

import android.os.Looper;

import org.robolectric.Shadows;

import java.util.concurrent.Callable;

import stubserver.PlatformServer;

/** Starts the platform stand-in once per JVM on a free loopback port and points the app at it. */
public final class TestSupport {
    private static PlatformServer server;

    private TestSupport() {
    }

    public static synchronized PlatformServer server() {
        if (server == null) {
            server = PlatformServer.start(0);
            System.setProperty("platform.host", server.url());
        }
        return server;
    }

    /** Runs the main looper until the condition holds, while the HTTP replacement works in the background. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            Thread.sleep(20);
        }
    }
}
