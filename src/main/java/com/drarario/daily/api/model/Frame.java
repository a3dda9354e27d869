/*
 * Material subtype with no fields of its own, the element type of Frames.
 */
package com.drarario.daily.api.model;

public class Frame extends Material {
	private static final long	serialVersionUID	= -1076306460215623295L;

	public Frame() {
		super();
	}

}
