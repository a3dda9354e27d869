/*
 * Gson model of one feed post: author, title and excerpt, three image sizes with dimensions,
 * counters, share links, and optional activity and media metadata. Type strings are compared
 * ignoring case, and isPhoto accepts both the photo and the image value. It implements
 * Serializable, so instances can be stored or passed as a whole.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Post implements Serializable {
	
	public static final String TYPE_VIDEO = "video";
	public static final String TYPE_ALBUM = "album";
	public static final String TYPE_ARTICLE = "article";
	public static final String TYPE_PHOTO = "photo";
	public static final String TYPE_PHOTO_IMAGE = "image";
	public static final String TYPE_MUSIC = "music";
	public static final String TYPE_GIF = "gif";
	
	/**
	 * Type value outside the content kinds above; no method in this class checks for it.
	 */
	public static final String TYPE_PULL_DOWN_LOADMORE = "pull_down_more";
	
	private static final long serialVersionUID = -6392062715827094376L;
	
	@SerializedName("ID")
	public long id;
	
	@SerializedName("tag_id")
	public int tagId;
	
	@SerializedName("post_type")
	public String type;
	
	@SerializedName("post_author_id")
	public long authorId;
	
	@SerializedName("post_author_name")
	public String authorName;
	
	@SerializedName("post_author_avatar")
	public String authorAvatar;
	
	@SerializedName("post_title")
	public String title;
	
	@SerializedName("post_excerpt")
	public String excerpt;
	
	@SerializedName("post_image")
	public String image;
	
	@SerializedName("post_image_medium")
	public String imageMedium;
	
	@SerializedName("post_image_small")
	public String imageSmall;
	
	@SerializedName("image_height")
	public int imageHeight;
	
	@SerializedName("image_width")
	public int imageWidth;
	
	@SerializedName("post_date")
	public String date;
	/**
	 * Has no SerializedName, so Gson fills it only from a key spelled dateMills; otherwise it
	 * stays 0 and is not derived from date here.
	 */
	public long dateMills;
	
	@SerializedName("like_count")
	public int likeCnt;
	
	@SerializedName("comment_count")
	public int commentCnt;
	
	@SerializedName("tag")
	public String tagName;
	
	@SerializedName("post_url")
	public String url;
	
	@SerializedName("share_url")
	public String shareUrl;
	
	@SerializedName("tactics")
	public String tactics;
	
	/**
	 * Only 1 means liked in isLiked; 0, a missing key or any other number read as not liked.
	 */
	@SerializedName("liked")
	public int liked;
	
	@SerializedName("activity")
	public Active active;
	
	@SerializedName("meta")
	public PostExtra metaExtra;
	
	public boolean isLiked() {
		return 1 == liked;
	}
	
	/**
	 * The constants are the receivers, so a null type gives false instead of throwing; PHOTO or
	 * Image also match.
	 */
	public boolean isPhoto() {
		return (TYPE_PHOTO.equalsIgnoreCase(type) || TYPE_PHOTO_IMAGE.equalsIgnoreCase(type));
	}

	/**
	 * Needs an activity object with a positive id; an object whose id is 0 counts the same as no
	 * activity.
	 */
	public boolean hasActive() {
		return (null != active && active.id > 0);
	}
	
	/**
	 * Has no SerializedName, so it is set only by a key named isStickTop or by code, and defaults
	 * to false.
	 */
	public boolean isStickTop;

	public boolean isStickTop() {
		return isStickTop;
	}

}
