/*
 * Response envelope whose "data" array parses into Comments, with the EntityBase status fields.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

public class CommentsResult extends EntityBase {

	private static final long	serialVersionUID	= -1174771467705245344L;

	public CommentsResult() {
		super();
	}

	@SerializedName("data")
	public Comments	comments;
}
