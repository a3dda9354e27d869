package com.download.task;

/**
 * <em>Callback delivery</em>
 * <p>
 * 在主线程把一个下载事件交给DownloadCallback
 */
class Delivery implements Runnable {

    static final int START = 1;
    static final int UPDATED = 2;
    static final int PAUSED = 3;
    static final int RESUMED = 4;
    static final int RETRY = 5;
    // 结束事件, 之后不再回调
    static final int SUCCESSED = 6;
    static final int FAILED = 7;
    static final int CANCELED = 8;

    final DownloadCallback callback;
    final DownloadInfo info;
    final int event;
    final long finished;
    final long total;

    Delivery(DownloadCallback callback, DownloadInfo info, int event, long finished, long total) {
        this.callback = callback;
        this.info = info;
        this.event = event;
        this.finished = finished;
        this.total = total;
    }

    @Override
    public void run() {
        switch (event) {
            case START:
                callback.onDownloadStart(info);
                break;
            case UPDATED:
                callback.onDownloadUpdated(info, finished, total);
                break;
            case PAUSED:
                callback.onDownloadPaused(info);
                break;
            case RESUMED:
                callback.onDownloadResumed(info);
                break;
            case RETRY:
                callback.onDownloadRetry(info);
                break;
            case SUCCESSED:
                callback.onDownloadSuccessed(info);
                break;
            case FAILED:
                callback.onDownloadFailed(info);
                break;
            default:
                callback.onDownloadCanceled(info);
                break;
        }
    }
}
