/*
 * Routes WebView page callbacks to app behaviour: geolocation requests are refused and JavaScript
 * alerts become toasts. JavaScript prompts are URL-decoded and passed to JsPromptHandler along
 * with the weakly held activity. Received titles go to an optional listener, which the owning
 * fragment sets after construction; until one is set, titles reach only the superclass.
 */
package com.drarario.daily.ui.web;

import android.app.Activity;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.drarario.daily.util.Logger;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;

/**
 * 辅助WebView处理Javascript的对话框,接受到网页标题等操作
 */
public class BaseWebChromeClient extends WebChromeClient {
    private static final String TAG = "BaseWebChromeClient";

    /**
     * Held weakly so this client does not keep the activity reachable by itself; JsPromptHandler
     * receives the reference, not the activity.
     */
    protected WeakReference<Activity> activityRef;
    private TitleListener titleListener;

    public BaseWebChromeClient(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Answers with allow=false and retain=false, so the origin is denied now and will be asked
        // about again next time.
        callback.invoke(origin, false, false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        if (result != null) {
            // Cancelling closes the page's alert without the WebView's own dialog, and returning
            // true marks the alert as handled here. A null result still returns true but shows
            // nothing.
            result.cancel();
            Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
            Logger.debug(TAG, "message : " + message);
        }
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        String decode = message;
        try {
            // On failure the raw message is kept: "a%20b" becomes "a b", while a malformed escape
            // such as "%zz" throws IllegalArgumentException and is forwarded unchanged.
            decode = URLDecoder.decode(message, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Cancelling the prompt means the page's prompt() call gets no entered value back.
        result.cancel();
        // 交给js交互处理
        JsPromptHandler.handle(activityRef, view, decode);
        Logger.debug(TAG, "message : " + decode);
        Logger.debug(TAG, "value : " + defaultValue);
        return true;
    }
    
    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (titleListener != null) {
            titleListener.onTitleReceived(view, title);
        }
        super.onReceivedTitle(view, title);
    }
    
    public void setTitleListener(TitleListener listener) {
        this.titleListener = listener;
    }
    
    interface TitleListener {
        public void onTitleReceived(WebView view, String title);
    }
}
