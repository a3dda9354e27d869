/*
 * Shows one album's photos in a grid inside a fragment. newInstance packs the title and photo list
 * into the arguments, and onCreate reads them back. onCreateView inflates the grid and wires up
 * PhotoClickListener. loadData posts a ShowFragmentAlbumsRunnable to the main looper, which sets
 * the adapter, so the grid must exist before that runnable runs.
 */
package com.drarario.daily.ui.camera.gallery;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.drarario.daily.BaseFragment;
import com.drarario.daily.R;
import com.drarario.daily.logic.camera.model.PhotoItem;

import java.util.ArrayList;
import java.util.List;

public class AlbumFragment extends BaseFragment {

    GridView albumGrid;
    private String title;
    /**
     * Starts empty, so a fragment created without arguments shows an empty grid; onCreate replaces
     * it with the argument list.
     */
    ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public static Fragment newInstance(String title, ArrayList<PhotoItem> photos) {
        Fragment fragment = new AlbumFragment();
        Bundle arg = new Bundle();
        // Both values are stored as Serializable; onCreate reads the title back with getString,
        // which works because the stored object is a String.
        arg.putSerializable("photos", photos);
        arg.putSerializable("title", title);
        fragment.setArguments(arg);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            photos = (ArrayList<PhotoItem>) bundle.getSerializable("photos");
            title = bundle.getString("title");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBar.setButtonEnable(true, false);
        titleBar.setTitle(title);
    }

    @Override
    protected void loadData() {
        showPhotos(photos);
    }

    private void showPhotos(List<PhotoItem> showPhotos) {
        if (showPhotos != null) {
            // Posting to the main looper runs setAdapter on the UI thread, whatever thread
            // loadData is called on; a null list leaves the grid without an adapter.
            new Handler(Looper.getMainLooper()).post(new ShowFragmentAlbumsRunnable(this, showPhotos));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(R.layout.fragment_album, null);
        albumGrid = (GridView) contentView.findViewById(R.id.albums);
        albumGrid.setOnItemClickListener(new PhotoClickListener(this));
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
