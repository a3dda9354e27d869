package com.drarario.daily.api.request;

/**
 * 以字符串形式交付结果的请求
 */
class StreamRequest {

	StringCallback callback;
}
