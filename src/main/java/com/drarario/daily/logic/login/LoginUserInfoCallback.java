/*
 * Finishes login once the user-info request returns. The login dialog is dismissed whatever the
 * outcome, and a returned user is stamped with the login token and handed to the shared
 * LoginManager as the logged-in user.
 */
package com.drarario.daily.logic.login;

import com.android.volley.VolleyError;
import com.drarario.daily.api.callback.ApiCallback;
import com.drarario.daily.api.model.User;
import com.drarario.daily.api.model.UserResult;

class LoginUserInfoCallback implements ApiCallback<UserResult> {
	
	final LoginManager manager;
	final String token;
	
	LoginUserInfoCallback(LoginManager manager, String token) {
		this.manager = manager;
		this.token = token;
	}
	
	@Override
	public void onSuccess(UserResult userResult) {
		manager.dismissLoginDialog();
		if (userResult == null || userResult.user == null) {
			return;
		}
		
		User newUser = userResult.user;
		newUser.signature = token;
		
		LoginManager.getInstance().onLoginSuccess(newUser);
	}
	
	@Override
	public void onError(VolleyError volleyError) {
		manager.dismissLoginDialog();
	}
}
