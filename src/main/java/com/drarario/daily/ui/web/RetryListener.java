/*
 * Retry action for the load-status view: shows loading, then queues a reload through the
 * fragment's handler.
 */
package com.drarario.daily.ui.web;

import com.drarario.daily.view.LoadStatusContainer;

class RetryListener implements LoadStatusContainer.RetryListener {
    final WebViewFragment fragment;
    
    RetryListener(WebViewFragment f) {
        fragment = f;
    }
    
    @Override
    public void onRetry() {
        fragment.loadStatus.onLoading();
        fragment.reload();
    }
}
