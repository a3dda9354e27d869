/*
 * Response envelope whose "data" object parses into a PrometheusOptions value.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

public class OptionResult extends EntityBase {

	public OptionResult() {
		super();
	}

	private static final long		serialVersionUID	= -403201004717154002L;

	@SerializedName("data")
	public PrometheusOptions	option;
}
