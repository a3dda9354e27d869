/*
 * Picture entry with an image address, a general link and a separate Android link.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

public class PictureLinks {
	
	@SerializedName("img")
	public String image;
	
	@SerializedName("url")
	public String url;
	
	@SerializedName("url_android")
	public String urlAndroid;

}
