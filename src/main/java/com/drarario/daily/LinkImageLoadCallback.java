/*
 * Stores a freshly loaded bitmap as the photo in the shared CameraConfigManager singleton, then
 * asks ActivityNavigator to open the screen picked from the link config and camera configuration
 * held since construction.
 */
package com.drarario.daily;

import android.app.Activity;
import android.graphics.Bitmap;

import com.drarario.daily.logic.camera.CameraConfigManager;
import com.drarario.daily.ui.FSLinkConfig;
import com.drarario.daily.ui.camera.Configuration;
import com.drarario.daily.util.image.ImageUtils;

final class LinkImageLoadCallback implements ImageUtils.BitmapCallback {

    final Activity activity;
    final FSLinkConfig config;
    final Configuration configuration;

    LinkImageLoadCallback(Activity activity, FSLinkConfig config, Configuration configuration) {
        this.activity = activity;
        this.config = config;
        this.configuration = configuration;
    }

    @Override
    public void onBitmapLoaded(Bitmap photoBitmap) {
        CameraConfigManager configManager = CameraConfigManager.getInstance();
        // The bitmap is set before navigating, so it is already in the manager when the next
        // screen starts.
        configManager.setPhotoBitmap(photoBitmap);
        ActivityNavigator.openFromLinkConfig(activity, config, configuration);
    }

}
