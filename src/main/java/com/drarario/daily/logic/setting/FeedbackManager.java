package com.drarario.daily.logic.setting;

import android.content.Context;

import com.drarario.daily.AppContextHolder;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.push.FeedbackPush;

/**
 * 反馈
 */
public class FeedbackManager {
	private static final String TAG = FeedbackManager.class.getSimpleName();

	private static FeedbackManager instance;

	private Context context = AppContextHolder.getContext();

	private FeedbackAgent agent;

	public static FeedbackManager getInstance() {
		if (instance == null) {
			synchronized (FeedbackManager.class) {
				if (instance == null) {
					instance = new FeedbackManager();
				}
			}
		}
		return instance;
	}

	private FeedbackManager() {
	}

	public FeedbackAgent getAgent() {
		return agent;
	}

	public void init(Context context) {
		agent = new FeedbackAgent(context);
		agent.closeAudioFeedback();
		agent.openFeedbackPush();

		FeedbackPush.getInstance(this.context).init(false);
	}

	public void syncFeedback() {
		getAgent().sync();
	}

}
