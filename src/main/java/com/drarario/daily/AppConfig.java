package com.drarario.daily;

public final class AppConfig {

    public static final String PACKAGE_NAME = "com.drarario.camera.yinhun";

    public static final String PRODUCT_NAME = "android_camera_yinhun";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "camera_yinhun";

    public static final String VERSION_NAME = "1.0.0";

    public static final boolean DEBUG = false;

    public static final int MAX_COUNT = 100;
}
