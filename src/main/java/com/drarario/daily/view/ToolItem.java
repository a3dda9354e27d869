package com.drarario.daily.view;

import android.graphics.drawable.Drawable;

/**
 * 提示框中的一项: 图标, 文字, 取值(如闪光灯模式)
 */
public class ToolItem {

	public Drawable icon;
	public String label;
	public String value;

	public void set(Drawable icon, String label) {
		this.icon = icon;
		this.label = label;
	}
}
