/*
 * Update notice with a version string, a news text and a link, each read from the key of the same
 * name.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

public class UpdateInfo {
	
    @SerializedName("version")
    public String version;
    
    @SerializedName("news")
    public String news;
    
    @SerializedName("url")
    public String url;

}
