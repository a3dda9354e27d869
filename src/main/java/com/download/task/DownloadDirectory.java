/*
 * Holds one shared, reassignable path to a fixed folder under external storage, built at class
 * load.
 */
package com.download.task;

import android.os.Environment;

import java.io.File;

/**
 * <em>素材下载路径</em>
 */
public class DownloadDirectory {
    /**
     * Public and not final, so any code may reassign it, and later readers get whatever value was
     * set last.
     */
    public static String downloadDir =
            Environment.getExternalStorageDirectory().getPath() + File.separator + "JaneDoe";
}
