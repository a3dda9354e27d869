package com.drarario.daily.view;

import android.graphics.drawable.Drawable;

/**
 * 提示框中的一项: a 图标, b 文字, c 取值(如闪光灯模式)
 */
public class ToolItem {

	public Drawable a;
	public String b;
	public String c;

	public void a(Drawable icon, String label) {
		this.a = icon;
		this.b = label;
	}
}
