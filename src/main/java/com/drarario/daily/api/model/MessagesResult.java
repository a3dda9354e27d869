/*
 * Message list response. "data" holds a "flag" string and the "message" array, which parses into
 * Messages; the flag stays a raw string.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

public class MessagesResult extends EntityBase {

	private static final long	serialVersionUID	= 2355431478001560946L;

	public MessagesResult() {
		super();
	}

	@SerializedName("data")
	public MessagesData				data;

	public class MessagesData {
		@SerializedName("flag")
		public String	flag;
		@SerializedName("message")
		public Messages	messages;
	}
}
