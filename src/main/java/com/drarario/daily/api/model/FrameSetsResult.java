/*
 * Response envelope whose "data" array parses into FrameSets, each of which is a titled Frames
 * list.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

public class FrameSetsResult extends EntityBase {
	public FrameSetsResult() {
		super();
	}

	private static final long	serialVersionUID	= 2355431478001560946L;

	@SerializedName("data")
	public FrameSets frameSets;

}
