/*
 * Singleton that polls the server for message statistics while a user is logged in and hands the
 * results to registered listeners. startFixRateMessage starts a FixRateTimer that calls
 * fetchIfLoggedIn on each tick; fetchIfLoggedIn checks login, requestMessageStat sends the token
 * through ApiRequests, and MessageStatCallback passes the result to the listeners list. The timer
 * field and the list are package-visible so those classes read them directly.
 */
package com.drarario.daily.logic.message;

import android.os.CountDownTimer;

import com.drarario.daily.api.ApiRequests;
import com.drarario.daily.api.callback.ApiCallback;
import com.drarario.daily.api.model.MessageStat;
import com.drarario.daily.api.model.MessageStatResult;
import com.drarario.daily.api.model.MessagesResult;
import com.drarario.daily.logic.login.LoginManager;
import com.drarario.daily.util.Logger;
import com.drarario.daily.util.StringUtils;

import java.util.ArrayList;

public class MessageManager {

    private static final String TAG = MessageManager.class.getSimpleName();

    public interface MessageStatListener {
        void onMessageStat(MessageStat stat, boolean hasNew);
    }

    /**
     * 2 days
     */
    private static final long TWO_DAYS_MILLIS = 2 * 24 * 60 * 60 * 1000;
    private static final long ONE_MINUTE_MILLIS = 60 * 1000;

    CountDownTimer fixRateTimer;

    ArrayList<MessageStatListener> listeners = new ArrayList<MessageStatListener>();

    private static MessageManager instance;

    public static MessageManager getInstance() {
        if (instance == null) {
            synchronized (MessageManager.class) {
                if (instance == null) {
                    instance = new MessageManager();
                }
            }
        }
        return instance;
    }

    private MessageManager() {

    }

    public void refresh() {
        fetchIfLoggedIn();
    }

    final void fetchIfLoggedIn() {
        boolean isLoggedIn = LoginManager.getInstance().isLoggedIn();
        if (!isLoggedIn) {
            return;
        }
        requestMessageStat(new MessageStatCallback(this));
    }

    public void startFixRateMessage() {
        Logger.debug(TAG, "startMessageAtFixRate");
        // Ticks arrive every 60,000 ms over 172,800,000 ms, about 2,880 polls; onFinish does
        // nothing, so polling stops after two days unless started again.
        fixRateTimer = new FixRateTimer(this, TWO_DAYS_MILLIS, ONE_MINUTE_MILLIS);
        fixRateTimer.start();
    }

    public void stopFixRateMessage() {
        Logger.debug(TAG, "stopFixRateMessage");
        if (fixRateTimer != null) {
            fixRateTimer.cancel();
            // Nulling the field makes any tick still queued skip its fetch; listeners are cleared
            // only when a timer was running.
            fixRateTimer = null;
            if (!listeners.isEmpty()) {
                listeners.clear();
            }
        }
    }

    private void requestMessageStat(final ApiCallback<MessageStatResult> callback) {

        String token = LoginManager.getInstance().getToken();
        // Without a token no request goes out and the callback is never invoked.
        if (StringUtils.isEmpty(token)) {
            return;
        }

        ApiRequests.getMessageStats(token, new ForwardingStatCallback(this, callback));
    }

    public void fetchMessages(final String token, final long sinceId, ApiCallback<MessagesResult> callback) {
        ApiRequests.getMessages(token, sinceId, new MessagesCallback(this, callback));
    }

    public void addListener(MessageStatListener listener) {
        // Null and duplicate listeners are ignored, so each listener is notified at most once per
        // result.
        if (null == listener || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public void removeListener(MessageStatListener listener) {
        if (null == listener || !listeners.contains(listener)) {
            return;
        }
        listeners.remove(listener);
    }

}
