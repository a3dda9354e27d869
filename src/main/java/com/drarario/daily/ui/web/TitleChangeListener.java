/*
 * Copies page titles reported by the chrome client into the fragment's pageTitle, but only for the
 * fragment's own WebView; titles from any other view are dropped.
 */
package com.drarario.daily.ui.web;

import android.webkit.WebView;

class TitleChangeListener implements BaseWebChromeClient.TitleListener {
    final WebViewFragment fragment;
    
    TitleChangeListener(WebViewFragment f) {
        fragment = f;
    }
    
    @Override
    public void onTitleReceived(WebView view, String title) {
        if (fragment.webView != null && view == fragment.webView) {
        	fragment.pageTitle = title;
        }
    }
}
