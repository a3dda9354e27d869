/*
 * Adds a raw-text result hook to the success/error callback contract.
 */
package com.drarario.daily.api.request;

import com.drarario.daily.api.callback.ApiCallback;

public interface StringCallback<T> extends ApiCallback<T> {

	/**
	 * 返回字符串
	 */
	public void onStringResult(String content);
}
