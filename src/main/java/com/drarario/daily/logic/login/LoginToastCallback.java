/*
 * Tells the user with a toast how a login attempt went. When the result carries data, it then
 * starts the follow-up user-info request through the manager, using the token that login returned.
 */
package com.drarario.daily.logic.login;

import com.android.volley.VolleyError;
import com.drarario.daily.AppContextHolder;
import com.drarario.daily.R;
import com.drarario.daily.ToastUtil;
import com.drarario.daily.api.callback.ApiCallback;
import com.drarario.daily.api.model.LoginResult;

class LoginToastCallback implements ApiCallback<LoginResult>{
	
	final LoginManager manager;
	
	LoginToastCallback(LoginManager manager) {
		this.manager = manager;
	}
	
	@Override
    public void onSuccess(LoginResult loginResult) {
    	// Success needs both a non-null result and non-null data; a null result or empty data
    	// shows the failure toast and ends the flow there.
    	if (loginResult != null && loginResult.data != null) {
    		ToastUtil.showToast(AppContextHolder.getContext().getString(R.string.s_login_succ));
    		manager.getCurrentUserInfo(loginResult.data.token);
    	} else {
    		ToastUtil.showToast(AppContextHolder.getContext().getString(R.string.s_login_fail));
    	}
    }

	@Override
    public void onError(VolleyError error) {
    	ToastUtil.showToast(AppContextHolder.getContext().getString(R.string.s_login_fail));
    }
}
