/*
 * Click handler that opens the album screen from the camera activity through the app's navigator.
 */
package com.drarario.daily.ui.camera;

import android.view.View;

import com.drarario.daily.ActivityNavigator;

class AlbumClickListener implements View.OnClickListener 
{
	final CameraActivity activity;

	AlbumClickListener(CameraActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		ActivityNavigator.openAlbum(activity);
	}
}
