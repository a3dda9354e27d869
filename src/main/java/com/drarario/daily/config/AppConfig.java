/*
 * Fixed build settings as compile-time constants: package, product, flavor and version names, a
 * count limit, and several flags.
 */
package com.drarario.daily.config;

public final class AppConfig {

    public static final String PACKAGE_NAME = "com.drarario.camera.yinhun";

    public static final String PRODUCT_NAME = "android_camera_yinhun";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "camera_yinhun";

    public static final String VERSION_NAME = "1.0.0";

    public static final boolean DEBUG = false;

    public static final int MAX_COUNT = 100;

    /**
     * These three modes all copy DEBUG, so changing DEBUG switches them together; with DEBUG
     * false, all three are false.
     */
    public static final boolean DEBUG_MODE = DEBUG;

    public static final boolean UI_DEBUG_MODE = DEBUG;

    public static final boolean USER_DEBUG_MODE = DEBUG;

    public static final boolean EXIT_ON_FAILURE = true;

    public static final boolean POST_PLACEHOLDER_FLAG = true;
}
