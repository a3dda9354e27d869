/*
 * An activity that shows device albums as a two-column grid of square cover thumbnails with
 * titles. onCreate wires the grid to an AlbumGridAdapter and starts LoadAlbumsTask through
 * TaskExecutor, so loading stays off the UI thread. Results reach the grid through showAlbums,
 * which posts an AlbumListUpdater to the main looper. The activity listens to PublishNotifier
 * between onCreate and onDestroy and closes itself once an image has been chosen.
 */
package com.drarario.daily.ui.camera.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarario.daily.BaseFragmentActivity;
import com.drarario.daily.R;
import com.drarario.daily.logic.camera.PublishNotifier;
import com.drarario.daily.logic.camera.PublishNotifier.ChooserListener;
import com.drarario.daily.logic.camera.model.Album;
import com.drarario.daily.logic.camera.model.PhotoItem;
import com.drarario.daily.logic.image.universal.ImageOptions;
import com.drarario.daily.logic.task.TaskExecutor;
import com.drarario.daily.ui.camera.Configuration;
import com.drarario.daily.util.Logger;
import com.drarario.daily.util.ScreenUtils;
import com.drarario.daily.util.image.ImageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlbumListActivity extends BaseFragmentActivity implements ChooserListener {

    private static final String TAG = AlbumListActivity.class.getSimpleName();

    private GridView albumGrid;
    AlbumGridAdapter gridAdapter;
    Map<String, Album> albumMap;
    /**
     * Initialised here and set to null in onDestroy.
     */
    List<Album> albumList = new ArrayList<Album>();
    List<String> albumNames = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_list);

        // The title bar is hidden, yet it is still configured below.
        titleBar.hide();
        titleBar.setTitle("图库");
        titleBar.setTitleColor(getResources().getColor(R.color.color_000000));
        titleBar.setTitleSize(getResources().getDimension(R.dimen.title_bar_size));
        titleBar.setTitleDrawable(R.drawable.arrow_tab_down, 8);
        titleBar.setLeftButtonRes(R.drawable.btn_back, getString(R.string.s_title_back));

        albumGrid = (GridView) findViewById(R.id.albums);
        albumGrid.setOnItemClickListener(new AlbumClickListener(this));

        // Uses the context field inherited from BaseFragmentActivity.
        gridAdapter = new AlbumGridAdapter(context);
        albumGrid.setAdapter(gridAdapter);

        TaskExecutor.execute(new LoadAlbumsTask(this));

        // 图片选取完成回调
        PublishNotifier.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 图片选取完成回调
        PublishNotifier.getInstance().removeListener(this);

        // Releases views and data once the activity is destroyed; code running after this point
        // sees nulls.
        albumGrid = null;
        gridAdapter = null;
        albumMap = null;
        albumList = null;
        albumNames = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug(TAG, "onActivityResult callback: requestCode = " + requestCode + ", resultCode = " + resultCode);
    }

    void showAlbums(List<Album> showAlbums) {
        if (showAlbums != null) {
            // Posted to the main looper so a caller on a background thread can hand over results.
            // A null list is ignored.
            new Handler(Looper.getMainLooper()).post(new AlbumListUpdater(this, showAlbums));
        }
    }

    @Override
    public void onImageChooseFinished(String newPhotoPath) {
        exitActivity();
    }

    @Override
    public void onPublishRequest(String fileName, Configuration configuration) {
    }

    @Override
    public void onPublishFinished(String fileName, Configuration configuration) {
    }

    /**
     * Keeps its own copy of the album list, and sizes each cell once from the screen width when it
     * is created.
     */
    class AlbumGridAdapter extends BaseAdapter {

        private Context context;
        private List<Album> albums = new ArrayList<Album>();

        public GridViewHolder holder;
        /**
         * Built once per adapter; getView below does not pass it to its image load.
         */
        private ImageOptions options = new ImageOptions.Builder().setFailResId(R.drawable.cover_default_140).setLoadingResId(R.drawable.cover_default_140).build();
        /**
         * Decoded once in the constructor and shared by every cell while its thumbnail loads.
         */
        Bitmap placeholder;

        private int spacing;
        private int itemSize;

        public AlbumGridAdapter(Context context) {
            this.context = context;
            placeholder = BitmapFactory.decodeResource(context.getResources(), R.drawable.cover_default_170);

            // Sums the gap between the two columns (2 - 1 gaps) and the left and right padding.
            // Example: a 10px gap and 15px padding give 10 + 30 = 40; on a 1080px screen itemSize
            // is (1080 - 40) / 2 = 520.
            spacing = this.context.getResources().getDimensionPixelSize(R.dimen.album_gridview_padding_horizontal)
                  * (2 - 1)
                  + 2 * context.getResources().getDimensionPixelSize(R.dimen.album_fragment_padding_LR);
            itemSize = (ScreenUtils.getScreenWidth(this.context) - spacing) / 2;
        }

        /**
         * Copies the given list, so later changes to the caller's list do not reach the adapter.
         * It does not notify the grid itself, and a null argument throws from addAll.
         */
        public void setAlbums(List<Album> albums) {
            this.albums.clear();
            this.albums.addAll(albums);
        }

        @Override
        public int getCount() {
            return albums.size();
        }

        @Override
        public Object getItem(int position) {
            return albums.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change whenever the list changes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GridViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_gallery_list, null);
                viewHolder = new GridViewHolder();
                viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.gallery_sample_image);
                // Only newly inflated cells get the square size; recycled cells keep it from their
                // first inflation.
                viewHolder.thumbnail.setLayoutParams(new RelativeLayout.LayoutParams(itemSize, itemSize));
                viewHolder.title = (TextView) convertView.findViewById(R.id.gallery_sample_title);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GridViewHolder) convertView.getTag();
            }

            final Album album = (Album) getItem(position);
            final ArrayList<PhotoItem> photos = album.getPhotos();
            String thumbnailUri = "";
            if (photos != null && !photos.isEmpty()) {
                thumbnailUri = photos.get(0).getPath();
            }
            // Resets the cell to the placeholder first, so a recycled view does not show the
            // previous album's cover while the new one loads.
            viewHolder.thumbnail.setImageBitmap(placeholder);
            // Asks for a bitmap decoded at the cell size; the callback receives this cell's
            // holder.
            ImageUtils.loadBitmap(context, Uri.parse("file://" + thumbnailUri), itemSize, itemSize, new ThumbnailLoadCallback(this, viewHolder));
            viewHolder.title.setText(album.getName());

            return convertView;
        }

        class GridViewHolder {
            ImageView thumbnail;
            TextView title;
        }
    }

}
