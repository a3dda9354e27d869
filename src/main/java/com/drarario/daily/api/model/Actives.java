/*
 * List subclass with Active elements, used as the "data" array of ActivesResult.
 */
package com.drarario.daily.api.model;

import java.util.ArrayList;

public class Actives extends ArrayList<Active> {
	public Actives() {
		super();
	}

	private static final long	serialVersionUID	= 8079713713406660085L;

}
