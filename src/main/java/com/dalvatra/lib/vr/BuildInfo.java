package com.dalvatra.lib.vr;

/**
 * The build-defined constants for 'com.dalvatra.lib.vr' module.
 */
public final class BuildInfo {

    /** 'com.dalvatra.lib.vr' */
    public static final String APPLICATION_ID = "com.dalvatra.lib.vr";

    /** Application build type. */
    public static final String BUILD_TYPE = "release";

    /** Application version code. */
    public static final int VERSION_CODE = 5;

    /** Application version name. */
    public static final String VERSION_NAME = "1.5.4";

    /** Application non-buildtype flavor. */
    public static final String FLAVOR = "";

    /** Whether app runs in debug mode. */
    public static final boolean DEBUG = false;
}
