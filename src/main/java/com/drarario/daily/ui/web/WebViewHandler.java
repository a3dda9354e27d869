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
        if (!fragment.viewCreated) {
            return;
        }
        
        switch (msg.what) {
        case 2: // 装载网页
            if (msg.obj instanceof String && fragment.webView != null) {
                fragment.titleBar.setTitle(fragment.title);
                String url = (String)msg.obj;
                fragment.currentUrl = url;
                Logger.debug("WebViewFragment", "load url : " + url);
                fragment.state = 0;
                fragment.errorCode = 200;
                fragment.loadUrl(url);
                fragment.updateState();
                fragment.refreshViewState();
            }
            break;
        case 3: // 标记加载出错
            fragment.state = 3;
            fragment.handler.sendEmptyMessage(4);
            break;
        case 5: { // 重新加载当前网页
            fragment.state = 0;
            fragment.errorCode = 200;
            if (!NetworkUtil.isNetworkAvailable(AppContextHolder.getContext())) {
                fragment.state = 3;
            } else {
                fragment.loadUrl(fragment.currentUrl);
            }
            fragment.updateState();
            fragment.refreshViewState();
            break;
        }
        case 6: // 加载超时
            if (msg.arg1 == fragment.loadSeq) {
                fragment.state = 3;
                fragment.handler.sendEmptyMessage(4);
            }
            break;
        case 7: { // 标记出错并停止加载
            fragment.state = 3;
            fragment.handler.sendEmptyMessage(4);
            fragment.stopLoad();
            break;
        }
        case 4: // 结束加载并刷新界面
            fragment.loading = false;
            fragment.updateState();
            fragment.refreshViewState();
            break;
        case 1: // 网页加载完成
            fragment.state = 1;
            fragment.updateState();
            fragment.refreshViewState();
            // 记录当前网页地址
            fragment.currentUrl = fragment.webView.getUrl();
            fragment.handler.removeMessages(6);
            fragment.handler.sendEmptyMessage(4);
            break;
        }
    }
}
