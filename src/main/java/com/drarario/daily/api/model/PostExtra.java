/*
 * Extra media metadata for a post, such as duration, first frame, direct link and image list.
 * isValid accepts only a positive id with a type that is neither article nor photo or image;
 * isPhotoType reports the photo or image case alone. Type checks ignore case.
 */
package com.drarario.daily.api.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PostExtra implements Serializable {
	
	
	private static final long serialVersionUID = 4136808277386211660L;
	
	@SerializedName("post_id")
	public long id;
	
	@SerializedName("duration")
	public String duration;//视频时长
	
	@SerializedName("frame")
	public String frame;//video first frame
	
	@SerializedName("type")
	public String type;
	
	@SerializedName("direct_link")
	public String directUrl;
	
	@SerializedName("images")
	public ArrayList<String> images;
	

	/**
	 * Example: id 5 with type video gives true; id 5 with Article or image, id 0 with any type, or
	 * an empty type give false.
	 */
	public boolean isValid() {
		boolean isValid = true;

		boolean typeEmpty = TextUtils.isEmpty(type);
		boolean hasId = (id > 0);
		boolean articleType = false;
		if(!typeEmpty) {
			articleType = Post.TYPE_ARTICLE.equalsIgnoreCase(type);
		}
		boolean photoType = false;
		if(!typeEmpty) {
			photoType = (Post.TYPE_PHOTO.equalsIgnoreCase(type) || Post.TYPE_PHOTO_IMAGE.equalsIgnoreCase(type));
		}
		// Tests run in order: id not positive, then empty type, then article, then photo or image;
		// the first that holds makes the result false.
		isValid = (!hasId ? false : (typeEmpty ? false : 
			(articleType ? false : (photoType ? false : true))));
		return isValid;
	}
	
	public boolean isPhotoType() {
		boolean isPhotoType = false;
		boolean typeEmpty = TextUtils.isEmpty(type);
		if(!typeEmpty) {
			isPhotoType = (Post.TYPE_PHOTO.equalsIgnoreCase(type) || Post.TYPE_PHOTO_IMAGE.equalsIgnoreCase(type));
		}
		// An empty type keeps this false; otherwise it keeps the photo or image match found above.
		isPhotoType = (typeEmpty ? false : (isPhotoType ? true : false));
		return isPhotoType;
	}
	
}
