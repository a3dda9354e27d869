package com.drarario.daily.ui.material;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.drarario.daily.api.model.Material;
import com.drarario.daily.logic.image.universal.ImageCacheManager;

import java.util.List;

/**
 * 素材缩略图, 锁定的素材半透明
 */
class MaterialGridAdapter extends BaseAdapter {

	final Context context;
	final List<Material> materials;

	MaterialGridAdapter(Context context, List<Material> materials) {
		this.context = context;
		this.materials = materials;
	}

	@Override
	public int getCount() {
		return materials.size();
	}

	@Override
	public Object getItem(int position) {
		return materials.get(position);
	}

	@Override
	public long getItemId(int position) {
		return materials.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		Material material = materials.get(position);
		ImageCacheManager.displayImage(material.isOffline ? material.offlineUri : material.url, image);
		image.setAlpha(material.isFreeMaterial ? 1f : 0.4f);
		return image;
	}
}
