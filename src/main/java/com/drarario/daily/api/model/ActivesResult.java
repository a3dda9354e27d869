/*
 * Response envelope whose "data" array parses into Actives, with the status fields from
 * EntityBase.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

public class ActivesResult extends EntityBase {

	private static final long	serialVersionUID	= 4976507402055474388L;

	public ActivesResult() {
		super();
	}

	@SerializedName("data")
	public Actives	actives;

}
