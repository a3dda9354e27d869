package com.drarario.daily.logic.camera.model;

import com.drarario.daily.api.model.Material;

/**
 * 应用自带的drawable素材
 */
public class Resource extends Material {

	private static final long serialVersionUID = 1L;

	public int drawableResId;
	public String drawableResName;

	public Resource(int drawableResId) {
		this.drawableResId = drawableResId;
	}
}
