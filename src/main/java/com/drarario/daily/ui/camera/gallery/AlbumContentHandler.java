/*
 * Applies album content carried in a Message to the owning AlbumContentActivity: it sets the
 * title, rebuilds the item list with a camera entry in front and passes the list to showContent.
 */
package com.drarario.daily.ui.camera.gallery;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class AlbumContentHandler extends Handler {

	final AlbumContentActivity activity;

	AlbumContentHandler(AlbumContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// album content delivered in the message bundle
		case 4660: {
			Bundle bundle = msg.getData();
			activity.albumTitle      = bundle.getString(AlbumContentActivity.EXTRA_ALBUM_TITLE);
			activity.titleBar.setTitle(activity.albumTitle);

			activity.contentItems.clear();
			activity.photoItems      = bundle.getParcelableArrayList(AlbumContentActivity.EXTRA_ALBUM_PHOTOS);
			// A camera entry is added only when the first photo is not one already, so a list that
			// starts with a camera item is not given a second one.
			if (!activity.photoItems.get(0).isCamera) {
				activity.photoItems.add(0, activity.createCameraItem());
			}
			activity.contentItems.addAll(activity.photoItems);
			activity.showContent(activity.contentItems);
		}
		break;

		default:
			break;
		}
	}

}
