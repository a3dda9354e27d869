/*
 * Response object whose data key is parsed into a list of users, on top of EntityBase.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

public class UsersResult extends EntityBase {
	
	private static final long serialVersionUID = -7504819180057353776L;
	
	@SerializedName("data")
	public Users users;

}
