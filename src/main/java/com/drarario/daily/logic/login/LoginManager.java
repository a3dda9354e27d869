package com.drarario.daily.logic.login;

import com.drarario.daily.api.ApiRequests;
import com.drarario.daily.api.callback.ApiCallback;
import com.drarario.daily.api.model.User;
import com.drarario.daily.cache.ConfigCache;
import com.drarario.daily.util.Logger;
import com.drarario.daily.util.StringUtils;

/**
 * 登录状态, 当前用户的signature即接口的token(s)
 */
public class LoginManager {

	public static final String TAG = LoginManager.class.getSimpleName();

	private static LoginManager instance;

	private User currentUser;

	public static LoginManager getInstance() {
		if (instance == null) {
			synchronized (LoginManager.class) {
				if (instance == null) {
					instance = new LoginManager();
				}
			}
		}
		return instance;
	}

	private LoginManager() {
		currentUser = ConfigCache.getInstance().getUser();
	}

	public String getToken() {
		return currentUser == null || currentUser.signature == null ? "" : currentUser.signature;
	}

	public boolean isLoggedIn() {
		return !StringUtils.isEmpty(getToken());
	}

	public void setCurrentUser(User user) {
		this.currentUser = user;
	}

	/**
	 * 第三方登录: 登录结果提示, 再取用户信息并保存
	 */
	public void login(String type, String accessToken, String uid) {
		ApiRequests.loginUser(type, accessToken, uid, new LoginResponseCallback(this, new LoginToastCallback(this)));
	}

	public void getCurrentUserInfo(String token) {
		ApiRequests.getUserInfo(token, 0, new LoginUserInfoCallback(this, token));
	}

	public void getUserInfo(long uid, ApiCallback callback) {
		ApiRequests.getUserInfo(getToken(), uid, new UserInfoForwardCallback(this, callback));
	}

	public void onLoginSuccess(User user) {
		Logger.debug(TAG, "onLoginSuccess -> " + user.displayName);
		setCurrentUser(user);
		ConfigCache.getInstance().saveUser(user);
	}

	public void dismissLoginDialog() {
		// 登录界面由第三方SDK提供, 这里没有对话框
	}
}
