/*
 * Volley POST request that sends a string map as form parameters and turns the response body into
 * an instance of the given class with Gson. Volley calls getParams to build the body and
 * parseNetworkResponse on a worker thread. It then calls deliverResponse with the parsed object,
 * which goes to the listener.
 */
package com.drarario.daily.api.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 模拟post请求多个参数
 */
public class ListenerPostRequest<T> extends Request<T> {

	private final Response.Listener<T> listener;
	private final Map<String, String> params;
	private final Class<T> clazz;

	private final Gson gson = new Gson();

	public ListenerPostRequest(String url, Class<T> clazz, Map<String, String> params, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		super(Method.POST, url, errorListener);
		this.clazz = clazz;
		this.params = params;
		this.listener = listener;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// A null map falls back to Volley's default parameters.
		return (this.params != null) ? this.params : super.getParams();
	}

	@Override
	protected void deliverResponse(T response) {
		this.listener.onResponse(response);
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		Response<T> parsed;

		try {

			// The charset comes from the Content-Type header via HttpHeaderParser; cache headers
			// from the response are kept for Volley's cache.
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			parsed = Response.success(this.gson.fromJson(json, this.clazz),
					HttpHeaderParser.parseCacheHeaders(response));

		} catch (UnsupportedEncodingException e) {
			// Only encoding and JSON syntax failures become a ParseError for the error listener;
			// other runtime exceptions are not caught here.
			parsed = Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			parsed = Response.error(new ParseError(e));
		}
		return parsed;
	}
}
