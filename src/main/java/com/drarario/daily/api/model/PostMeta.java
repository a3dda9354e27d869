/*
 * Light counters for one post, namely likes, comments and the liked flag, keyed by the post ID.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PostMeta implements Serializable {
	
	private static final long serialVersionUID = -5618302016753926423L;
	
	@SerializedName("ID")
	public long id;

	@SerializedName("like_count")
	public int likeCnt;
	
	@SerializedName("comment_count")
	public int commentCnt;
	
	/**
	 * Kept as a raw number; nothing in this class turns it into a boolean.
	 */
	@SerializedName("liked")
	public int liked;
	
}
