/*
 * OAuth token response from WeChat with open id, access and refresh tokens, lifetime and scope.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WeChatOauth implements Serializable {
	
	private static final long serialVersionUID = -3497060747231106344L;
    
	@SerializedName("openid")
	public String openid;
	
	@SerializedName("access_token")
	public String accessToken;
	
	/**
	 * Read as a number from the expires_in key; no unit conversion happens here.
	 */
	@SerializedName("expires_in")
	public long expiresIn;
	
	@SerializedName("refresh_token")
	public String refreshToken;
	
	@SerializedName("scope")
	public String scope;

	
	/**
	 * Lists all five fields in declaration order; null strings print as null.
	 */
	@Override
	public String toString() {
		return "WeChatOauth [openid=" + openid + ", accessToken="
				+ accessToken + ", expiresIn=" + expiresIn + ", refreshToken="
				+ refreshToken + ", scope=" + scope + "]";
	}

}
