/*
 * Response envelope whose "data" object parses into an ExpExchange.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

public class ExpExchangeResult extends EntityBase {

	public ExpExchangeResult() {
		super();
	}

	@SerializedName("data")
	public ExpExchange expExchange;
}
