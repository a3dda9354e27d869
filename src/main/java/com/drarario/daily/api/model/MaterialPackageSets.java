/*
 * List of MaterialPackageSet groups, the "data" array of MaterialPackageSetsResult.
 */
package com.drarario.daily.api.model;

import java.util.ArrayList;

public class MaterialPackageSets extends ArrayList<MaterialPackageSet> {
	private static final long	serialVersionUID	= -4634753358903849671L;

	public MaterialPackageSets() {
		super();
	}

}
