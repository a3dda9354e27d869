/*
 * Response envelope whose "data" object parses into a single Active, next to the status fields
 * inherited from EntityBase.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

public class ActiveResult extends EntityBase {

	private static final long	serialVersionUID	= -8809555210649391563L;

	public ActiveResult() {
		super();
	}

	@SerializedName("data")
	public Active	active;
}
