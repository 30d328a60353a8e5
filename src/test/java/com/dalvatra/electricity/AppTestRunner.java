package com.dalvatra.electricity;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubserver.PlatformServer;

/**
 * Robolectric's runner with one platform stand-in for the whole run. A test that names its own
 * shadows runs in a sandbox of its own; the stand-in (package stubserver) and this class are
 * loaded outside the sandboxes, so every sandbox talks to the same server.
 */
public class AppTestRunner extends RobolectricTestRunner {
    private static PlatformServer server;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /**
     * Starts the stand-in once, on the port of the setting platform.host (the build reserves a
     * free loopback port for it), or on a free port that the setting then names.
     */
    public static synchronized PlatformServer server() {
        if (server == null) {
            String host = System.getProperty("platform.host");
            server = PlatformServer.start(host == null ? 0 : Integer.parseInt(host.replaceAll(".*:", "")));
            System.setProperty("platform.host", server.url());
        }
        return server;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver.")
                .doNotAcquireClass(AppTestRunner.class)
                .build();
    }
}
