/*
 * Runs the fragment's page-loading state machine. Each message updates the fragment's state,
 * errorCode, loading or currentUrl fields and then refreshes the load-status view. Loads and
 * reloads start a WebView load that also queues a timeout tagged with the load number. The
 * success, timeout, stop and error paths all finish by queueing MSG_DONE, which clears loading.
 * Messages are dropped while the fragment's viewCreated flag is false.
 */
package com.drarario.daily.ui.web;

import android.os.Handler;
import android.os.Message;

import com.drarario.daily.AppContextHolder;
import com.drarario.daily.util.Logger;
import com.drarario.daily.util.NetworkUtil;

class WebViewHandler extends Handler {
    final WebViewFragment fragment;
    
    WebViewHandler(WebViewFragment f) {
        fragment = f;
    }
    
    @Override
    public void handleMessage(Message msg) {
        // Drops every message, including queued ones, while viewCreated is false, so no message
        // touches views that are not in place.
        if (!fragment.viewCreated) {
            return;
        }
        
        switch (msg.what) {
        case WebViewFragment.MSG_LOAD_URL: // 装载网页
            if (msg.obj instanceof String && fragment.webView != null) {
                fragment.titleBar.setTitle(fragment.title);
                String url = (String)msg.obj;
                fragment.currentUrl = url;
                Logger.debug("WebViewFragment", "load url : " + url);
                // Clearing errorCode keeps an earlier failure from blocking this load's success in
                // onPageFinished.
                fragment.state = WebViewFragment.STATE_START;
                fragment.errorCode = WebViewFragment.HTTP_OK;
                fragment.loadUrl(url);
                fragment.updateState();
                fragment.refreshViewState();
            }
            break;
        case WebViewFragment.MSG_ERROR: // 标记加载出错
            fragment.state = WebViewFragment.STATE_ERROR;
            fragment.handler.sendEmptyMessage(WebViewFragment.MSG_DONE);
            break;
        case WebViewFragment.MSG_RELOAD: { // 重新加载当前网页
            fragment.state = WebViewFragment.STATE_START;
            fragment.errorCode = WebViewFragment.HTTP_OK;
            // With no network the reload is not attempted, and the error view shows at once.
            if (!NetworkUtil.isNetworkAvailable(AppContextHolder.getContext())) {
                fragment.state = WebViewFragment.STATE_ERROR;
            } else {
                fragment.loadUrl(fragment.currentUrl);
            }
            fragment.updateState();
            fragment.refreshViewState();
            break;
        }
        case WebViewFragment.MSG_TIMEOUT: // 加载超时
            // A finished page removes pending timeouts, so a match here means the newest load
            // neither finished successfully nor was cleared within the timeout.
            if (msg.arg1 == fragment.loadSeq) {
                fragment.state = WebViewFragment.STATE_ERROR;
                fragment.handler.sendEmptyMessage(WebViewFragment.MSG_DONE);
            }
            break;
        case WebViewFragment.MSG_STOP: { // 标记出错并停止加载
            fragment.state = WebViewFragment.STATE_ERROR;
            fragment.handler.sendEmptyMessage(WebViewFragment.MSG_DONE);
            // The error state and MSG_DONE are set up before stopping. stopLoad clears loading at
            // once, and MSG_DONE clears it again later.
            fragment.stopLoad();
            break;
        }
        case WebViewFragment.MSG_DONE: // 结束加载并刷新界面
            fragment.loading = false;
            fragment.updateState();
            fragment.refreshViewState();
            break;
        case WebViewFragment.STATE_LOADED: // 网页加载完成
            fragment.state = WebViewFragment.STATE_LOADED;
            fragment.updateState();
            fragment.refreshViewState();
            // 记录当前网页地址
            fragment.currentUrl = fragment.webView.getUrl();
            fragment.handler.removeMessages(WebViewFragment.MSG_TIMEOUT);
            fragment.handler.sendEmptyMessage(WebViewFragment.MSG_DONE);
            break;
        }
    }
}
