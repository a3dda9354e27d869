/*
 * One comment as returned in JSON: its id, text and date string, the posting user's id, and the
 * author's avatar and name taken from the "post_author_*" keys.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Comment implements Serializable {

	private static final long	serialVersionUID	= -7943682474552005631L;

	public Comment() {
		super();
	}

	@SerializedName("comment_ID")
	public long id;

	@SerializedName("comment_content")
	public String content;

	@SerializedName("comment_date")
	public String date;

	@SerializedName("user_id")
	public long userId;

	@SerializedName("post_author_avatar")
	public String authorAtatar;

	@SerializedName("post_author_name")
	public String authorName;

}
