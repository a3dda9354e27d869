package com.drarario.daily.logic.camera.model;

import java.io.Serializable;

/**
 * 文字气泡素材(drawable), selected 为工具栏中的选中状态
 */
public class StickerResource implements Serializable {

	private static final long serialVersionUID = 1L;

	public int resourceId;
	public boolean selected;

	public StickerResource(int resourceId) {
		this.resourceId = resourceId;
	}
}
