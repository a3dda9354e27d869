package com.drarario.daily.ui.photopicker;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarario.daily.logic.image.universal.ImageCacheManager;
import com.drarario.daily.ui.photopicker.model.PhotoModel;

import java.util.List;

class PhotoPagerAdapter extends PagerAdapter {

	final Context context;
	final List<PhotoModel> photos;

	PhotoPagerAdapter(Context context, List<PhotoModel> photos) {
		this.context = context;
		this.photos = photos;
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(context);
		String path = photos.get(position).getOriginalPath();
		ImageCacheManager.displayImage(path.startsWith("/") ? "file://" + path : path, image);
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
