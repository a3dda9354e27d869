/*
 * Material subtype with no fields of its own, the element type of Pasters.
 */
package com.drarario.daily.api.model;

public class Paster extends Material {

	private static final long	serialVersionUID	= 4411177202158745565L;

	public Paster() {
		super();
	}
}
