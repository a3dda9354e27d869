/*
 * Carries the same approval, unlock and free-package keys as AppConfig in
 * BranchAppConfigRequestResult, without the advertising banner. Approved stays the raw int.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FreePackageSet implements Serializable {

	@SerializedName("approved")
	public int approved;

	@SerializedName("android_drarario")
	public String androidDrarario;

	@SerializedName("unlock_type")
	public String unlockType;

	@SerializedName("free_packages")
	public FreePackages freePackages;

}
