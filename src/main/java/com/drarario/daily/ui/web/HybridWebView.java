package com.drarario.daily.ui.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 页面所用的WebView, js通过prompt与应用交互(见 JsPromptHandler)
 */
public class HybridWebView extends WebView {

	public HybridWebView(Context context) {
		super(context);
	}

	public HybridWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
