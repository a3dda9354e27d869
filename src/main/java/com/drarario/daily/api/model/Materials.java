/*
 * List of base Material items, the "data" array of MaterialsResult.
 */
package com.drarario.daily.api.model;

import java.util.ArrayList;

public class Materials extends ArrayList<Material> {
	private static final long	serialVersionUID	= 4045326581699205420L;

	public Materials() {
		super();
	}

}
