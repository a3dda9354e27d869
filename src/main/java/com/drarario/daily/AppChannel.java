/*
 * Holds a fixed channel name as a compile-time constant.
 */
package com.drarario.daily;

public class AppChannel {

    public final static String CHANNEL_NAME = "android_haizeiwang";
}
