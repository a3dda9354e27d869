/*
 * Handler thread that sets a shared AtomicBoolean to true once its looper is prepared.
 */
package com.drarario.daily.util;

import android.os.HandlerThread;

import java.util.concurrent.atomic.AtomicBoolean;

final class SignalingHandlerThread extends HandlerThread {
    final AtomicBoolean readyFlag;

    SignalingHandlerThread(final String threadName, final int priority, final AtomicBoolean flag) {
        super(threadName, priority);
        this.readyFlag = flag;
    }

    @Override
    protected void onLooperPrepared() {
        // compareAndSet changes only a false flag; an already-true one stays as is.
        this.readyFlag.compareAndSet(false, true);
    }
}
