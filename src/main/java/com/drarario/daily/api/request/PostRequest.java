/*
 * Volley POST request that sends a fixed parameter map and decodes the response body with Gson
 * into the runtime class of a sample instance. Volley calls parseNetworkResponse on a worker
 * thread, then deliverResponse or deliverError on the delivery thread. Either delivery path
 * notifies the listener, may forward a popup, and then clears the listener, type and Gson. After
 * that the request cannot parse or notify again.
 */
package com.drarario.daily.api.request;

import android.util.Log;

import com.android.volley.AuthFailureError;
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
import java.util.Map;

/**
 * Post请求
 */
public class PostRequest<T> extends Request<T> {

	private static final String TAG = PostRequest.class.getSimpleName();

	private Gson gson;
	private ApiCallback listener;
	private Type type;
	private Map<String, String> params;

	public PostRequest(String url, Map<String, String> params, T t, ApiCallback listener) {
		// The base error listener is null because deliverError is overridden and routes errors to
		// the ApiCallback instead.
		super(Method.POST, url, null);

		this.listener = listener;
		this.gson = new Gson();
		// Only the sample's runtime class is kept, so generic arguments are lost: passing a List
		// yields ArrayList with untyped elements.
		this.type = t.getClass();
		// Responses skip Volley's cache, so each POST goes to the network.
		setShouldCache(false);

		this.params = params;
	}

	/**
	 * 这里就是将服务器返回的数据解析成我们传入的Class对象
	 */
	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		Response<T> parsed;
		try {

			// Decodes the bytes with the charset from Content-Type, or Volley's default when none
			// is given.
			String result = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

			Logger.debug(TAG, "====parseResponse Result-[" + this.type.getClass().getName() + "]====");
			Logger.debug(TAG, result);

			// Only an UnsupportedEncodingException is turned into a ParseError here; other
			// exceptions leave this method.
			parsed = Response.success(this.gson.fromJson(result, type), HttpHeaderParser.parseCacheHeaders(response));

		} catch (UnsupportedEncodingException e) {
			parsed = Response.error(new ParseError(e));
		}
		return parsed;
	}

	/**
	 * <pre>
	 * 这里是插入我们的需要传入的参数
	 *  例如： 
	 *       HashMap&lt;String, String&gt; map = new HashMap&lt;String, String&gt;();
	 *       map.put("age", "22");
	 *       map.put("pw", "22");
	 * </pre>
	 */
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// 这里是插入我们的需要传入的参数
		return params;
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

		// Clearing the fields drops references to the caller's listener; a later delivery finds a
		// null listener and notifies nobody.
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

		// Logs a readable message built with the application context alongside the raw error.
		String extraInfo = ErrorMessages.getErrorMessage(error, AppContextHolder.getContext());
		Log.e(TAG, "VolleyError -> " + extraInfo + " : " + error.toString());

		release();
	}

	private void release() {
		Logger.debug(TAG, TAG + ".release");
		this.listener = null;
		this.type = null;
		this.gson = null;
	}

}
