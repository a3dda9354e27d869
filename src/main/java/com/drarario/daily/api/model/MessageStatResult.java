/*
 * Response envelope whose "data" object parses into a MessageStat.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

public class MessageStatResult extends EntityBase {

	private static final long	serialVersionUID	= 9134602652732643912L;

	public MessageStatResult() {
		super();
	}

	@SerializedName("data")
	public MessageStat	stat;
}
