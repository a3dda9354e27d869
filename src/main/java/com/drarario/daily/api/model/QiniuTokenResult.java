/*
 * Response object whose data key is parsed into an upload token holder, on top of EntityBase.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

public class QiniuTokenResult extends EntityBase {
	
	private static final long serialVersionUID = 2277744658522315786L;
	
	@SerializedName("data")
	public QiniuToken token;

}
