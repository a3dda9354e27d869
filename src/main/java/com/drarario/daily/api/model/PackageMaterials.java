/*
 * Pairs a material package with the materials that belong to it.
 */
package com.drarario.daily.api.model;

public class PackageMaterials {
	
	public MaterialPackage materialPackage;
	
	public Materials materials;
	
	/**
	 * True only when materials exists and is empty; a null materials object gives false, not true.
	 */
	public boolean isMaterialsEmpty() {
		return (null != materials && materials.isEmpty());
	}

}
