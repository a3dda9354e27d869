package com.drarario.daily.logic.setting;

import java.io.Serializable;

public class Setting implements Serializable {

	private static final long serialVersionUID = 2748425095421355021L;
	public static final int OFF = 0;
	public static final int ON = 1;
	public int autoDanmaku = ON;
	public int nightMode = OFF;

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("\n");
		sb.append("=============================================").append("\n");
		sb.append("自动开启弹幕 -> " + (ON == autoDanmaku)).append("\n");
		sb.append("夜间模式 -> " + (ON == nightMode)).append("\n");
		sb.append("\n").append("\n");
		return sb.toString();
	}

}
