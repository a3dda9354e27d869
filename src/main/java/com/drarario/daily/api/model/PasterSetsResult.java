/*
 * Response envelope whose "data" array parses into PasterSets, each of which is a titled Pasters
 * list.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

public class PasterSetsResult extends EntityBase {

	private static final long	serialVersionUID	= -3517199373851268077L;

	public PasterSetsResult() {
		super();
	}

	@SerializedName("data")
	public PasterSets	pasterSets;

}
