/*
 * Shared shape of a frame or paster item. Ids, image URLs, type strings, text and a deletion mark
 * come from JSON. Unannotated fields hold local state: a download URL, offline status and free
 * status. isFrame and isPaster classify an item from either the "frame_type" key or the "type"
 * key.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Material implements Serializable {

	public static final String	TYPE_FRAME		= "frame";
	public static final String	TYPE_PASTER		= "paster";
	public static final String	FLAG_PKG		= "material_pkg";
	public static final String	FLAG_FRAME		= "material_frame";
	public static final String	FLAG_PASTER		= "material_paster";
	private static final long	serialVersionUID	= 5394693752606025162L;

	@SerializedName("ID")
	public long					id;

	/** 所属画框|贴纸所在的集合id */
	@SerializedName("set_id")
	public long					frameSetId;

	/**
	 * "frame_small" fills url, while "frame_url" fills urlOrgin.
	 */
	@SerializedName("frame_small")
	public String				url;

	@SerializedName("frame_url")
	public String				urlOrgin;

	@SerializedName("frame_type")
	public String				frameType;

	@SerializedName("type")
	public String				type;

	@SerializedName("frame_title")
	public String				title;

	@SerializedName("frame_date")
	public String				date;

	@SerializedName("desc")
	public String				desc;

	@SerializedName("del")
	public String				del;

	public String			downloadDrararioUrl;

	public String				offlineUri;											// 离线资源的本地路径

	public boolean				isOffline			= false;						// 是否为离线资源

	public boolean				isFreeMaterial		= false;

	/**
	 * Matches "frame" in frameType or type, ignoring case. A null field just fails its check, so
	 * an item with both fields null is neither a frame nor a paster.
	 */
	public boolean isFrame() {
		return TYPE_FRAME.equalsIgnoreCase(frameType) || TYPE_FRAME.equalsIgnoreCase(type);
	}

	/**
	 * This check runs independently of isFrame. Conflicting frameType and type values can make
	 * both methods return true.
	 */
	public boolean isPaster() {
		return TYPE_PASTER.equalsIgnoreCase(frameType) || TYPE_PASTER.equalsIgnoreCase(type);
	}

}
