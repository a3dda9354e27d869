/*
 * An image and URL pair filled by Gson; each one is an entry in the "links" list of an Active.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActiveMaterial implements Serializable {

	private static final long	serialVersionUID	= 6798896033300327710L;

	public ActiveMaterial() {
	}

	@SerializedName("img")
	public String	img;

	@SerializedName("url")
	public String	url;
}
