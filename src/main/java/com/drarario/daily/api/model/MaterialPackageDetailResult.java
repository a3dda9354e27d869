/*
 * Detail response. "data" holds the package record under "detail", its frames and pasters under
 * "list", and an md5 string kept separately from the one inside MaterialPackage.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

public class MaterialPackageDetailResult extends EntityBase {

	private static final long			serialVersionUID	= -4836904893801992599L;

	@SerializedName("data")
	public MaterialPackageDetail		data;

	public class MaterialPackageDetail {
		@SerializedName("detail")
		public MaterialPackage			materialPackage;

		@SerializedName("list")
		public MaterialPackageElement	materials;

		@SerializedName("md5")
		public String					md5;
	}
}
