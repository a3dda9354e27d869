/*
 * Gson-mapped link config in which the JSON key "bg" fills content and "paster" fills ids.
 * fromJson returns null for malformed JSON, after printing the exception. fromIds builds an
 * instance holding only ids, or returns null for null or empty input. Both predicates simply test
 * for a non-empty string.
 */
package com.drarario.daily.ui;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FSLinkConfig implements Serializable {

	private static final long serialVersionUID = -6483294067755499375L;
	
	@SerializedName("bg")
	public String content;

	@SerializedName("paster")
	public String ids;


	public boolean needsResolve() {
		return !TextUtils.isEmpty(content);
	}

	public boolean hasMaterialIds() {
		return !TextUtils.isEmpty(ids);
	}

	public static FSLinkConfig fromJson(String json) {
		FSLinkConfig config = null;
		try {
			config = new Gson().fromJson(json, FSLinkConfig.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return config;
	}

	public static FSLinkConfig fromIds(String ids) {
		FSLinkConfig config = null;
		if (!TextUtils.isEmpty(ids)) {
			try {
				config = new FSLinkConfig();
				config.ids = ids;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return config;
	}

}
