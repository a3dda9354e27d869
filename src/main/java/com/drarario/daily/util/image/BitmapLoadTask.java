package com.drarario.daily.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.drarario.daily.logic.task.BackgroundTask;

/**
 * 后台解码图片, 在主线程交给 BitmapCallback
 */
class BitmapLoadTask extends BackgroundTask implements Runnable {

	final Context context;
	final Uri uri;
	final int width;
	final int height;
	final ImageUtils.BitmapCallback callback;
	final long delayMs;
	Bitmap bitmap;

	BitmapLoadTask(Context context, Uri uri, int width, int height, ImageUtils.BitmapCallback callback, long delayMs) {
		this.context = context.getApplicationContext();
		this.uri = uri;
		this.width = width;
		this.height = height;
		this.callback = callback;
		this.delayMs = delayMs;
	}

	@Override
	protected void doWork() {
		bitmap = ImageUtils.decode(context, uri, width, height);
	}

	@Override
	public void onFinish() {
		new Handler(Looper.getMainLooper()).postDelayed(this, delayMs);
	}

	@Override
	public void run() {
		if (callback != null) {
			callback.onBitmapLoaded(bitmap);
		}
	}
}
