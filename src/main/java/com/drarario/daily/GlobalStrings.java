package com.drarario.daily;

public class GlobalStrings {

    public static String firstValue;
    public static String secondValue;

}
