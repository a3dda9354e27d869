/*
 * Response envelope whose "data" parses into AppConfig, which holds unlock settings, an approval
 * flag, an advertising banner and free packages.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

public class BranchAppConfigRequestResult extends EntityBase {

	/**
	 * Values of AppConfig.approved. A missing "approved" key leaves the int at 0, which reads as
	 * APPROVE_DOING.
	 */
	public static final int APPROVE_DOING = 0;
	public static final int APPROVE_DONE = 1;

	public BranchAppConfigRequestResult() {
		super();
	}

	@SerializedName("data")
	public AppConfig data;

	public class AppConfig {

		@SerializedName("android_drarario")
		public String androidDrarario;

		@SerializedName("unlock_type")
		public String unlockType;

		@SerializedName("approved")
		public int approved;

		@SerializedName("advertising_banner")
		public PictureLinks advertisingBanner;

		@SerializedName("free_packages")
		public FreePackages freePackages;

		/**
		 * True only for APPROVE_DONE (1); 0 and every other number give false.
		 */
		public boolean isApproved() {
			return (APPROVE_DONE == approved);
		}
	}

}
