/*
 * Countdown that drives MessageManager's periodic message-stat polling: each tick asks the manager
 * to fetch stats, and finishing does nothing.
 */
package com.drarario.daily.logic.message;

import android.os.CountDownTimer;

import com.drarario.daily.logic.refresh.RefreshManager;

class FixRateTimer extends CountDownTimer {

    final MessageManager manager;

    FixRateTimer(MessageManager manager, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.manager = manager;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A null timer reference means stopFixRateMessage ran, so ticks still delivered afterwards
        // are ignored; with no listeners the request is skipped because nobody would be notified.
        if (null != manager.fixRateTimer) {
            if (manager.listeners == null || manager.listeners.isEmpty()) {
                return;
            }
            manager.fetchIfLoggedIn();
            RefreshManager.getInstance();
        }
    }
}
