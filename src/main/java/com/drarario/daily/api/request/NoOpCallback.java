/*
 * Callback that implements both the popup hook and the result/error contract with empty bodies, so
 * subclasses override only what they need.
 */
package com.drarario.daily.api.request;

import com.android.volley.VolleyError;
import com.drarario.daily.api.callback.ApiCallback;
import com.drarario.daily.api.model.UrlLink;

/**
 * The request classes call onModelResult only when the listener is a NoOpCallback, so popup
 * handling reaches subclasses of this class only.
 */
public class NoOpCallback<T> implements ModelCallback, ApiCallback<T> {

	@Override
	public void onModelResult(UrlLink popup) {

	}

	@Override
	public void onSuccess(T response) {

	}

	@Override
	public void onError(VolleyError error) {

	}
}
