package com.drarario.daily.util;

import android.content.Context;

public class ResourceUtils {

	/**
	 * drawable 的资源id, 没有时为0
	 */
	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
