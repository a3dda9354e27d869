/*
 * Runs messages on its own looper thread, which is started and made ready inside the constructor
 * so the handler can be used at once. A Throwable from any message is printed and swallowed, so
 * the thread keeps serving later messages until quit() stops the looper.
 */
package com.drarario.daily.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.atomic.AtomicBoolean;

public class BackgroundHandler extends Handler {
    public BackgroundHandler(final String threadName) {
        this(threadName, 1);
    }

    public BackgroundHandler(final String threadName, final int threadPriority) {
        super(startLooperThread(threadName, threadPriority).getLooper());
    }

    private static HandlerThread startLooperThread(final String threadName, final int priority) {
        // The flag goes only to the new thread. The loop below ends once the flag reads true, and
        // only then is getLooper() called.
        final AtomicBoolean ready = new AtomicBoolean(false);
        final HandlerThread thread = new SignalingHandlerThread(threadName, priority, ready);
        thread.start();
        // spin until the thread's looper has been prepared
        while (!ready.get()) {
        }
        return thread;
    }

    @Override
    public void dispatchMessage(final Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public void quit() {
        // Looper.quit ends the loop without running any messages still in the queue.
        this.getLooper().quit();
    }

    @Override
    public boolean sendMessageAtTime(final Message msg, final long uptimeMillis) {
        return super.sendMessageAtTime(msg, uptimeMillis);
    }
}
