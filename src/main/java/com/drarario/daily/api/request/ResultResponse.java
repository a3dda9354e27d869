/*
 * Volley GET request that decodes a JSON body with Gson into the runtime class of a sample
 * instance. Its flow matches the POST variant, minus the parameter map. The body is parsed on a
 * worker thread. Delivery notifies the listener, may forward a popup to a NoOpCallback subclass,
 * and then releases the listener, type and Gson.
 */
package com.drarario.daily.api.request;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.drarario.daily.AppContextHolder;
import com.drarario.daily.api.callback.ApiCallback;
import com.drarario.daily.api.model.EntityBase;
import com.drarario.daily.util.Logger;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

/**
 * 另外写一个类去继承Request类，在这个类中定义所需要的Class类型，以实现反序列化(也就是把返回数据直接解析成GSON实体类对象)
 */
public class ResultResponse<T> extends Request<T> {

	private static final String TAG = ResultResponse.class.getSimpleName();

	private Gson gson;
	private ApiCallback listener;
	private Type type;

	public ResultResponse(String url, T t, ApiCallback listener) {
		// No Volley error listener is set here; errors arrive through the overridden deliverError.
		super(Method.GET, url, null);
		Logger.debug(TAG, "new GetRequest");

		this.listener = listener;
		this.gson = new Gson();
		// A sample of a generic type loses its type arguments here, because only getClass() is
		// stored.
		this.type = t.getClass();
		setShouldCache(false);
	}

	/**
	 * 这里就是将服务器返回的数据解析成我们传入的Class对象
	 */
	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		Logger.debug(TAG, "parseNetworkResponse");
		Response<T> parsed;
		try {

			// Uses the response's declared charset or Volley's default to turn the bytes into
			// text.
			String result = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

			Logger.debug(TAG, "====parseResponse Result-[" + this.type.getClass().getName() + "]====");
			Logger.debug(TAG, result);

			// The cache headers are attached, but setShouldCache(false) keeps Volley from storing
			// the entry.
			parsed = Response.success(this.gson.fromJson(result, this.type), HttpHeaderParser.parseCacheHeaders(response));

		} catch (UnsupportedEncodingException e) {
			parsed = Response.error(new ParseError(e));
		}
		return parsed;
	}

	/**
	 * 成功请求，回调
	 */
	@Override
	protected void deliverResponse(T response) {
		if (this.listener != null) {
			this.listener.onSuccess(response);
		}

		// 回调给弹窗结果
		if (this.listener != null && response != null && response instanceof EntityBase
				&& this.listener instanceof NoOpCallback) {
			// has popup ?
			EntityBase resultWrapper = (EntityBase) response;
			NoOpCallback popupCallback = (NoOpCallback) this.listener;
			if (resultWrapper.hasPopup()) {
				popupCallback.onModelResult(resultWrapper.popup);
			}
		}

		// After release the fields are null, so the request must not be reused for another
		// delivery.
		release();
	}

	/**
	 * 失败请求，回调
	 */
	@Override
	public void deliverError(VolleyError error) {
		if (this.listener != null) {
			this.listener.onError(error);
		}

		String extraInfo = ErrorMessages.getErrorMessage(error, AppContextHolder.getContext());
		Log.e(TAG, "VolleyError -> " + extraInfo + " : " + error.toString());

		// Runs after the listener and the log line, so both still see the error before the fields
		// are cleared.
		release();
	}

	private void release() {
		Logger.debug(TAG, TAG + ".release");
		this.listener = null;
		this.type = null;
		this.gson = null;
	}

}
