/*
 * Gson model of a topic with cover, description, follower and work counts, and the viewer's
 * following flag. It implements Serializable, so instances can be stored or passed as a whole.
 */
package com.drarario.daily.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Topic implements Serializable {
	
	private static final long serialVersionUID = 6605472268390983024L;
	
	/** 标签ID */
	@SerializedName("term_id")
	public long id;
	
	/** 标签名 */
	@SerializedName("name")
	public String name;
	
	/** 标签的封面:大 */
	@SerializedName("cover")
	public String cover;
	
	/** 标签的描述 */
	@SerializedName("description")
	public String desc;
	
	/** 关注该标签的用户数 */
	@SerializedName("follow_num")
	public int followCnt;
	
	/** 该标签的作品数（participation） */
	@SerializedName("count")
	public int count;
	
	/** 0：未关注 1：关注 */
	@SerializedName("following")
	public int following;
	
	
	/**
	 * Only exactly 1 counts as following; 0, a missing key or any other number give false.
	 */
	public boolean isFollowing() {
		return following == 1;
	}

}
