/*
 * Search payload with matching topics under the tag key and users under the user key.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Search implements Serializable {
	
	private static final long serialVersionUID = -3009481227425126880L;
	
	/**
	 * Starts as an empty list, so a response without this key leaves an empty list instead of
	 * null.
	 */
	@SerializedName("tag")
	public Topics topics = new Topics();
	
	@SerializedName("user")
	public Users users = new Users();

}
