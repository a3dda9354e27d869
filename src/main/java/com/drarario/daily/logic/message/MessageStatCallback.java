/*
 * Receives the message-stat response and passes it to every listener registered on MessageManager;
 * errors are ignored.
 */
package com.drarario.daily.logic.message;

import com.android.volley.VolleyError;
import com.drarario.daily.api.callback.ApiCallback;
import com.drarario.daily.api.model.MessageStatResult;

class MessageStatCallback implements ApiCallback<MessageStatResult> {
    final MessageManager manager;
    MessageStatCallback(MessageManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(MessageStatResult result) {
        if (null == result) {
            return;
        }

        for (MessageManager.MessageStatListener listener : manager.listeners) {
            // hasNew is true only for a non-null stat with count above zero: count 3 gives true,
            // while count 0 or a null stat gives false.
            boolean hasNew = result.stat == null ? false : result.stat.count > 0;
            listener.onMessageStat(result.stat, hasNew);
        }
    }

    @Override
    public void onError(VolleyError error) {
    }
}
