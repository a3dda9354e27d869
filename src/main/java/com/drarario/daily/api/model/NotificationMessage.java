/*
 * Holds one notification parsed by Gson from JSON, linking the acting user and the related post,
 * with its kind in type.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

public class NotificationMessage {
	
	/**
	 * Known values for type; the field is a plain string, so other values can still arrive and
	 * match none of these.
	 */
	public static final String COMMENT = "comment";
	public static final String FOLLOW = "follow";
	public static final String LIKE = "like";
	
	@SerializedName("message_id")
	public long messageId;
	
	@SerializedName("type")
	public String type;
	
	@SerializedName("time")
	public String time;

	@SerializedName("content")
	public String content;
	
	@SerializedName("user")
	public User user;
	
	@SerializedName("post")
	public Post post;

}
