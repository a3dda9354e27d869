package com.drarario.daily.ui.camera.stickercenter.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 把贴图层保存为PNG
 */
public class ImageSaver {

	/**
	 * @return 保存的路径, 失败时为提示文字
	 */
	public static String saveBitmap(Bitmap bitmap, Context context) {
		File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "sticker_" + System.currentTimeMillis() + ".png");
		try {
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			return "保存失败";
		}
	}
}
