/*
 * Feed response whose data holds a list of posts and an append string. hasTail, hasHead and
 * hasFlush each compare that string, ignoring case, with one of three constants, and each gives
 * false when data or append is missing.
 */
package com.drarario.daily.api.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class PostsResult extends EntityBase {
	
	private static final long serialVersionUID = 2363451507583592148L;
	
	@SerializedName("data")
	public PostsData data;
	
	/**
	 * The empty check stops null or blank append values before the comparison; for example Tail
	 * gives true.
	 */
	public boolean hasTail() {
		return ((null != data) && !TextUtils.isEmpty(data.append) && PostsData.TAIL.equalsIgnoreCase(data.append));
	}
	
	public boolean hasHead() {
		return ((null != data) && !TextUtils.isEmpty(data.append) && PostsData.HEAD.equalsIgnoreCase(data.append));
	}
	
	public boolean hasFlush() {
		return ((null != data) && !TextUtils.isEmpty(data.append) && PostsData.FLUSH.equalsIgnoreCase(data.append));
	}
	
	public class PostsData {
		
		public static final String FLUSH = "flush";
		public static final String HEAD = "head";
		public static final String TAIL = "tail";
		
		@SerializedName("posts")
		public Posts posts;
		
		@SerializedName("append")
		public String append;
		
	}

}
