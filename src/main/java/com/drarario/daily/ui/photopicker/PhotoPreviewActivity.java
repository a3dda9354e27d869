package com.drarario.daily.ui.photopicker;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.drarario.daily.BaseFragmentActivity;
import com.drarario.daily.api.model.Post;
import com.drarario.daily.ui.photopicker.model.PhotoModel;

import java.util.ArrayList;

/**
 * 图片预览: 左右翻看 photos, 从 position 开始
 */
public class PhotoPreviewActivity extends BaseFragmentActivity {

	ArrayList<PhotoModel> photos;
	ViewPager pager;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		photos = (ArrayList<PhotoModel>) extras.getSerializable("photos");
		Post post = (Post) extras.getSerializable("post");
		if (post != null && post.title != null) {
			setTitle(post.title);
		}
		pager = new ViewPager(this);
		pager.setAdapter(new PhotoPagerAdapter(this, photos == null ? new ArrayList<PhotoModel>() : photos));
		pager.setCurrentItem(extras.getInt("position", 0));
		setContentView(pager);
	}
}
