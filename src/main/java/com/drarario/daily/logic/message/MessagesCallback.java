/*
 * Checks a messages API result before relaying it. A null result, data or message list is turned
 * into an error, so the caller's callback receives either usable messages or one onError.
 */
package com.drarario.daily.logic.message;

import com.android.volley.VolleyError;
import com.drarario.daily.api.callback.ApiCallback;
import com.drarario.daily.api.model.MessagesResult;

class MessagesCallback implements ApiCallback<MessagesResult> {
    final MessageManager manager;
    final ApiCallback callback;
    MessagesCallback(MessageManager manager, ApiCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(MessagesResult result) {
        // Going through this class's onError gives the caller a VolleyError with the message "no
        // message data", the same path a network failure takes.
        if (result == null || result.data == null || result.data.messages == null) {
            onError(new VolleyError("no message data"));
            return;
        }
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
