/*
 * Binds a list of NewsEntity items to recycled list rows, setting text, images and the visibility
 * of optional parts for each item. getView inflates list_item only when no view is given to reuse,
 * and caches its child views in a NewsItemHolder kept as the view's tag. It then resets the parts
 * that image handling may hide and binds the row for the current position. The number of pictures
 * picks the image layout: none hides every image view, one uses the large or right image depending
 * on large mode, and two or more fill a three-image strip. A click on the popup icon passes the
 * row position and the icon's screen coordinates to showPopupMenu, and a click on the row goes to
 * AdapterItemClickListener.
 */
package com.drarario.daily.ui.home;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarario.daily.R;
import com.drarario.daily.api.model.NewsEntity;
import com.drarario.daily.logic.image.universal.ImageCacheManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends BaseAdapter {

	private ImageView imageView;
	LayoutInflater inflater = null;
	Activity activity;
	ArrayList<NewsEntity> newsList;

	/**
	 * A shared loader from ImageCacheManager, used for every picture in every row with
	 * displayOptions.
	 */
	protected ImageLoader imageLoader = ImageCacheManager.getImageLoader();

	/**
	 * Built once in the constructor by DisplayOptionsFactory and passed to every displayImage
	 * call.
	 */
	DisplayImageOptions displayOptions;

	public NewsListAdapter(Activity activity, ArrayList<NewsEntity> newsList) {
		this.activity = activity;
		this.newsList = newsList;
		inflater = LayoutInflater.from(activity);
		displayOptions = DisplayOptionsFactory.create();
        initData();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of throwing.
		return null == newsList ? 0 : newsList.size();
	}

	@Override
	public Object getItem(int position) {
		return getNewsEntity(position);
	}
	
	/**
	 * Returns null for a null or empty list; otherwise a position outside the list makes get
	 * throw.
	 */
	public NewsEntity getNewsEntity(int position) {
		return null == newsList || newsList.size() == 0 ? null : newsList
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids change when items are inserted or removed.
		return position;
	}

	/**
	 * Holds the looked-up child views of one row, so findViewById runs only when a row is first
	 * inflated and not on each reuse.
	 */
	static class NewsItemHolder {
		RelativeLayout itemLayout;
		TextView titleText;
		TextView sourceText;
		TextView localText;
		TextView commentCountText;
		TextView publishTimeText;
		TextView abstractText;
		ImageView altMarkImage;		// alt text mark icons
		ImageView rightImage;
		LinearLayout imageLayout;
		ImageView image0;
		ImageView image1;
		ImageView image2;
		ImageView largeImage;

		ImageView popIcon;
		RelativeLayout commentLayout;
		TextView commentContentText;
        View rightPaddingView;
	}

    private final int TYPE_TEXT = 0;
    private final int TYPE_SINGLE_IMAGE = 1;
    private final int TYPE_MULTI_IMAGE = 2;

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // BaseAdapter returns 0 here for every position, so all rows share one recycling pool and
        // one layout.
        return super.getItemViewType(position);
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {

		NewsItemHolder msgHolder = null;
		if (null == convertView) {
			msgHolder = new NewsItemHolder();

			// Inflated without a parent, so a reused view is used for every image layout and each
			// branch below must set all of its image views.
			convertView = inflater.inflate(R.layout.list_item, null);

			msgHolder.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.item_layout);
            msgHolder.commentLayout = (RelativeLayout) convertView
                    .findViewById(R.id.comment_layout);
            msgHolder.titleText = (TextView) convertView
					.findViewById(R.id.item_title);
			msgHolder.sourceText = (TextView) convertView
					.findViewById(R.id.item_source);
			msgHolder.localText = (TextView) convertView
					.findViewById(R.id.list_item_local);
			msgHolder.commentCountText = (TextView) convertView
					.findViewById(R.id.comment_count);
			msgHolder.publishTimeText = (TextView) convertView
					.findViewById(R.id.publish_time);
			msgHolder.abstractText = (TextView) convertView
					.findViewById(R.id.item_abstract);
            msgHolder.altMarkImage = (ImageView) convertView.findViewById(R.id.alt_mark);
			msgHolder.rightImage = (ImageView) convertView
					.findViewById(R.id.right_image);
			msgHolder.imageLayout = (LinearLayout) convertView
					.findViewById(R.id.item_image_layout);
			msgHolder.image0 = (ImageView) convertView
					.findViewById(R.id.item_image_0);
			msgHolder.image1 = (ImageView) convertView
					.findViewById(R.id.item_image_1);
			msgHolder.image2 = (ImageView) convertView
					.findViewById(R.id.item_image_2);
			msgHolder.largeImage = (ImageView) convertView
					.findViewById(R.id.large_image);

            msgHolder.popIcon = (ImageView) convertView.findViewById(R.id.popicon);
            msgHolder.commentContentText = (TextView) convertView.findViewById(R.id.comment_content);
            msgHolder.rightPaddingView = convertView.findViewById(R.id.right_padding_view);

			convertView.setTag(msgHolder);
		} else {
			msgHolder = (NewsItemHolder) convertView.getTag();
		}

		NewsEntity msg = getNewsEntity(position);
		msgHolder.titleText.setText(msg.getTitle());
		msgHolder.sourceText.setText(msg.getSource());
		// The count gets a fixed comment label before it, and the publish time gets an hours-ago
		// suffix.
		msgHolder.commentCountText.setText("评论" + msg.getCommentCount());
		msgHolder.publishTimeText.setText(msg.getPublishTime() + "小时前");
		List<String> images = msg.getPicList();

        // Large mode hides these three views, so they are shown again here first; otherwise a
        // recycled row would keep them hidden for a normal item.
        msgHolder.popIcon.setVisibility(View.VISIBLE);
        msgHolder.commentCountText.setVisibility(View.VISIBLE);
        msgHolder.rightPaddingView.setVisibility(View.VISIBLE);

		// For example, an item with an empty picture list hides all three image areas and shows
		// only text.
		if (null == images || images.size() == 0) {
			msgHolder.largeImage.setVisibility(View.GONE);
			msgHolder.rightImage.setVisibility(View.GONE);
			msgHolder.imageLayout.setVisibility(View.GONE);

		} else if (images.size() == 1) {

			msgHolder.imageLayout.setVisibility(View.GONE);

			// The large layout also hides the popup icon, the comment count and the right padding,
			// which the reset above brings back for the next item.
			if (msg.isLargeMode()) {
                msgHolder.largeImage.setVisibility(View.VISIBLE);
				msgHolder.rightImage.setVisibility(View.GONE);

                imageLoader.displayImage(images.get(0), msgHolder.largeImage,
						displayOptions);

                msgHolder.popIcon.setVisibility(View.GONE);
                msgHolder.commentCountText.setVisibility(View.GONE);
                msgHolder.rightPaddingView.setVisibility(View.GONE);
			} else {
				msgHolder.largeImage.setVisibility(View.GONE);
				msgHolder.rightImage.setVisibility(View.VISIBLE);

				imageLoader.displayImage(images.get(0), msgHolder.rightImage,
						displayOptions);
			}

		} else {
			// Two or more pictures: only the first three are shown, so a list of five still fills
			// just image0 to image2.
			msgHolder.largeImage.setVisibility(View.GONE);
			msgHolder.rightImage.setVisibility(View.GONE);
			msgHolder.imageLayout.setVisibility(View.VISIBLE);
			imageLoader
					.displayImage(images.get(0), msgHolder.image0, displayOptions);
			imageLoader
					.displayImage(images.get(1), msgHolder.image1, displayOptions);
			if (images.size() > 2) {
				imageLoader
						.displayImage(images.get(2), msgHolder.image2, displayOptions);
			} else {
				// With exactly two pictures the third slot still gets a call, with a null uri, so
				// the loader handles that slot rather than leaving a recycled row's earlier
				// request on it.
				imageLoader.displayImage(null, msgHolder.image2, displayOptions);
			}
		}

        // 内容类型
        int msgTypeMark = getAltMarkResource(msg.getNewsType(), msg.getMarkFlag());
        // -1 means no mark resource, and the mark view is then hidden.
        if (msgTypeMark != -1) {
            msgHolder.altMarkImage.setVisibility(View.VISIBLE);
            msgHolder.altMarkImage.setImageResource(msgTypeMark);
        } else {
            msgHolder.altMarkImage.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null and "" alike, so either one hides the summary, the
        // location or the comment block.
        if (!TextUtils.isEmpty(msg.getSummary())) {
			msgHolder.abstractText.setVisibility(View.VISIBLE);
			msgHolder.abstractText.setText(msg.getSummary());
		} else {
			msgHolder.abstractText.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(msg.getLocal())) {
			msgHolder.localText.setVisibility(View.VISIBLE);
			msgHolder.localText.setText(msg.getLocal());
		} else {
			msgHolder.localText.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(msg.getComment())) {
			msgHolder.commentLayout.setVisibility(View.VISIBLE);
			msgHolder.commentContentText.setText(msg.getComment());
		} else {
			msgHolder.commentLayout.setVisibility(View.GONE);
		}

		// The selected state marks unread rows, so the row's background selector can draw unread
		// items differently from read ones.
		if (!msg.getReadStatus()) {
			msgHolder.itemLayout.setSelected(true);
		} else
			msgHolder.itemLayout.setSelected(false);

        // action handle
        msgHolder.popIcon.setOnClickListener(new PopupClickListener(position));
        // New listeners are set on every bind, so the popup listener on a recycled row carries the
        // current position and not the one the view was first inflated for.
        convertView.setOnClickListener(new AdapterItemClickListener(this));

		return convertView;
	}

    /**
     * Reads the clicked icon's position on screen into a two-element array as x and y, and
     * forwards it with the stored row position.
     */
    public class PopupClickListener implements View.OnClickListener {

        int position;
        public PopupClickListener(int position) {
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            showPopupMenu(v, x, y, position);
        }
    }

    /**
     * Gives a drawable resource for the content-type mark, or -1 for none.
     */
    public int getAltMarkResource(int msgType, boolean isReaded) {
        int res = -1;

        return res;
    }

    public void showPopupMenu(View anchor, int x, int y, int position) {

    }

    private void initData() {

    }
}
