/*
 * Holds the frames and pasters of one package. Both lists start empty, so a response missing
 * "frame" or "paster" leaves an empty list rather than null.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MaterialPackageElement implements Serializable {

	private static final long	serialVersionUID	= 5203744788566805052L;

	public MaterialPackageElement() {
		super();
	}

	@SerializedName("frame")
	public Frames	frames	= new Frames();

	@SerializedName("paster")
	public Pasters	pasters	= new Pasters();
}
