/*
 * Level number plus a progress pair, molecular over denominator, that User.getLevelText joins as
 * a/b.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserLevel implements Serializable {
	
	private static final long serialVersionUID = -3743697437457576871L;
	
	@SerializedName("level")
	public int level;
	
	@SerializedName("molecular")
	public int molecular;
	
	@SerializedName("denominator")
	public int denominator;
	
}
