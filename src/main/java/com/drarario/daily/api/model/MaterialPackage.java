/*
 * Material package record. Id, title, description, author and cover come from JSON. The other
 * fields are local state: the download URL, progress, md5, and flags for recommended, offline,
 * free, header and drawable-backed packages.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MaterialPackage implements Serializable {

	/**
	 * The negative constants are states, not amounts. SUCCESSED_PROGRESS is 100, so progress
	 * values from 0 to 100 never collide with them.
	 */
	public static final int		WAITING_PROGRESS	= -1;
	public static final int		FAILED_PROGRESS		= -2;
	public static final int		INITED_PROGRESS		= -3;
	public static final int		SUCCESSED_PROGRESS	= 100;
	private static final long	serialVersionUID	= -5618302016753926423L;

	@SerializedName("ID")
	public String				idUK;

	@SerializedName("title")
	public String				title;

	@SerializedName("desc")
	public String				desc;

	@SerializedName("author")
	public String				author;

	@SerializedName("cover")
	public String				cover;

	public String				date;

	/** 待下载的url */
	public String				androidDownLoad;

	public boolean				hasUpdated			= false;

	/**
	 * Starts at INITED_PROGRESS (-3). It is a double so that fractional progress fits.
	 */
	public double				progress			= INITED_PROGRESS;

	/** 该素材包的md5码 */
	public String				md5;

	// 本地的私有字段
	/** 是否为【推荐】 */
	public boolean				isRecommendPackage	= false;

	/** 是否为离线包 */
	public boolean				isOfflinePackage	= false;

	public boolean				isFreePackage 		= false;

	public long					freeCount 			= 0;

	public int					isApproved;

	public String				materialPackageTitle;

	/** 是否在headerView上显示 */
	public boolean				showMaterialPackageHeader;

	public boolean				isDrawablePackage 	= false;
	
	/** 一个图片资源对应的drawable的resid */
	public int					drawablePackageResId;
}
