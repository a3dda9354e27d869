/*
 * Sets a PhotoAdapter for the given photos on the activity's grid, but only while the activity is
 * active, so a late post leaves its views alone.
 */
package com.drarario.daily.ui.camera.gallery;

import java.util.List;

class ShowContentAdapterRunnable implements Runnable {

    final AlbumContentActivity activity;
    final List photos;

    ShowContentAdapterRunnable(AlbumContentActivity activity, List photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public void run() {
        if (activity.isActive) {
            activity.albumGrid.setAdapter(new PhotoAdapter(activity.context, photos));
        }
    }
}
