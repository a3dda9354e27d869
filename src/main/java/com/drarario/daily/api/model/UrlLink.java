/*
 * Link with a type string and an address; isUrlType checks whether the type is url.
 */
package com.drarario.daily.api.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class UrlLink {
	
	public static final String URL = "url";
	
	@SerializedName("type")
	public String type;
	
	@SerializedName("url")
	public String url;
	
	/**
	 * A null or empty type gives false; URL or Url also match because case is ignored.
	 */
	public boolean isUrlType() {
		return (!TextUtils.isEmpty(type) && URL.equalsIgnoreCase(type));
	}
	
}
