/*
 * Response envelope for banners: "data" holds a "list" of Banner entries and one Size at the data
 * level rather than one per banner. Banner keeps order, pos and date as raw strings, so any
 * numeric or date handling happens in the caller.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BannersResult extends EntityBase {

	private static final long	serialVersionUID	= 7240766496327920653L;

	public BannersResult() {
		super();
	}

	@SerializedName("data")
	public BannersData data;

	public class BannersData {
		@SerializedName("list")
		public ArrayList<Banner>	banners;
		@SerializedName("size")
		public Size					size;
	}

	public class Banner implements Serializable {
		private static final long	serialVersionUID	= -2709518716986302206L;
		@SerializedName("ID")
		public long					id;
		@SerializedName("img")
		public String				image;
		@SerializedName("title")
		public String				title;
		@SerializedName("url")
		public String				url;
		/**
		 * Order arrives as a String here, unlike the int order field of Active.
		 */
		@SerializedName("order")
		public String				order;
		@SerializedName("pos")
		public String				pos;
		@SerializedName("date")
		public String				date;
	}

	public class Size implements Serializable {
		private static final long	serialVersionUID	= 2593203143997574116L;
		@SerializedName("width")
		public int					width;
		@SerializedName("height")
		public int					height;
	}
}
