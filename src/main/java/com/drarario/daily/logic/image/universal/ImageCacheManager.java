/*
 * Static front for Universal Image Loader, built around one lazily created ImageLoader. Each
 * public method first checks the static loader field and runs initImageLoader when it is null, so
 * no setup call is needed. releaseImageLoader nulls the fields so that the next call rebuilds
 * them. Initialization sets default options, a memory LRU cache sized from the heap, and an
 * MD5-named disk LRU cache in the CameraPaths image cache folder. Callers then load bitmaps
 * synchronously, queue a preload on TaskExecutor, or display into an ImageView, deferring through
 * View.post when the view's size is not yet known.
 */
package com.drarario.daily.logic.image.universal;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import com.drarario.daily.AppContextHolder;
import com.drarario.daily.logic.task.TaskExecutor;
import com.drarario.daily.logic.camera.CameraPaths;
import com.drarario.daily.util.Logger;
import com.drarario.daily.util.StringUtils;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.utils.ImageSizeUtils;

import java.io.File;
import java.io.IOException;

public class ImageCacheManager {
    private static final String TAG = "ImageCacheManager";

    private static Context getAppContext() {
        return AppContextHolder.getContext();
    }

    /**
     * Null means not initialized; isLoaderReady tests only this field.
     */
    static ImageLoader imageLoader;
    private static ImageLoaderConfiguration loaderConfig;

    private static final int MAX_MEMORY_CACHE_SIZE = 10 * 1024 * 1024; //内存缓存的最大值
    private static final int DISK_CACHE_SIZE = 50 * 1024 * 1024; //磁盘缓存的最大值

    private static final int THREAD_POOL_SIZE = 5;
    private static final int THREAD_PRIORITY = 3;

    /**
     * Connect and read timeouts in milliseconds for BaseImageDownloader: 5 s and 30 s.
     */
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final int READ_TIMEOUT_MS = 30000;
    /**
     * Built in initImageLoader; the overloads that accept null options fall back to it.
     */
    private static ImageOptions defaultOptions = null;

    public interface BitmapLoadCallback {
        void onBitmapLoaded(String path, Bitmap bm);
    }

    private static boolean isLoaderReady() {
        return imageLoader != null;
    }

    public static ImageLoader getImageLoader() {
        if (!isLoaderReady()) {
            initImageLoader();
        }
        return imageLoader;
    }

    private static void initImageLoader() {
        Logger.debug(TAG, "initImageLoader");

        // These wrapper defaults only turn on memory and disk caching; the loader-wide defaults
        // set just below are a separate options object.
        ImageOptions.Builder optBuilder = new ImageOptions.Builder();
        optBuilder.setCacheInMemory(true);
        optBuilder.setCacheOnDisk(true);
        defaultOptions = optBuilder.build();

        // RGB_565 stores 2 bytes per pixel with no alpha, NONE keeps the decoded size unscaled,
        // and each load waits 100 ms before starting.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.NONE)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .delayBeforeLoading(100)
                .build();

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(getAppContext());
        config.threadPoolSize(THREAD_POOL_SIZE);
        config.threadPriority(THREAD_PRIORITY);
        config.imageDownloader(new BaseImageDownloader(getAppContext(), CONNECT_TIMEOUT_MS, READ_TIMEOUT_MS));
        config.defaultDisplayImageOptions(options);


        long memorySize = Runtime.getRuntime().maxMemory();
        // 3.5% of the max heap, capped at 10 MB: a 128 MB heap gives round(4697620.48) = 4697620
        // bytes, while a 512 MB heap would give 18790482 bytes, which is capped to 10485760.
        int cacheSize = (int) Math.min(Math.round(memorySize * 0.035), MAX_MEMORY_CACHE_SIZE);
        Logger.debug(TAG, "mem cacheSize: " + cacheSize);

        config.memoryCache(new LruMemoryCache(cacheSize));
        config.memoryCacheSize(cacheSize);

        // Keeps one decoded size per image URI in memory.
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());

        File cache = CameraPaths.getImageCacheDir();
        Logger.debug(TAG, "cache: " + cache.getAbsolutePath());
        // If the disk cache cannot be created, the IOException is only logged and the build goes
        // on without this cache object.
        try {
            config.diskCache(new LruDiskCache(cache, new Md5FileNameGenerator(), DISK_CACHE_SIZE));
        } catch (IOException e) {
            Logger.exception(TAG, e);
        }


        config.diskCacheSize(DISK_CACHE_SIZE);
        // The newest queued loads run first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        loaderConfig = config.build();
        // ImageLoader is a process-wide singleton; init applies the configuration built above.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(loaderConfig);

    }

    public static void clearMemoryCache() {
        if (!isLoaderReady()) {
            initImageLoader();
        }
        imageLoader.clearMemoryCache();
    }

    public static void clearDiskCache() {
        if (!isLoaderReady()) {
            initImageLoader();
        }
        imageLoader.clearDiskCache();
    }

    /**
     * Clears only the memory cache, not the disk cache, and drops every reference so that the next
     * call re-runs initImageLoader.
     */
    public static void releaseImageLoader() {
        if (imageLoader != null) {
            imageLoader.clearMemoryCache();
            imageLoader = null;
        }
        if (loaderConfig != null) {
            loaderConfig = null;
        }

        if (defaultOptions != null) {
            defaultOptions = null;
        }
    }

    /**
     * Blocks the calling thread until the image is loaded and decoded.
     */
    public static Bitmap loadBitmapSync(String url) {
        if (isLoaderReady() == false) {
            initImageLoader();
        }

        return imageLoader.loadImageSync(url);
    }

    /**
     * Returns at once; the load runs as a LoadImageTask on TaskExecutor.
     */
    public static void preloadImage(String url) {
        if (!isLoaderReady()) {
            initImageLoader();
        }

        LoadImageTask task = new LoadImageTask(url);
        TaskExecutor.execute(task);
    }

    public static Bitmap loadBitmapSized(String url, int width, int height) {
        if (!isLoaderReady()) {
            initImageLoader();
        }

        return loadBitmapSized(url, width, height, null);
    }

    /**
     * width and height become the target ImageSize; null options fall back to defaultOptions.
     */
    public static Bitmap loadBitmapSized(String url, int width, int height, ImageOptions options) {
        if (!isLoaderReady()) {
            initImageLoader();
        }

        ImageSize imageSize = new ImageSize(width, height);

        if (options == null) {
            return imageLoader.loadImageSync(url, imageSize, defaultOptions.displayOptions);
        }

        return imageLoader.loadImageSync(url, imageSize, options.displayOptions);
    }

    public static void displayImage(String url, ImageView img) {
        if (!isLoaderReady()) {
            initImageLoader();
        }
        displayImage(url, img, defaultOptions);
    }

    public static void displayImage(String url, ImageView img, ImageOptions options) {
        if (!isLoaderReady()) {
            initImageLoader();
        }

        if (options == null) {
            options = defaultOptions;
        }

        ImageViewAware imageAware = new ImageViewAware(img);
        // The target size comes from the view, with 400 by 800 given to the library as the maximum
        // size; loading starts now only when both sides are positive.
        ImageSize targetSize = ImageSizeUtils.defineTargetSizeForView(imageAware, new ImageSize(400, 800));
        if (targetSize.getWidth() > 0 && targetSize.getHeight() > 0) {
            imageLoader.displayImage(url, imageAware, options.displayOptions);
        } else {
            // post 消息队列, 可规避调layoud和组件初始化顺序问题.
            img.post(new ImageLoadRunnable(targetSize, url, imageAware, options));
        }

    }

    /**
     * An empty path returns without calling back. Decoding runs on the handler's thread, so a
     * handler on a worker looper keeps it off the UI thread.
     */
    public static void loadBitmapAsync(final String path, Handler handler, BitmapLoadCallback callback) {
        if (StringUtils.isEmpty(path)) {
            return;
        }

        handler.post(new BitmapCallbackTask(path, callback));
    }

    public static void displayFileImage(String path, ImageView img, ImageOptions options) {
        if (!isLoaderReady()) {
            initImageLoader();
        }

        if (options == null) {
            options = defaultOptions;
        }

        imageLoader.displayImage("file://" + path, new ImageViewAware(img), options.displayOptions, null, null);
    }

    private static void displayDrawableImageDirect(String drawableResId, ImageView img, DisplayImageOptions options) {
        if (!isLoaderReady()) {
            initImageLoader();
        }

        imageLoader.displayImage("drawable://" + drawableResId, new ImageViewAware(img), options, null, null);
    }

    /**
     * Unlike the other display methods, this one does not check options for null, so a caller must
     * pass them.
     */
    public static void displayDrawableImage(String drawableResId, ImageView img, ImageOptions options) {
        if (!isLoaderReady()) {
            initImageLoader();
        }

        imageLoader.displayImage("drawable://" + drawableResId, new ImageViewAware(img), options.displayOptions, null, null);
    }
}
