/*
 * Grid adapter that shows photo items as square thumbnails, three across the screen width after
 * padding. Each cell first shows a default bitmap. It then loads either a drawable resource
 * through the image cache, or a file bitmap asynchronously through a callback that holds the
 * cell's view holder. Cells reuse recycled views through a holder kept in the view tag, and a
 * camera label shows only for camera items.
 */
package com.drarario.daily.ui.camera.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drarario.daily.R;
import com.drarario.daily.logic.camera.model.PhotoItem;
import com.drarario.daily.logic.image.universal.ImageCacheManager;
import com.drarario.daily.logic.image.universal.ImageOptions;
import com.drarario.daily.util.ScreenUtils;
import com.drarario.daily.util.image.ImageUtils;

import java.util.List;

public class PhotoAdapter extends BaseAdapter {
	public static ViewHolder viewHolder;
	private List<PhotoItem> items;
	private Context context;
	/**
	 * Decoded once here and set on every cell before its real image arrives.
	 */
	Bitmap defaultThumbnail;
	private int itemSize;
	/**
	 * Drawable-backed items show the same cover drawable while loading and when loading fails.
	 */
	private ImageOptions displayOptions = new ImageOptions.Builder()
	.setFailResId(R.drawable.cover_default_140)
	.setLoadingResId(R.drawable.cover_default_140)
	.build();

	private int paddingTotal;
	
	public PhotoAdapter(Context context, List<PhotoItem> items) {
		this.context = context;		
		this.items = items;		
		defaultThumbnail = BitmapFactory.decodeResource(context.getResources(), R.drawable.cover_default_170);
		// Total horizontal padding is both sides of the grid view plus both sides of the fragment;
		// for example, 10 px and 8 px give 36 px.
		paddingTotal = context.getResources().getDimensionPixelSize(R.dimen.album_content_gridview_padding_horizontal) * 2 + context.getResources().getDimensionPixelSize(R.dimen.album_content_fragment_padding_LR) * 2;
        // This is the width of one of three equal columns: a 1080 px screen with 36 px padding
        // gives 348 px, and integer division drops any remainder.
        itemSize = (ScreenUtils.getScreenWidth(context) - paddingTotal) / 3;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the ID, so an item's ID changes when the list shifts.
		return position;
	}
	
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are inflated and sized only when no recycled view is offered; otherwise the holder
		// stored in the tag is reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_gallery, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.gallery_sample_image);
			// Width and height are both itemSize, so every cell is square.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemSize, itemSize);
			holder.imageView.setLayoutParams(layoutParams);
			holder.cameraText = convertView.findViewById(R.id.gallery_camera_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		PhotoItem item = (PhotoItem) getItem(position);
		// Resetting to the default first stops a recycled cell from showing the previous item's
		// image while the new one loads.
		holder.imageView.setImageBitmap(defaultThumbnail);
		holder.cameraText.setVisibility(item.isCamera ? View.VISIBLE : View.GONE);
        if (item.isDrawable) {
        	// The drawable ID is turned into a string key by concatenation.
        	ImageCacheManager.displayDrawableImage("" + item.drawableId, holder.imageView, displayOptions);
        } else {
        	// The file path becomes a file URI and is decoded at most itemSize square. The
        	// callback receives this holder, so the result goes into whichever cell the holder
        	// belongs to when it arrives.
        	ImageUtils.loadBitmap(context,
            		Uri.parse("file://" + item.getPath()),
            		itemSize, itemSize, new PhotoThumbnailCallback(this, holder));	
        }
		return convertView;
	}	

	class ViewHolder {
		ImageView imageView;
		View cameraText;
	}
	
}
