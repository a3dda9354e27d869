/*
 * An activity that shows every photo from every album in one grid, with a camera entry in first
 * place. onCreate sets up the title bar and starts an AlbumLoadTask on a background thread. That
 * task fills albumMap, albumList and contentItems, then calls showContent, which posts the result
 * to the main thread. The activity listens to PublishNotifier between onCreate and onDestroy and
 * closes itself once an image has been chosen.
 */
package com.drarario.daily.ui.camera.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.GridView;

import com.drarario.daily.BaseFragmentActivity;
import com.drarario.daily.R;
import com.drarario.daily.logic.camera.PublishNotifier;
import com.drarario.daily.logic.camera.PublishNotifier.ChooserListener;
import com.drarario.daily.logic.camera.model.Album;
import com.drarario.daily.logic.camera.model.PhotoItem;
import com.drarario.daily.logic.task.TaskExecutor;
import com.drarario.daily.ui.camera.Configuration;
import com.drarario.daily.util.Logger;
import com.drarario.daily.view.AlbumPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlbumContentActivity extends BaseFragmentActivity implements ChooserListener {

    static final String TAG = AlbumContentActivity.class.getSimpleName();

    public static final String EXTRA_ALBUM_TITLE = "param_album_title";
    public static final String EXTRA_ALBUM_PHOTOS = "param_album_photos";

    /**
     * Built with this activity; its message handling lives in AlbumContentHandler.
     */
    public Handler handler = new AlbumContentHandler(this);

    GridView albumGrid;
    Map<String, Album> albumMap;

    /**
     * Filled by AlbumLoadTask on a background thread: every album's photos, plus the camera item
     * inserted at index 0.
     */
    ArrayList<PhotoItem> contentItems = new ArrayList<PhotoItem>();
    List<Album> albumList = new ArrayList<Album>();
    AlbumPopupWindow albumPopup;
    ArrayList<PhotoItem> photoItems = new ArrayList<PhotoItem>();
    String albumTitle;
    /**
     * Reset to false in both onStart and onStop.
     */
    boolean hasAlbumContent = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_content);

        titleBar.setTitle("图库");
        titleBar.setTitleColor(getResources().getColor(R.color.color_000000));
        titleBar.setTitleSize(getResources().getDimension(R.dimen.title_bar_size));
        titleBar.setTitleDrawable(R.drawable.arrow_tab_down, 8);
        titleBar.setLeftButtonRes(R.drawable.btn_back, getString(R.string.s_title_back));
        titleBar.setTitleClickListener(new AlbumTitleClickListener(this));

        // load
        loadAlbums();

        // Assigned after the load has started. Results are posted to the main looper, which runs
        // them only after onCreate returns, so the grid is set by then.
        albumGrid = (GridView) findViewById(R.id.albums);
        albumGrid.setOnItemClickListener(new AlbumItemClickListener(this));

        // register publish status
        PublishNotifier.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // unregister publish status
        PublishNotifier.getInstance().removeListener(this);

        albumGrid = null;
        contentItems = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug(TAG, "onActivityResult callback: requestCode = " + requestCode + ", resultCode = " + resultCode);
    }

    private void loadAlbums() {
        TaskExecutor.execute(new AlbumLoadTask(this));
    }

    void showContent(List<PhotoItem> showPhotos) {
        if (showPhotos != null) {
            // showContent is called from the background task, so the UI update is posted to the
            // main looper. A null list is ignored and leaves the grid as it was.
            new Handler(Looper.getMainLooper()).post(new ShowContentAdapterRunnable(this, showPhotos));
        }
    }

    /**
     * The isCamera flag and a drawable resource mark this entry instead of a file path.
     */
    final PhotoItem createCameraItem() {
        PhotoItem cameraItem = new PhotoItem();
        cameraItem.isCamera = true;
        cameraItem.setImageResId(R.drawable.icon_album_camera);
        return cameraItem;
    }

    @Override
    protected void onStart() {
        super.onStart();
        hasAlbumContent = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        hasAlbumContent = false;
    }

    @Override
    public void onImageChooseFinished(String newPhotoPath) {
        // Any finished choice closes this screen.
        exitActivity();
    }

    /**
     * Required by ChooserListener; this screen does nothing on publish events.
     */
    @Override
    public void onPublishRequest(String fileName, Configuration configuration) {
    }

    @Override
    public void onPublishFinished(String fileName, Configuration configuration) {
    }

}
