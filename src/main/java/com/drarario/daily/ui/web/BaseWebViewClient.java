/*
 * WebViewClient base that holds its activity only through a weak reference, so the client itself
 * never keeps that activity from being collected.
 */
package com.drarario.daily.ui.web;

import android.app.Activity;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

/**
 * 辅助WebView处理各种通知事件
 */
public class BaseWebViewClient extends WebViewClient {
    protected WeakReference<Activity> activityRef;

    public BaseWebViewClient(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }
}
