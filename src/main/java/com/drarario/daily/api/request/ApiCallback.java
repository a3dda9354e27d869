package com.drarario.daily.api.request;

import com.android.volley.Response;

/**
 * 请求结果与错误的回调
 */
public interface ApiCallback<T> extends Response.ErrorListener, Response.Listener<T> {

}
