/*
 * List of Comment objects, the "data" array of CommentsResult.
 */
package com.drarario.daily.api.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Comments extends ArrayList<Comment> implements Serializable {

	private static final long	serialVersionUID	= 7087293764082878506L;

	public Comments() {
		super();
	}

}
