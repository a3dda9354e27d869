/*
 * LRU cache of bitmaps whose capacity is counted in kilobytes rather than entries.
 */
package com.drarario.daily.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

final class BitmapLruCache extends LruCache<String, Bitmap> {
    BitmapLruCache(final int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(final String key, final Bitmap value) {
        return computeSizeKb(key, value);
    }

    protected int computeSizeKb(final String key, final Bitmap value) {
        // Integer division: a bitmap under 1024 bytes weighs 0 KB.
        return value.getByteCount() / 1024;
    }
}
