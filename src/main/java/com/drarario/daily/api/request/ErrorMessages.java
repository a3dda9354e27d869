/*
 * Maps a Volley error object to a user-facing string from the app's resources. It tests for
 * timeout, server, auth and network errors in that order and falls back to a generic message. For
 * server errors that carry a response, it tries to read an "error" field from a JSON body.
 */
package com.drarario.daily.api.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.drarario.daily.R;
import com.google.gson.Gson;

import java.util.Map;

public class ErrorMessages {
	/**
	 * Because the tests run in order, a TimeoutError is reported as a timeout before any other
	 * check. A null or unrecognised error object gets errorGeneric.
	 */
	public static String getErrorMessage(Object error, Context context) {
		String extraInfo = null;
		if (error instanceof TimeoutError) {
			extraInfo = context.getString(R.string.errorTimeout);
		} else if (isServerError(error)) {
			extraInfo = getServerErrorMessage(error, context);
		} else if (isAuthError(error)) {
			extraInfo = context.getString(R.string.errorAuthFailure);
		} else if (isNetworkError(error)) {
			extraInfo = context.getString(R.string.errorNetwork);
		} else {
			extraInfo = context.getString(R.string.errorGeneric);
		}
		return extraInfo;
	}

	private static boolean isNetworkError(Object error) {
		return (error instanceof NetworkError) || (error instanceof NoConnectionError);
	}

	private static boolean isAuthError(Object error) {
		return (error instanceof AuthFailureError);
	}

	private static boolean isServerError(Object error) {
		return (error instanceof ServerError);
	}

	/**
	 * A ServerError with no response yields errorGeneric. A status other than 401, 404 or 422
	 * keeps the errorServerNotReachable text.
	 */
	private static String getServerErrorMessage(Object error, Context context) {
		String message = context.getString(R.string.errorServerNotReachable);
		VolleyError volleyError = (VolleyError) error;
		if (volleyError.networkResponse != null) {
			switch (volleyError.networkResponse.statusCode) {
			case 401:
			case 404:
			case 422:
				try {
					// The body is decoded with the platform default charset. For a 404 with body
					// {"error":"bad token"}, the message is "bad token". A body without that key,
					// or one that fails to parse as a string map, falls back to the exception's
					// message.
					String utf8String = new String(
							volleyError.networkResponse.data);
					Map<String, String> result = (Map<String, String>) new Gson()
							.fromJson(
									utf8String,
									new StringMapTypeToken()
											.getType());
					if (result != null && result.containsKey("error")) {
						message = result.get("error");
					} else {
						message = volleyError.getMessage();
					}
				} catch (Exception e) {
					e.printStackTrace();
					message = volleyError.getMessage();
				}
				break;

			default:
				break;
			}
		} else {
			message = context.getString(R.string.errorGeneric);
		}
		return message;
	}
}
