/*
 * Role entry with its own id, a rolesId, and the permissions read from the resoutcesList key.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserRole implements Serializable {
	
	private static final long serialVersionUID = -4128437205323396860L;
	
	@SerializedName("id")
	public int id;
	
	@SerializedName("rolesId")
	public int rolesId;
	
	/**
	 * The JSON key must stay spelled exactly as written for Gson to fill this field.
	 */
	@SerializedName("resoutcesList")
	public UserPermissions permissions;
	
}
