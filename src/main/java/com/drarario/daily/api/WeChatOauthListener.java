/*
 * Volley success listener for the token refresh request: parses the raw response text with Gson
 * into WeChatOauth and passes it to the stored callback's onSuccess, doing nothing when the
 * callback is null.
 */
package com.drarario.daily.api;

import com.android.volley.Response;
import com.drarario.daily.api.callback.ApiCallback;
import com.drarario.daily.api.model.WeChatOauth;
import com.google.gson.Gson;

final class WeChatOauthListener implements Response.Listener<String> {
    final ApiCallback callback;
    WeChatOauthListener (ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        if (null != callback) {
            WeChatOauth weChatOauth = new Gson().fromJson(response, WeChatOauth.class);
            callback.onSuccess(weChatOauth);
        }
    }
}
