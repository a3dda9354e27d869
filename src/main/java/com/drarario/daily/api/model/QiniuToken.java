/*
 * Holds an upload token read from the token key into uploadToken.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

public class QiniuToken {

	@SerializedName("token")
	public String uploadToken;
}
