/*
 * Static, mutable strings shared across the app; both are null until something assigns them.
 */
package com.drarario.daily;

public class GlobalStrings {

    public static String requestFrom;
    public static String appName;

}
