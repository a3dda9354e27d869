package com.drarario.daily.api.request;

public interface StringCallback<T> extends ApiCallback<T> {

	/**
	 * 返回字符串
	 */
	public void onStringResult(String content);
}
