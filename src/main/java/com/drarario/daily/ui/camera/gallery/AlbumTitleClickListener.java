/*
 * Opens an album picker when the title is tapped: the title arrow switches to the up drawable, and
 * a new AlbumPopupWindow over the activity's album list is shown below the title bar.
 */
package com.drarario.daily.ui.camera.gallery;

import android.view.View;

import com.drarario.daily.R;
import com.drarario.daily.view.AlbumPopupWindow;
import com.drarario.daily.view.TitleBar;

class AlbumTitleClickListener extends TitleBar.TitleClickListener {

    final AlbumContentActivity activity;

    AlbumTitleClickListener(AlbumContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.titleBar.setTitleDrawable(R.drawable.arrow_tab_up, 8);

        activity.albumPopup = new AlbumPopupWindow(activity, activity.albumList);
        activity.albumPopup.showBelowAnchor(activity.titleBar, 0);
    }
}
