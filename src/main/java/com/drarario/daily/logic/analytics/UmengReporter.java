package com.drarario.daily.logic.analytics;

import com.drarario.daily.AppContextHolder;
import com.umeng.analytics.MobclickAgent;

/**
 * 友盟统计事件
 */
public class UmengReporter {

	public static void onEvent(String eventId) {
		MobclickAgent.onEvent(AppContextHolder.getContext(), eventId);
	}
}
