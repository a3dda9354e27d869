package com.drarario.daily.logic.camera.filter;

import com.drarario.daily.logic.camera.util.GPUImageFilterTools;

/**
 * 一个内置滤镜: 名称, 类型, 图标
 */
public class FilterConfig {

	private final String name;
	private final GPUImageFilterTools.FilterType type;
	private final int iconResId;

	public FilterConfig(String name, GPUImageFilterTools.FilterType type, int flags, int iconResId) {
		this.name = name;
		this.type = type;
		this.iconResId = iconResId;
	}

	public String getName() {
		return name;
	}

	public GPUImageFilterTools.FilterType getType() {
		return type;
	}

	public int getIconResId() {
		return iconResId;
	}
}
