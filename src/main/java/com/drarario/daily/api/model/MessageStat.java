/*
 * Message summary: "news_num" fills count and "avatar" gives the user's avatar string.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageStat implements Serializable {

	private static final long	serialVersionUID	= -6952642221348003840L;

	public MessageStat() {
		super();
	}

	@SerializedName("news_num")
	public int count;

	@SerializedName("avatar")
	public String userAvatar;
}
