/*
 * Wraps the object found under the prometheus key as an ExtraOption.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

public class PrometheusOptions {
	
	@SerializedName("prometheus")
	public ExtraOption extraOption;
	
}
