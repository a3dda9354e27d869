/*
 * List of MaterialPackage records, the "packages" array inside each MaterialPackageSet.
 */
package com.drarario.daily.api.model;

import java.util.ArrayList;

public class MaterialPackages extends ArrayList<MaterialPackage> {

	public MaterialPackages() {
		super();
	}

	private static final long	serialVersionUID	= -3785171125623029937L;

}
