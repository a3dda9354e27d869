/*
 * Holds one shared LRU cache of bitmaps keyed by URL.
 */
package com.drarario.daily.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class BitmapCache {
    private static LruCache<String, Bitmap> bitmapCache;

    static {
        // An eighth of the heap limit in KB: 256 MB gives 32768.
        final int MAXCAPACITY = (int) (Runtime.getRuntime().maxMemory() / 1024L) / 8;
        bitmapCache = new BitmapLruCache(MAXCAPACITY);
    }

    public static void cacheBitmap(final String url, final Bitmap bmp) {
        // Existing entries are never replaced.
        if (getBitmap(url) == null) {
            bitmapCache.put(url, bmp);
        }
    }

    public static Bitmap getBitmap(final String url) {
        return bitmapCache.get(url);
    }
}
