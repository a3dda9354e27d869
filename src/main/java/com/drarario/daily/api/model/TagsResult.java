/*
 * Response object whose data key is parsed into a list of tags, on top of EntityBase.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

public class TagsResult extends EntityBase {
	
	private static final long serialVersionUID = -8864285259118103867L;
	
	@SerializedName("data")
	public Tags tags;

}
