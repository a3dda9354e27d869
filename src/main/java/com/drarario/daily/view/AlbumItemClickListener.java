/*
 * Turns a tap on an album cell into a Message carrying that album's name and photo list, sends it
 * to the host's handler when the host is an AlbumContentActivity, and then closes the popup in
 * every case.
 */
package com.drarario.daily.view;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.drarario.daily.logic.camera.model.Album;
import com.drarario.daily.ui.camera.gallery.AlbumContentActivity;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	
	final AlbumPopupWindow popup;
	
	AlbumItemClickListener(AlbumPopupWindow popup) {
		this.popup = popup;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position indexes the popup's albums list, which is the list copied into the adapter by
		// setAlbums.
		Album album = popup.albums.get(position);
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("param_album_title", album.getName());
		data.putParcelableArrayList("param_album_photos", album.getPhotos());
		msg.setData(data);
		msg.what = 4660;
		if ((popup.activity instanceof AlbumContentActivity)) {
			((AlbumContentActivity)popup.activity).handler.sendMessage(msg);
		}
		popup.dismiss();
	}
	
}
