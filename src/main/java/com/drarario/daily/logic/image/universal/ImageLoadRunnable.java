/*
 * Holds one pending display request and, when run, hands its url and target view to the shared
 * loader in ImageCacheManager with the options built by ImageOptions.
 */
package com.drarario.daily.logic.image.universal;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

final class ImageLoadRunnable implements Runnable {

    final String url;
    final ImageOptions options;
    final ImageViewAware aware;
    final ImageSize size;

    ImageLoadRunnable(ImageSize size, String url, ImageViewAware imageAware,
                      ImageOptions options) {
        this.size = size;
        this.url = url;
        this.aware = imageAware;
        this.options = options;
    }

    @Override
    public void run() {
        int width = size.getWidth();
        int height = size.getHeight();
        // The library performs the display asynchronously, so this call only starts it.
        ImageCacheManager.imageLoader.displayImage(url, aware, options.displayOptions);
    }
}
