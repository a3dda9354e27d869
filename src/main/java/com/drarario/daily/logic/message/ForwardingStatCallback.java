/*
 * Relays the result of a message-stat API request unchanged to the caller's ApiCallback,
 * forwarding success and error alike, and does nothing when no callback was given.
 */
package com.drarario.daily.logic.message;

import com.android.volley.VolleyError;
import com.drarario.daily.api.callback.ApiCallback;
import com.drarario.daily.api.model.MessageStatResult;

class ForwardingStatCallback implements ApiCallback<MessageStatResult> {
    final MessageManager manager;
    final ApiCallback callback;
    ForwardingStatCallback(MessageManager manager, ApiCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * The callback is a raw ApiCallback, so passing the typed result is an unchecked call, hence
     * the suppression.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(MessageStatResult result) {
        if (null != callback) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (null != callback) {
            callback.onError(error);
        }
    }
}
