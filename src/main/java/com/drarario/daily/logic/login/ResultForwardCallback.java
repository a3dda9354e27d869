package com.drarario.daily.logic.login;

import com.android.volley.VolleyError;
import com.drarario.daily.api.callback.ApiCallback;
import com.drarario.daily.api.model.BooleanResult;

/**
 * 把接口结果转为 InteractionManager.ResultCallback
 */
class ResultForwardCallback implements ApiCallback {

	final InteractionManager.ResultCallback callback;

	ResultForwardCallback(InteractionManager.ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object result) {
		if (callback != null) {
			callback.onResult(result instanceof BooleanResult && ((BooleanResult) result).isSuccessful());
		}
	}

	@Override
	public void onError(VolleyError error) {
		if (callback != null) {
			callback.onResult(false);
		}
	}
}
