/*
 * Four numeric settings whose JSON keys differ from the field names. "frequency" fills maxCount,
 * "sleep" fills intervalInited and "interval" fills intervalValid; only "duration" keeps its own
 * name.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExtraOption implements Serializable {

	private static final long	serialVersionUID	= -4408808438403724572L;

	@SerializedName("frequency")
	public int maxCount;

	@SerializedName("duration")
	public long duration;

	@SerializedName("sleep")
	public long intervalInited;

	@SerializedName("interval")
	public long intervalValid;

}
