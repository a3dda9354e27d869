/*
 * Renders one package row: cover image, title, description, an optional set header, and a download
 * label that takes turns with a progress bar. setData stores the package, starts the cover load
 * through ImageDisplayUtils, then derives the label's text, enabled state and visibility from the
 * package's progress and offline flags. Clicks on the label go to DownloadClickListener, and the
 * owning adapter installs an OnOperateClickListener.
 */
package com.drarario.daily.ui.material.set;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarario.daily.R;
import com.drarario.daily.api.model.MaterialPackage;
import com.drarario.daily.logic.image.ImageDisplayUtils;
import com.drarario.daily.logic.image.universal.ImageOptions;
import com.drarario.daily.util.Logger;

import in.srain.cube.image.CubeImageView;

public class FramesetItemView extends RelativeLayout {
	private static final String TAG = FramesetItemView.class.getSimpleName();

	/**
	 * Package-visible; the adapter replaces it on every bind.
	 */
	OnOperateClickListener mOnOperateClickListener;

	private CubeImageView mCover;
	private TextView mTitle;
	private TextView mUseLimit;
	private TextView mTitleHeader;
	private TextView mDownloadText;
	private ProgressBar mProgressBar;

	private Context mContext = null;
	private LayoutInflater mInflater = null;

	private in.srain.cube.image.ImageLoader mImageLoader;

	private ImageDisplayUtils.DisplayConfig mDisplayConfig;
	private ImageOptions options;

	private int placeholderResId;
	private int mode = 1;

	/**
	 * The last package given to setData; refreshDownloadText reads it, so setData must run first.
	 */
	MaterialPackage mMaterialPackage;
	private boolean isFinishInflate = false;

	public FramesetItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		this.initView();
	}

	public FramesetItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		this.initView();
	}

	public FramesetItemView(Context context) {
		super(context);
		this.mContext = context;
		this.initView();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.isFinishInflate = true;
		Logger.debug(TAG, "onFinishInflate isFinishInflate -> " + this.isFinishInflate);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Logger.debug(TAG, "onAttachedToWindow");
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Logger.debug(TAG, "onDetachedFromWindow");
	}

	private void initView() {
		placeholderResId = R.drawable.cover_default_140;
		// One placeholder serves as both the loading and the failure image, in the display config
		// and in the image options.
		mDisplayConfig = new ImageDisplayUtils.DisplayConfig(mode, placeholderResId, placeholderResId);
		options = new ImageOptions.Builder().setFailResId(placeholderResId).setLoadingResId(placeholderResId).build();

		this.mInflater = LayoutInflater.from(mContext);
		// With attachToRoot true the returned view is this layout itself, so the lookups below
		// search its own children.
		View view = this.mInflater.inflate(R.layout.view_item_frame_set, this, true);
		this.mCover = (CubeImageView) view.findViewById(R.id.frame_set_image);
		this.mTitle = (TextView) view.findViewById(R.id.frame_set_title);
		this.mUseLimit = (TextView) view.findViewById(R.id.frame_set_use_limit);
		this.mTitleHeader = (TextView) view.findViewById(R.id.frame_set_title_header);
		this.mDownloadText = (TextView) view.findViewById(R.id.material_pkg_download);
		this.mDownloadText.setOnClickListener(new DownloadClickListener(this));

		this.mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
		// The bar uses a 0 to 100 scale matching package progress and starts hidden.
		this.mProgressBar.setMax(100);
		this.mProgressBar.setProgress(0);
		this.mProgressBar.setVisibility(View.GONE);

		// Also set here because a view built in code gets no onFinishInflate call.
		this.isFinishInflate = true;
		Logger.debug(TAG, "initView isFinishInflate -> " + this.isFinishInflate);
	}

	public void setImageLoader(in.srain.cube.image.ImageLoader imageLoader) {
		this.mImageLoader = imageLoader;
	}

	public void setData(final MaterialPackage materialPackage) {
		// A null package leaves the row showing its previous content.
		if (materialPackage != null) {
			this.mMaterialPackage = materialPackage;

			// mDisplayConfig is reused across binds, and each of these fields is overwritten
			// before every display call.
			mDisplayConfig.from = this.getClass().getName();
			mDisplayConfig.uri = materialPackage.cover;
			mDisplayConfig.view = mCover;
			mDisplayConfig.loader = options;
			ImageDisplayUtils.display(this.getContext(), mDisplayConfig);

			mTitle.setText(materialPackage.title);
			mUseLimit.setText(materialPackage.desc);
			mTitleHeader.setText(materialPackage.materialPackageTitle);
			mTitleHeader.setVisibility(materialPackage.showMaterialPackageHeader ? View.VISIBLE : View.GONE);

			this.refreshDownloadText();
		}
	}

	private void refreshDownloadText() {
		// Progress is truncated to int, so 99.7 becomes 99 and falls to the default branch.
		int progress = (int) this.mMaterialPackage.progress;
		boolean isDownloadShown = true;
		boolean isDownloadable = true;

		Logger.debug(TAG, "refreshDownloadText progress = " + progress);

		// -3: 未下载, -2: 下载失败, -1: 等待下载, 100: 已下载, 其余为下载进度
		switch (progress) {
		case -3:
			isDownloadShown = true;
			isDownloadable = true;
			this.setDownloadTitle(this.getResources().getString(R.string.s_material_download));
			break;
		case -1:
			isDownloadShown = true;
			isDownloadable = true;
			this.setDownloadTitle(this.getResources().getString(R.string.s_material_waiting));
			break;
		case -2:
			isDownloadShown = true;
			isDownloadable = true;
			this.setDownloadTitle(this.getResources().getString(R.string.s_material_failed));
			break;
		case 100:
			isDownloadShown = true;
			isDownloadable = false;
			this.mDownloadText.setText(this.getResources().getString(R.string.s_material_downloaded));
			break;
		default:
			isDownloadShown = false;
			isDownloadable = false;
			mProgressBar.setProgress((int) mMaterialPackage.progress);
			break;
		}

		// Offline state overrides the switch and always shows the label; it is enabled with the
		// updated text only when hasUpdated is set, otherwise it keeps the switch's text and is
		// disabled.
		if (mMaterialPackage.isOfflinePackage) {
			isDownloadShown = true;
			if (mMaterialPackage.hasUpdated) {
				isDownloadable = true;
				this.mDownloadText.setText(this.getResources().getString(R.string.s_material_updated));
			} else {
				isDownloadable = false;
			}
		}

		this.mDownloadText.setSelected(!isDownloadable);
		this.mDownloadText.setEnabled(isDownloadable);
		// The label and the bar are mutually exclusive: exactly one is visible.
		this.mDownloadText.setVisibility(isDownloadShown ? View.VISIBLE : View.GONE);
		this.mProgressBar.setVisibility(!isDownloadShown ? View.VISIBLE : View.GONE);
	}

	private void setDownloadTitle(String title) {
		this.mDownloadText.setText(title);
	}

	public void setOnOperateClickListener(OnOperateClickListener onOperateClickListener) {
		this.mOnOperateClickListener = onOperateClickListener;
	}

	/**
	 * Receives the package the row currently shows.
	 */
	public interface OnOperateClickListener {
		void onOperate(MaterialPackage materialPackage);
	}
}
