/*
 * Forwards a user-info response to an optional callback. The result is passed through only when it
 * holds a user; otherwise success is still reported, but with null.
 */
package com.drarario.daily.logic.login;

import com.android.volley.VolleyError;
import com.drarario.daily.api.callback.ApiCallback;
import com.drarario.daily.api.model.UserResult;

class UserInfoForwardCallback implements ApiCallback<UserResult>{
	final LoginManager manager;
	final ApiCallback callback;
	
	UserInfoForwardCallback(LoginManager manager, ApiCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}
	
	@Override
    public void onSuccess(UserResult userResult) {
    	if (userResult != null && userResult.user != null) {
    		if (callback != null) {
        		callback.onSuccess(userResult);
        	}
    	} else {
    		// A missing result or user does not become an error, so the receiver must read a null
    		// success value as "no user".
    		if (callback != null) {
        		callback.onSuccess(null);
        	}
    	}
    }

	@Override
    public void onError(VolleyError error) {
    	if (callback != null) {
    		callback.onError(error);
    	}
    }
}
