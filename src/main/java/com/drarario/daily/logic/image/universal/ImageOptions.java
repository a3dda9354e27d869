/*
 * Wraps the image library's DisplayImageOptions behind a small builder. Builder collects
 * placeholder ids, caching flags, decoding options and a displayer, and build() passes them to the
 * private constructor, which turns them into displayOptions once. Classes in this package, such as
 * ImageLoadRunnable, read displayOptions directly.
 */
package com.drarario.daily.logic.image.universal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class ImageOptions {
    DisplayImageOptions displayOptions;

    public static class Builder
    {
        private int loadingResId;
        private int failResId;
        private boolean cacheInMemory;
        private boolean cacheOnDisk;
        private BitmapFactory.Options decodingOptions;
        private BitmapDisplayer displayer;

        /**
         * By default there are no placeholder ids (0), caching is on for both memory and disk,
         * decoding uses a fresh BitmapFactory.Options, and the displayer is the library's default.
         */
        public Builder() {
            this.loadingResId = 0;
            this.failResId = 0;
            this.cacheInMemory = true;
            this.cacheOnDisk = true;
            this.decodingOptions = new BitmapFactory.Options();
            this.displayer = DefaultConfigurationFactory.createBitmapDisplayer();
        }

        public Builder setLoadingResId(int resId) {
            this.loadingResId = resId;
            return this;
        }

        public Builder setFailResId(int resId) {
            this.failResId = resId;
            return this;
        }

        public Builder setCacheInMemory(boolean f) {
            this.cacheInMemory = f;
            return this;
        }

        public Builder setCacheOnDisk(boolean f) {
            this.cacheOnDisk = f;
            return this;
        }

        public Builder setDecodingOptions(BitmapFactory.Options options) {
            this.decodingOptions = options;
            return this;
        }

        public Builder setDisplayer(BitmapDisplayer displayer) {
            this.displayer = displayer;
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }

    private ImageOptions(Builder builder)
    {
        DisplayImageOptions.Builder optBuilder = new DisplayImageOptions.Builder();
        // One failure id serves both an empty uri and a failed load, so callers cannot show
        // different images for the two cases.
        optBuilder.showImageForEmptyUri(builder.failResId);
        optBuilder.showImageOnFail(builder.failResId);

        optBuilder.showImageOnLoading(builder.loadingResId);
        optBuilder.cacheInMemory(builder.cacheInMemory);
        optBuilder.cacheOnDisc(builder.cacheOnDisk);
        optBuilder.decodingOptions(builder.decodingOptions).displayer(builder.displayer);
        // Always RGB_565, whatever the builder holds: 2 bytes per pixel, so a 1000x1000 bitmap
        // takes 2,000,000 bytes instead of 4,000,000 under ARGB_8888, at the cost of alpha.
        optBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        displayOptions = optBuilder.build();
    }
}
