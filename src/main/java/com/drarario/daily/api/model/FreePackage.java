/*
 * Pairs a string package id with a numeric free_count value.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FreePackage implements Serializable {
	@SerializedName("ID")
	public String id;

	@SerializedName("free_count")
	public long freeCount;
}
