/*
 * Holds integer API result codes and a static map from each code to its Chinese message text,
 * filled once when the class is loaded.
 */
package com.drarario.daily.api;

import java.util.HashMap;

public class ErrorCodes {

    /**
     * 成功
     */
    public final static int CODE_SUCCESS = 10000;

    /**
     * 未知错误
     */
    public final static int CODE_UNKNOWN_ERROR = 10001;


    /**
     * 参数缺失
     */
    public final static int CODE_MISSING_PARAM = 10002;

    /**
     * 需要登录
     */
    public final static int CODE_LOGIN_REQUIRED = 10008;


    /**
     * 网络不通
     */
    public final static int CODE_NETWORK_ERROR = -4;

    /**
     * Looking up a code that has no entry here returns null.
     */
    public final static HashMap<Integer, String> MESSAGES = new HashMap<Integer, String>();

    static {
        MESSAGES.put(CODE_SUCCESS, "操作成功");
        MESSAGES.put(CODE_UNKNOWN_ERROR, "未知错误");
        MESSAGES.put(CODE_MISSING_PARAM, "参数缺失");
        MESSAGES.put(CODE_LOGIN_REQUIRED, "需要登录后操作");
        MESSAGES.put(CODE_NETWORK_ERROR, "网络不通，请稍后重试");
    }
}
