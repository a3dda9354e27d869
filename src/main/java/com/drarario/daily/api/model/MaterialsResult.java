/*
 * Response envelope whose "data" array parses into Materials, typed as the base Material rather
 * than as Frame or Paster.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

public class MaterialsResult extends EntityBase {

	private static final long	serialVersionUID	= -1424887805323183563L;

	public MaterialsResult() {
		super();
	}

	@SerializedName("data")
	public Materials	materials;
}
