/*
 * Shows a popup as wide as the screen and full height, holding a grid of albums, each cell with
 * its first photo as cover and its name with photo count. The constructor sets up the window and
 * its listeners, then posts the list to the main thread, where AlbumUpdateRunnable copies it into
 * AlbumAdapter and refreshes the grid. The listener classes read the package-visible activity,
 * adapter and albums fields: choosing an album messages the activity and dismisses, and dismissal
 * can reset the activity's title arrow.
 */
package com.drarario.daily.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarario.daily.R;
import com.drarario.daily.util.ScreenUtils;
import com.drarario.daily.util.image.ImageUtils;
import com.drarario.daily.logic.image.universal.ImageOptions;
import com.drarario.daily.logic.camera.model.Album;
import com.drarario.daily.logic.camera.model.PhotoItem;

import java.util.ArrayList;
import java.util.List;

public class AlbumPopupWindow extends PopupWindow {

	private View contentView;
	Activity activity;
	AlbumAdapter adapter;
	private GridView gridView;
	List<Album> albums = new ArrayList<Album>();
	private TitleBar titleBar;

	public AlbumPopupWindow(Activity context, List<Album> albums) {
		this.contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_album_list, null);

		activity = context;
		// A null list is kept as is; loadAlbums then skips the update and the grid stays empty.
		this.albums = albums;

		titleBar = (TitleBar) contentView.findViewById(R.id.title_bar);
		titleBar.setVisibility(View.GONE);
		int height = context.getWindowManager().getDefaultDisplay().getHeight();
		int width = context.getWindowManager().getDefaultDisplay().getWidth();

		setContentView(contentView);
		setWidth(width);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		update();

		setAnimationStyle(R.anim.slide_current_to_bottom);

		setBackgroundDrawable(new ColorDrawable(0x66000000));
		this.setOnDismissListener(new AlbumDismissListener(this));

		initViews();
		// A tap on the content view itself dismisses; cell taps go to the grid's item listener.
		contentView.setOnClickListener(new AlbumClickListener(this));
	}

	private void initViews() {
		gridView = (GridView) contentView.findViewById(R.id.albums);
		gridView.setOnItemClickListener(new AlbumItemClickListener(this));

		adapter = new AlbumAdapter(activity);

		gridView.setAdapter(adapter);

		loadAlbums(albums);
	}

	private void loadAlbums(final List<Album> albums) {
		if (albums != null) {
			// The post runs later on the UI thread, and loadAlbums is only called after the
			// adapter is created, so the runnable finds it set.
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new AlbumUpdateRunnable(this, albums));
		}
	}

	public void showBelowAnchor(View anchor, int yOffset) {
		// A positive yOffset raises the popup by that many pixels; the x offset is the anchor's
		// layout width parameter.
		showAsDropDown(anchor, anchor.getLayoutParams().width, -yOffset);
	}

	class AlbumAdapter extends BaseAdapter {

		public AlbumViewHolder viewHolder;
		private Context context;
		private List<Album> albums = new ArrayList<Album>();
		private ImageOptions imageOptions = new ImageOptions.Builder().setFailResId(R.drawable.cover_default_140).setLoadingResId(R.drawable.cover_default_140).build();
		/**
		 * Decoded once and used both while a cover loads and when the load returns null.
		 */
		Bitmap placeholderBitmap;

		private int imageSize;
		private int gridPadding;

		public AlbumAdapter(Context context) {
			this.context = context;
			this.placeholderBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cover_default_170);
			this.gridPadding = 1 * context.getResources().getDimensionPixelSize(R.dimen.album_gridview_padding_horizontal) + 2 * context.getResources().getDimensionPixelSize(R.dimen.album_fragment_padding_LR);
			int screenWidth = ScreenUtils.getScreenWidth(context);
			// Half of the width left after padding, rounded down; for example 1080 px with 60 px
			// of padding gives (1080 - 60) / 2 = 510, so covers are requested at 510 by 510 px.
			this.imageSize = (screenWidth - gridPadding) / 2;
		}

		public void setAlbums(List<Album> albums) {
			// Copies the list, so later changes to the caller's list appear only after another
			// setAlbums and notifyDataSetChanged.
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
		public View getView(int position, View convertView, ViewGroup parent) {
			AlbumViewHolder holder;
			// New rows are inflated and cache their child views in a holder stored as the tag;
			// recycled rows reuse that holder.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_gallery_list, null);
				holder = new AlbumViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.gallery_sample_image);
				holder.title = (TextView) convertView.findViewById(R.id.gallery_sample_title);
				convertView.setTag(holder);
			} else {
				holder = (AlbumViewHolder) convertView.getTag();
			}

			Album album = (Album) getItem(position);
			ArrayList<PhotoItem> photos = album.getPhotos();
			String coverUrl = "";
			// A null or empty photo list leaves coverUrl empty.
			if ((photos != null) && (!photos.isEmpty())) {
				coverUrl = photos.get(0).getPath();
			}
			
			// Reset first so a recycled row does not keep the previous album's cover while the new
			// one loads.
			holder.icon.setImageBitmap(this.placeholderBitmap);
			ImageUtils.loadBitmap(context, Uri.parse("file://" + coverUrl), imageSize, imageSize, new AlbumImageCallback(this, holder));
			holder.title.setText(album.getName() + "(" + album.getPhotoCount() + ")");
			return convertView;
		}

		class AlbumViewHolder {
			ImageView icon;
			TextView title;
		}

	}
	
}
