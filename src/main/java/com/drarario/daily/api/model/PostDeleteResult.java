/*
 * Delete response that extends BooleanResult, with its data key carrying the id of the removed
 * post.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

public class PostDeleteResult extends BooleanResult {
	
	private static final long serialVersionUID = -2413679486800506695L;
	
	@SerializedName("data")
	public PostDeleteData data;
	
	/**
	 * Non-static inner class, so each instance belongs to an enclosing PostDeleteResult.
	 */
	public class PostDeleteData {
		
		@SerializedName("post_id")
		public long postId;
		
	}

}
