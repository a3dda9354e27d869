/*
 * Static helpers that load an image URL into an ImageView through Glide, showing a placeholder
 * while loading, an error image on failure and a scaled thumbnail first. Both display paths do
 * nothing for a null view, and for an empty URL they only log, without blocking the load.
 */
package com.drarario.daily.logic.image.glide;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImageHelper {
    private static final String TAG = "CubeImageCacheManager";


    public static void init() {

    }

    public static void reset() {

    }

    public static void pause() {

    }

    /**
     * thumbnailMultiplier scales the quick preview; e.g. 0.1f requests one at a tenth of the full
     * size.
     */
    public static void displayImage(Context context, String imageUrl, int loadingImgResID, int failImgResId, ImageView iv, float thumbnailMultiplier) {
        if (iv != null) {
            checkUrl(imageUrl);
            displayImageInternal(context, imageUrl, thumbnailMultiplier, loadingImgResID, failImgResId, iv);
        }
    }

    /**
     * override makes Glide decode to width by height instead of the view's size.
     */
    public static void displayImageResized(Context context, String imageUrl, int loadingImgResID, int failImgResId, ImageView iv, int width, int height, float thumbnailMultiplier) {
        if (iv != null) {
            checkUrl(imageUrl);
            Glide.with(context).load(imageUrl).override(width, height).thumbnail(thumbnailMultiplier).placeholder(loadingImgResID).error(failImgResId).into(iv);
        }
    }

    private static void displayImageInternal(Context context, String imageUrl, float thumbnailMultiplier, int loadingImgResID, int failImgResId, ImageView iv) {
        Glide.with(context).load(imageUrl).thumbnail(thumbnailMultiplier).placeholder(loadingImgResID).error(failImgResId).into(iv);
    }

    /**
     * This only logs; callers still pass the empty URL on to Glide.
     */
    private static void checkUrl(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            Log.e(TAG, "CubeImageCacheManager.displayImage -> ImageUrl is NULL");
        }
    }

    public static void releaseResources() {
        reset();
    }
}
