/*
 * Response envelope whose "data" object parses into a FreePackageSet.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

public class FreePackageSetResult extends EntityBase {

	@SerializedName("data")
	public FreePackageSet freePackageSet;
}
