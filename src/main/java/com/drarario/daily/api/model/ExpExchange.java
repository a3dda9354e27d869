/*
 * User data returned inside ExpExchangeResult: id, display name, avatar, login type, the two
 * integer counts "exp" and "rexp", and a UserLevel.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExpExchange implements Serializable {

	public ExpExchange() {
		super();
	}

	@SerializedName("ID")
	public long id;

	@SerializedName("display_name")
	public String displayName;

	@SerializedName("avatar")
	public String	avatar;

	@SerializedName("login_type")
	public String loginType;

	@SerializedName("exp")
	public int exp;

	@SerializedName("rexp")
	public int rexp;

	@SerializedName("level")
	public UserLevel level;
}
