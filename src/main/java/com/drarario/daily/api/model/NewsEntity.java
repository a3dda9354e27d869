package com.drarario.daily.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯列表的一条新闻
 */
public class NewsEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String source;
	private int commentCount;
	private String publishTime;
	private List<String> picList;
	private boolean largeMode;
	private int newsType;
	private boolean markFlag;
	private String summary;
	private String local;
	private String comment;
	private boolean readStatus;

	public String getTitle() {
		return title;
	}

	public String getSource() {
		return source;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public List<String> getPicList() {
		return picList;
	}

	public boolean isLargeMode() {
		return largeMode;
	}

	public int getNewsType() {
		return newsType;
	}

	public boolean getMarkFlag() {
		return markFlag;
	}

	public String getSummary() {
		return summary;
	}

	public String getLocal() {
		return local;
	}

	public String getComment() {
		return comment;
	}

	public boolean getReadStatus() {
		return readStatus;
	}
}
