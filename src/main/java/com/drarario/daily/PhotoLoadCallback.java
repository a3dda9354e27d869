/*
 * Handles the result of loading a picture: on failure it shows a toast, on success it logs the
 * size, stores the bitmap in the given CameraConfigManager, signals a publish request and opens
 * the photo editor for the same URI.
 */
package com.drarario.daily;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import com.drarario.daily.logic.camera.CameraConfigManager;
import com.drarario.daily.logic.camera.PublishNotifier;
import com.drarario.daily.util.Logger;
import com.drarario.daily.util.image.ImageUtils;

final class PhotoLoadCallback implements ImageUtils.BitmapCallback {

    final CameraConfigManager cameraModel;
    final Activity activity;
    final Uri imageUri;
    final boolean withBaseFrame;

    PhotoLoadCallback(CameraConfigManager cameraModel,
            Activity activity, Uri imageUri, boolean withBaseFrame) {
        this.cameraModel = cameraModel;
        this.activity = activity;
        this.imageUri = imageUri;
        this.withBaseFrame = withBaseFrame;
    }

    @Override
    public void onBitmapLoaded(Bitmap photoBitmap) {
        // A null bitmap means the load failed, so nothing is stored, notified or opened.
        if (null == photoBitmap) {
            ToastUtil.showToast(R.string.s_dialog_image_create_failed);
            return;
        }
        if (null != photoBitmap) {
            // Height comes first, so a 1080-wide, 1920-high bitmap logs "1920*1080".
            Logger.debug(ActivityNavigator.TAG, "origin imageload OK - h*w = "
                    + photoBitmap.getHeight() + "*" + photoBitmap.getWidth());
        }
        // The bitmap is stored and the publish request sent before the editor opens, using the URI
        // and frame flag from construction.
        this.cameraModel.setPhotoBitmap(photoBitmap);
        PublishNotifier.getInstance().notifyPublishRequest();
        ActivityNavigator.openPhotoProcessEditor(this.activity, this.imageUri, this.withBaseFrame);
    }

}
