/*
 * Response envelope whose "data" array parses directly into a flat Frames list.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

public class FramesResult extends EntityBase {
	public FramesResult() {
		super();
	}

	private static final long	serialVersionUID	= 2355431478001560946L;

	@SerializedName("data")
	public Frames frames;
}
