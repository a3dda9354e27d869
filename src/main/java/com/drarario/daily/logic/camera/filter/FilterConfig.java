package com.drarario.daily.logic.camera.filter;

import com.drarario.daily.logic.camera.util.GPUImageFilterTools;

/**
 * 一个内置滤镜: 名称, 类型, 图标(extra)
 */
public class FilterConfig {

	private final String name;
	private final GPUImageFilterTools.FilterType type;
	private final int extra;

	public FilterConfig(String name, GPUImageFilterTools.FilterType type, int flags, int extra) {
		this.name = name;
		this.type = type;
		this.extra = extra;
	}

	public String getName() {
		return name;
	}

	public GPUImageFilterTools.FilterType getType() {
		return type;
	}

	public int getExtra() {
		return extra;
	}
}
