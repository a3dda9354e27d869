/*
 * Login response whose "data" object carries the "session" string, stored as LoginData.token.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

public class LoginResult extends EntityBase {

	private static final long	serialVersionUID	= 7678798541634654937L;

	public LoginResult() {
		super();
	}

	@SerializedName("data")
	public LoginData data;

	public class LoginData {
		@SerializedName("session")
		public String token;
	}
}
