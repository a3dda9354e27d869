/*
 * Tag id and name pair, plus three id constants for user photos, recommendations and an empty
 * code.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Tag implements Serializable {
	
	public static final long TAG_USER_PUBLISH_PHOTO = 8;
	
	public static final long TAG_RECOMMEND = -100;
	
	public static final long TAG_EMPTY_CODE = -1;
	
	@SerializedName("tag_id")
	public long tagId;

	@SerializedName("tag_name")
	public String tagName;
	
	/**
	 * Prints the id, a dash and the name, for example 12 - travel; a null name prints as null.
	 */
	@Override
	public String toString() {
		return   tagId + " - " + tagName;
	}
	
}
