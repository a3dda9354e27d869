/*
 * Delayed task that marks the fragment's load status as successful, ending its loading state.
 */
package com.drarario.daily.ui.web;

/**
 * 延迟结束后隐藏加载状态
 */
class ShowContentRunnable implements Runnable {
    final WebViewFragment fragment;
    
    ShowContentRunnable(WebViewFragment f) {
        fragment = f;
    }
    
    @Override
    public void run() {
        // Does nothing if the view is no longer created or no status exists when the delay ends.
        if (fragment.viewCreated && fragment.loadStatus != null) {
            fragment.loadStatus.onSuccess();
        }
    }
}
