/*
 * Contract for handing a request's parsed result or its Volley error back to the caller.
 */
package com.drarario.daily.api.callback;

import com.android.volley.VolleyError;

/**
 * 请求结果与错误的回调
 */
public interface ApiCallback<T> {

	void onSuccess(T result);

	void onError(VolleyError error);
}
