/*
 * Relays the outcome of the login request to an optional caller callback. On success it logs the
 * response code, on error it logs a marker, and in both cases the result or VolleyError is passed
 * on unchanged.
 */
package com.drarario.daily.logic.login;

import com.android.volley.VolleyError;
import com.drarario.daily.api.callback.ApiCallback;
import com.drarario.daily.api.model.LoginResult;
import com.drarario.daily.util.Logger;

class LoginResponseCallback implements ApiCallback<LoginResult>{
	final LoginManager manager;
	final ApiCallback callback;
	
	LoginResponseCallback(LoginManager manager, ApiCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}
	
	@Override
    public void onSuccess(LoginResult loginResult) {
    	Logger.debug(LoginManager.TAG, "login.onResponse -> " + loginResult.respCode);
    	// The caller's callback may be null, in which case the outcome is only logged.
    	if (callback != null) {
    		callback.onSuccess(loginResult);
    	}
    }

	@Override
    public void onError(VolleyError error) {
    	Logger.debug(LoginManager.TAG, "login.onErrorResponse");
    	if (callback != null) {
    		callback.onError(error);
    	}
    }
}
