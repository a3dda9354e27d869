/*
 * Response whose payload sits under "result" rather than "data", parsed as a general Number.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

public class NumberResult extends EntityBase {

	public NumberResult() {
		super();
	}

	private static final long	serialVersionUID	= -3902552998875594313L;

	@SerializedName("result")
	public Number result;
}
