/*
 * Response envelope whose "data" array parses into MaterialPackageSets, each of which holds titled
 * MaterialPackages.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

public class MaterialPackageSetsResult extends EntityBase {

	private static final long		serialVersionUID	= 2355431478001560946L;

	public MaterialPackageSetsResult() {
		super();
	}

	@SerializedName("data")
	public MaterialPackageSets	packageSets;
}
