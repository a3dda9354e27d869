/*
 * Response object whose data key is parsed into a list of material packages.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

public class RecommendPackagesResult extends EntityBase {
	
	@SerializedName("data")
	public MaterialPackages packages;

}
