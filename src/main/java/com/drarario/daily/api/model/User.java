/*
 * Profile of a user: identity, login type, level with progress, experience values, social counters
 * and whether the viewer follows them. Level getters read through the nested UserLevel and fall
 * back to 0 when it is missing.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {
	
	private static final long serialVersionUID = 1411813528868139709L;
	
	@SerializedName("ID")
	public long id;
	
	@SerializedName("display_name")
	public String displayName;
	
	@SerializedName("avatar")
	public String avatar;
	
	/**
	 * Has no SerializedName, so Gson fills it only from a key named signature; it starts non-null.
	 */
	public String signature = "";
	
	@SerializedName("login_type")
	public String loginType;
	
	@SerializedName("user_registered")
	public int registered;
	
	@SerializedName("level")
	public UserLevel level;
	
	@SerializedName("exp")
	public int exp;
	
	@SerializedName("rexp")
	public int rexp;
	
	@SerializedName("fans_count")
	public int fansCnt;
	
	@SerializedName("follow_count")
	public int followCnt;
	
	@SerializedName("like_count")
	public int likeCnt;
	
	@SerializedName("post_count")
	public int postCnt;
	
	@SerializedName("follow_tag_count")
	public int followTagCnt;
	
	@SerializedName("follow_user_count")
	public int followUserCnt;
	
	/**
	 * Read by isFollowing, where only 1 counts as following.
	 */
	@SerializedName("following")
	public int following;

	
	public boolean isFollowing() {
		return following == 1;
	}
	
	/**
	 * True only for a positive rexp; zero or a negative value mean none.
	 */
	public boolean hasRexp() {
		return (rexp > 0);
	}
	
	public int getLevel() {
		return null == level ? 0 : level.level;
	}
	
	public int getMolecular() {
		return null == level ? 0 : level.molecular;
	}
	
	public int getDenominator() {
		return null == level ? 0 : level.denominator;
	}
	
	/**
	 * Joins the progress as molecular/denominator, for example 30 and 100 give 30/100; a missing
	 * level gives 0/0.
	 */
	public String getLevelText() {
		return null == level ? "0/0" : level.molecular + "/" + level.denominator;
	}
}
