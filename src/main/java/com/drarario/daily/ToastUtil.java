/*
 * Posts a runnable to a Handler on the main looper, chosen by duration and by whether the message
 * is a string or a resource id, so callers on any thread get the work run on the main thread.
 */
package com.drarario.daily;

import android.os.Handler;
import android.os.Looper;

public class ToastUtil {

    /**
     * 显示短时间弹出提示
     */
    public static void showToast(String msg) {
        // The runnable runs later, after this method has returned.
        new Handler(Looper.getMainLooper()).post(new ShortToastRunnable(msg));
    }

    /**
     * 显示长时间弹出提示
     */
    public static void showLongToast(String msg) {
        new Handler(Looper.getMainLooper()).post(new LongToastRunnable(msg));
    }

    /**
     * 显示短时间弹出提示
     */
    public static void showToast(int resId) {
        new Handler(Looper.getMainLooper()).post(new ShortResIdToastRunnable(resId));
    }

    /**
     * 显示长时间弹出提示
     */
    public static void showLongToast(int resId) {
        new Handler(Looper.getMainLooper()).post(new LongResIdToastRunnable(resId));
    }

}
