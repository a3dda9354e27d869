/*
 * Titled group of pasters. As in FrameSet, the "sets" key holds the item list itself.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PasterSet implements Serializable {

	private static final long	serialVersionUID	= -290693524070100507L;

	public PasterSet() {
		super();
	}

	@SerializedName("title")
	public String	title;
	@SerializedName("sets")
	public Pasters	pasters;
}
