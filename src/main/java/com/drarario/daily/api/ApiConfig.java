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

    /**
     * 七牛上传地址, 设置 daily.upload.host
     */
    public static String getUploadHost() {
        return System.getProperty("daily.upload.host", "http://upload.qiniu.com");
    }

    /**
     * 图片空间地址 (imageInfo), 设置 daily.image.host
     */
    public static String getImageHost() {
        return System.getProperty("daily.image.host", "http://image-bucket.example");
    }

    public static String getAppKey() {
        return System.getProperty("daily.api.appkey", "");
    }
}
