/*
 * Holds one process-wide Volley RequestQueue that initialize must create before getQueue can
 * return it.
 */
package com.drarario.daily.api.request;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 请求队列
 * 
 */
public class RequestQueueHolder {

	/**
	 * 请求队列
	 */
	private static RequestQueue requestQueue = null;

	public static synchronized void initialize(Context context) {
		if (null == requestQueue) {
			synchronized (RequestQueueHolder.class) {
				if (null == requestQueue) {
					requestQueue = Volley.newRequestQueue(context);
				}
			}
		}
		// Runs on every initialize call, including calls that find the queue already built.
		requestQueue.start();
	}

	public static RequestQueue getQueue() {
		if (null == requestQueue) {
			// Fails fast when getQueue is called before initialize.
			throw new RuntimeException("请先初始化mRequestQueue");
		}
		return requestQueue;
	}
}
