/*
 * Refreshes the stored user after a user-info request. A returned user gets the token copied onto
 * it, becomes the manager's current user and is saved to ConfigCache.
 */
package com.drarario.daily.logic.login;

import com.android.volley.VolleyError;
import com.drarario.daily.R;
import com.drarario.daily.ToastUtil;
import com.drarario.daily.api.callback.ApiCallback;
import com.drarario.daily.api.model.UserResult;
import com.drarario.daily.cache.ConfigCache;

class UserRefreshCallback implements ApiCallback<UserResult>{
	
	final LoginManager manager;
	final String token;
	final boolean debug;
	
	UserRefreshCallback(LoginManager manager, String token, boolean debug) {
		this.manager = manager;
		this.token = token;
		this.debug = debug;
	}
	
	@Override
    public void onSuccess(UserResult userResult) {
    	if (userResult != null && userResult.user != null) {
    		userResult.user.signature = token;
    		manager.setCurrentUser(userResult.user);
    		ConfigCache.getInstance().saveUser(userResult.user);
    		// Only when the debug flag is set does the refresh also run the full login-success
    		// path and show the debug success toast.
    		if (debug) {
    			LoginManager.getInstance().onLoginSuccess(userResult.user);
    			ToastUtil.showToast(R.string.s_dialog_login_result_success_debug);
    		}
    	}
    }
	
    @Override
    public void onError(VolleyError error) {
    }
}
