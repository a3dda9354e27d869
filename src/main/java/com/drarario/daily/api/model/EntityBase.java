/*
 * Base of every response envelope here. It carries the "error" status code, its message and an
 * optional popup link, and decides success from the code alone.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EntityBase implements Serializable {
	private static final long	serialVersionUID	= -3487424361834902459L;

	public EntityBase() {
	}

	@SerializedName("error")
	public int	respCode;

	/**
	 * Starts empty, because Gson builds the object through the no-arg constructor. A response
	 * without "error_msg" therefore still gives a non-null message.
	 */
	@SerializedName("error_msg")
	public String	respMsg = "";

	@SerializedName("pop")
	public UrlLink popup;

	/**
	 * 10000 marks success. Any other code is a failure, including 0 when "error" is missing.
	 */
	public boolean isSuccess() {
		return respCode == 10000;
	}

	public boolean hasPopup() {
		return popup != null;
	}
}
