package com.drarario.daily.logic.camera.model;

import java.util.ArrayList;

/**
 * 一个相册(MediaStore 的 bucket)及其照片
 */
public class Album {

	private final String name;
	private final int sortIndex;
	private final ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();

	public Album(String name, int sortIndex) {
		this.name = name;
		this.sortIndex = sortIndex;
	}

	public String getName() {
		return name;
	}

	/**
	 * 相机拍摄的相册排在前面
	 */
	public int getSortIndex() {
		return sortIndex;
	}

	public ArrayList<PhotoItem> getPhotos() {
		return photos;
	}

	public int getPhotoCount() {
		return photos.size();
	}
}
