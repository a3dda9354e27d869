/*
 * Titled group of material packages, read from "title" and the "packages" array.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MaterialPackageSet implements Serializable {

	public MaterialPackageSet() {
		super();
	}

	private static final long		serialVersionUID	= 5742562857846275771L;

	@SerializedName("title")
	public String					title;

	@SerializedName("packages")
	public MaterialPackages			packages;

}
