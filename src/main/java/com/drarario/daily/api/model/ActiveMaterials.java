/*
 * Named list type for an Active's "links", so Gson can read the element type ActiveMaterial from
 * the generic superclass.
 */
package com.drarario.daily.api.model;

import java.util.ArrayList;

public class ActiveMaterials extends ArrayList<ActiveMaterial> {
	public ActiveMaterials() {
		super();
	}

	private static final long	serialVersionUID	= 8776169704358319841L;
}
