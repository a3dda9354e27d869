/*
 * Builds placeholder presets for Cube image loads. configure takes a preset name, sets the loading
 * placeholder, error placeholder and clipping on this builder, and returns it for chaining.
 * CubeImageCacheManager.getHandler creates one handler per name and caches it.
 */
package com.drarario.daily.logic.image.cube;

import android.content.Context;

import com.drarario.daily.R;
import com.drarario.daily.config.AppConfig;

public class CubeImageHandler extends BaseImageBuilder {

	/**
	 * Preset names are compared ignoring case in configure.
	 */
	public static final String TRANSPARENT = "createtransparent";

	public static final String POST_ITEM_SHAPE = "createpostitemshape";

	public static final String COVER_120 = "create120cover";
	public static final String COVER_140 = "create140cover";
	public static final String COVER_170 = "create170cover";

	public static final String AVATAR_50 = "create50avatar";
	public static final String AVATAR_70 = "create70avatar";
	public static final String AVATAR_170 = "create170avatar";

	private Context context;

	public CubeImageHandler(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * The default preset, also applied for any name configure does not recognise, including null.
	 */
	private CubeImageHandler applyTransparent() {
		setPlaceholder(R.drawable.transparent).setErrorPlaceholder(R.drawable.transparent)
				.setClipEnabled(false);
		return this;
	}

	/**
	 * The only preset that enables clipping; its loading and error placeholders are both
	 * ic_loading_post.
	 */
	private CubeImageHandler applyPostItemShape() {
		setPlaceholder(R.drawable.ic_loading_post).setClipEnabled(true);
		if (AppConfig.POST_PLACEHOLDER_FLAG) {
			setErrorPlaceholder(R.drawable.ic_loading_post);
		} else {
			setErrorPlaceholder(R.drawable.ic_loading_post);
		}
		return this;
	}

	private CubeImageHandler applyCover120() {
		setPlaceholder(R.drawable.cover_default_120).setErrorPlaceholder(R.drawable.cover_default_120)
				.setClipEnabled(false);
		return this;
	}

	private CubeImageHandler applyCover140() {
		setPlaceholder(R.drawable.cover_default_140).setErrorPlaceholder(R.drawable.cover_default_140)
				.setClipEnabled(false);
		return this;
	}

	private CubeImageHandler applyCover170() {
		setPlaceholder(R.drawable.cover_default_170).setErrorPlaceholder(R.drawable.cover_default_170)
				.setClipEnabled(false);
		return this;
	}

	private CubeImageHandler applyAvatar50() {
		setPlaceholder(R.drawable.avatar_default_50).setErrorPlaceholder(R.drawable.avatar_default_50)
				.setClipEnabled(false);
		return this;
	}

	private CubeImageHandler applyAvatar76() {
		setPlaceholder(R.drawable.avatar_default_76).setErrorPlaceholder(R.drawable.avatar_default_76)
				.setClipEnabled(false);
		return this;
	}

	private CubeImageHandler applyAvatar170() {
		setPlaceholder(R.drawable.avatar_default_170).setErrorPlaceholder(R.drawable.avatar_default_170)
				.setClipEnabled(false);
		return this;
	}

	/**
	 * Checks presets in order and stops at the first match, so each call applies one preset.
	 * Calling it twice on one handler lets the later preset overwrite placeholders and clipping.
	 */
	public CubeImageHandler configure(String name) {
		if (COVER_120.equalsIgnoreCase(name)) {
			applyCover120();
		} else if (COVER_140.equalsIgnoreCase(name)) {
			applyCover140();
		} else if (COVER_170.equalsIgnoreCase(name)) {
			applyCover170();
		} else if (AVATAR_50.equalsIgnoreCase(name)) {
			applyAvatar50();
		} else if (AVATAR_70.equalsIgnoreCase(name)) {
			// AVATAR_70 applies the 76-size avatar drawables; no preset uses a 70 drawable.
			applyAvatar76();
		} else if (AVATAR_170.equalsIgnoreCase(name)) {
			applyAvatar170();
		} else if (POST_ITEM_SHAPE.equalsIgnoreCase(name)) {
			applyPostItemShape();
		} else {
			applyTransparent();
		}
		return this;
	}

}
