package com.drarario.daily.ui.web;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.Toast;

import com.drarario.daily.util.Logger;

import java.lang.ref.WeakReference;

/**
 * 处理页面js的prompt命令: "close" 关闭页面, 一个网址在当前页打开, 其余作为提示显示
 */
class JsPromptHandler {

	private static final String TAG = JsPromptHandler.class.getSimpleName();

	static void handle(WeakReference<Activity> activityRef, WebView view, String command) {
		Activity activity = activityRef == null ? null : activityRef.get();
		Logger.debug(TAG, "command -> " + command);
		if (command == null || activity == null) {
			return;
		}
		if ("close".equals(command)) {
			activity.finish();
		} else if (command.startsWith("http://") || command.startsWith("https://")) {
			view.loadUrl(command);
		} else {
			Toast.makeText(activity, command, Toast.LENGTH_SHORT).show();
		}
	}
}
