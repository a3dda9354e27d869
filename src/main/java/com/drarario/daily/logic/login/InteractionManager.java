package com.drarario.daily.logic.login;

import com.drarario.daily.api.ApiRequests;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子互动: 发帖, 删帖, 以及互动状态的监听
 */
public class InteractionManager {

	public interface ResultCallback {
		void onResult(boolean success);
	}

	/**
	 * 互动状态监听, 按需覆盖
	 */
	public static class EmptyInteractionListener {

		public void onLikeChanged(long postId, boolean isRecommendPost) {
		}

		public void onUnlikeChanged(long postId, boolean isRecommendPost) {
		}

		public void onCommentAdded(long postId) {
		}

		public void onPostRead(long postId) {
		}
	}

	private static InteractionManager instance;

	private final List<EmptyInteractionListener> listeners = new ArrayList<EmptyInteractionListener>();

	public static InteractionManager getInstance() {
		if (instance == null) {
			synchronized (InteractionManager.class) {
				if (instance == null) {
					instance = new InteractionManager();
				}
			}
		}
		return instance;
	}

	public void addListener(EmptyInteractionListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(EmptyInteractionListener listener) {
		listeners.remove(listener);
	}

	/**
	 * 发帖: 图片已上传到七牛, imageKey为其key
	 */
	public void publishPost(long activityId, String imageKey, String desc, String frame, int width, int height,
			ResultCallback callback) {
		ApiRequests.createPost(LoginManager.getInstance().getToken(), activityId, imageKey, desc, frame, width, height,
				new ResultForwardCallback(callback));
	}

	public void deletePost(long postId, ResultCallback callback) {
		ApiRequests.deletePost(LoginManager.getInstance().getToken(), postId, new ResultForwardCallback(callback));
	}
}
