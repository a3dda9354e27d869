/*
 * Search response that extends EntityBase, with toObjects merging users and topics into one
 * Objects list.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

public class SearchResult extends EntityBase {
	
	private static final long serialVersionUID = 903049785607189967L;
	
	@SerializedName("data")
	public Search search;
	
	
	/**
	 * Users are added first, then topics; null or empty parts are skipped, so a missing search
	 * gives an empty list.
	 */
	public Objects toObjects() {
		Objects objects = new Objects();
		if(null != search) {
			if(null != search.users && !search.users.isEmpty()) objects.addAll(search.users);
			if(null != search.topics && !search.topics.isEmpty()) objects.addAll(search.topics);
		}
		return objects;
	}

}
