/*
 * One permission entry with a numeric id and its text, as listed inside a UserRole.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserPermission implements Serializable {
	
	private static final long serialVersionUID = -5603913519916728159L;
	
	@SerializedName("id")
	public int id;
	
	@SerializedName("text")
	public String text;

}
