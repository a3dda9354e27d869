/*
 * Holds one activity entry that Gson fills from JSON. The entry has an id, text, an image, an
 * ordering number, a post count, and an optional list of linked materials read from the "links"
 * key.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Active implements Serializable {
	private static final long	serialVersionUID	= 2337202565949065359L;

	@SerializedName("ID")
	public long					id;

	@SerializedName("desc")
	public String				desc;

	@SerializedName("title")
	public String				title;

	@SerializedName("img")
	public String				img;

	@SerializedName("order")
	public int					order;

	@SerializedName("posts_num")
	public int					postsnum;

	@SerializedName("links")
	public ActiveMaterials		activeMaterials;

	/**
	 * Returns false when "links" was absent, which leaves the field null, and also when it arrived
	 * as an empty list. Callers should iterate activeMaterials only after this returns true.
	 */
	public boolean hasMaterials() {
		return activeMaterials != null && !activeMaterials.isEmpty();
	}
}
