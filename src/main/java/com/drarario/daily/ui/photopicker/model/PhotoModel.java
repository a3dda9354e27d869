package com.drarario.daily.ui.photopicker.model;

import java.io.Serializable;

/**
 * 预览中的一张图片
 */
public class PhotoModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String originalPath;

	public PhotoModel(String originalPath) {
		this.originalPath = originalPath;
	}

	public String getOriginalPath() {
		return originalPath;
	}
}
