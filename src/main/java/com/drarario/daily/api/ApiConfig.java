package com.drarario.daily.api;

/**
 * 接口地址, 服务器地址来自设置 daily.api.host (默认本机)
 */
public class ApiConfig {

    public static final String HOST_KEY = "daily.api.host";

    public static String getHost() {
        return System.getProperty(HOST_KEY, "http://127.0.0.1:8080");
    }

    public static String getBaseUrl() {
        return getHost() + "/api/?f={callremotemethod}";
    }

    public static String getPostUrl() {
        return getHost() + "/api/";
    }

    public static String getAppKey() {
        return System.getProperty("daily.api.appkey", "");
    }
}
