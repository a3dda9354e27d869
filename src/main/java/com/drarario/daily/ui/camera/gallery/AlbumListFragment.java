/*
 * A fragment that shows device albums as a two-column grid of square covers with titles. It
 * follows the same flow as AlbumListActivity. The BaseFragment hook loadData starts
 * LoadAlbumListTask through TaskExecutor, and results come back through showAlbums, which posts an
 * AlbumListRefresher to the main looper. The adapter here loads each cover by file path through
 * ImageCacheManager and sets no placeholder of its own.
 */
package com.drarario.daily.ui.camera.gallery;

import android.content.Context;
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

import com.drarario.daily.BaseFragment;
import com.drarario.daily.R;
import com.drarario.daily.logic.camera.model.Album;
import com.drarario.daily.logic.camera.model.PhotoItem;
import com.drarario.daily.logic.image.universal.ImageCacheManager;
import com.drarario.daily.logic.task.TaskExecutor;
import com.drarario.daily.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlbumListFragment extends BaseFragment {

    private GridView albumGrid;
    AlbumListAdapter adapter;
    Map<String, Album> albumMap;
    List<Album> albumList = new ArrayList<Album>();
    List<String> albumNames = new ArrayList<String>();

    /**
     * These lifecycle overrides only call super.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflating with a null parent means the root element's layout_ attributes are not
        // applied.
        View contentView = inflater.inflate(R.layout.fragment_album_list, null);
        albumGrid = (GridView) contentView.findViewById(R.id.albums);
        albumGrid.setOnItemClickListener(new AlbumListClickListener(this));
        // A new adapter is made each time the view is created, so a recreated view starts empty
        // until data is shown again.
        adapter = new AlbumListAdapter(context);
        albumGrid.setAdapter(adapter);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, when the fragment's view exists.
        titleBar.setButtonEnable(true, false);
        titleBar.setTitle("我的图库");
    }

    @Override
    protected void loadData() {
        // Runs the load off the UI thread; showAlbums is the path back to the grid.
        TaskExecutor.execute(new LoadAlbumListTask(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    void showAlbums(List<Album> showAlbums) {
        if (showAlbums != null) {
            // Posted to the main looper so a caller on a background thread can update the grid; a
            // null list is ignored.
            new Handler(Looper.getMainLooper()).post(new AlbumListRefresher(this, showAlbums));
        }
    }

    class AlbumListAdapter extends BaseAdapter {

        private Context context;
        private List<Album> albums = new ArrayList<Album>();

        public ListViewHolder holder;

        private int spacing;
        private int itemSize;

        public AlbumListAdapter(Context context) {
            this.context = context;
            // Same width math as AlbumListActivity: one gap between the two columns plus padding
            // on both sides, with the rest split into two equal columns.
            spacing = this.context.getResources().getDimensionPixelSize(R.dimen.album_gridview_padding_horizontal)
                  * (2 - 1)
                  + 2 * context.getResources().getDimensionPixelSize(R.dimen.album_fragment_padding_LR);
            itemSize = (ScreenUtils.getScreenWidth(this.context) - spacing) / 2;
        }

        /**
         * Copies the given list and does not notify the grid itself; a null argument throws from
         * addAll.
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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ListViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_gallery_list, null);
                viewHolder = new ListViewHolder();
                viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.gallery_sample_image);
                viewHolder.thumbnail.setLayoutParams(new RelativeLayout.LayoutParams(itemSize, itemSize));
                viewHolder.title = (TextView) convertView.findViewById(R.id.gallery_sample_title);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ListViewHolder) convertView.getTag();
            }

            final Album album = (Album) getItem(position);
            final ArrayList<PhotoItem> photos = album.getPhotos();
            String thumbnailUri = "";
            // An album with no photos passes an empty path.
            if (photos != null && !photos.isEmpty()) {
                thumbnailUri = photos.get(0).getPath();
            }
            // Unlike the activity version, the raw file path is passed, with no URI prefix and no
            // size.
            ImageCacheManager.displayFileImage(thumbnailUri, viewHolder.thumbnail, null);
            viewHolder.title.setText(album.getName());

            return convertView;
        }

        class ListViewHolder {
            ImageView thumbnail;
            TextView title;
        }
    }

}
