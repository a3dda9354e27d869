/*
 * List subclass whose elements are typed only as Object.
 */
package com.drarario.daily.api.model;

import java.util.ArrayList;

public class Objects extends ArrayList<Object> {

	private static final long	serialVersionUID	= -8968782708677522580L;

	public Objects() {
		super();
	}
}
