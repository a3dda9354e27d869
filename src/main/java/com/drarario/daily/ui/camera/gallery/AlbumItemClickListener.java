/*
 * Handles taps in the album content grid. Position 0, the camera entry, closes the activity; any
 * other position opens that photo through ActivityNavigator and records the image source in
 * CameraConfigManager.
 */
package com.drarario.daily.ui.camera.gallery;

import android.view.View;
import android.widget.AdapterView;

import com.drarario.daily.ActivityNavigator;
import com.drarario.daily.logic.camera.CameraConfigManager;
import com.drarario.daily.logic.camera.model.PhotoItem;
import com.drarario.daily.util.Logger;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {

    final AlbumContentActivity activity;

    AlbumItemClickListener(AlbumContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The shared hasAlbumContent flag makes this a one-shot handler: the first tap sets it,
        // and later taps are only logged while it stays true.
        if (activity.hasAlbumContent) {
            Logger.debug(AlbumContentActivity.TAG, "onItemClick.hasAlbumContent = " + activity.hasAlbumContent);
            return;
        } else {
            activity.hasAlbumContent = true;
        }

        if (position == 0) {
            if (activity.isActive) {
                try {
                    activity.exitActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            PhotoItem item = activity.contentItems.get(position);
            ActivityNavigator.processPhotoItem(activity.activity, item, true);
            CameraConfigManager.getInstance().setImageFrom(2);
        }
    }
}
