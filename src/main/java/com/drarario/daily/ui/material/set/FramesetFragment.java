/*
 * Lists material packages, grouped by their set, with a download status on each row. loadData
 * calls loadPackageSets, which advances the page and requests the sets; PackageSetsCallback
 * appends the result to mPackageSets and hands the whole accumulation to PackageAdapter, which
 * flattens it into one package list. OfflineStatusTask and ProgressTask recompute download state
 * through TaskExecutor, reading and mutating the adapter's packages. The download listener is
 * registered in onViewCreated and removed in onDestroyView, and pending mHandler callbacks are
 * dropped on both view and fragment teardown.
 */
package com.drarario.daily.ui.material.set;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.drarario.daily.R;
import com.drarario.daily.SlidingBackFragment;
import com.drarario.daily.api.ApiRequests;
import com.drarario.daily.api.model.MaterialPackage;
import com.drarario.daily.api.model.MaterialPackageSet;
import com.drarario.daily.api.model.MaterialPackageSets;
import com.drarario.daily.api.model.MaterialPackages;
import com.drarario.daily.handler.DelayedTaskRunner;
import com.drarario.daily.logic.download.material.MaterialDownloadManager;
import com.drarario.daily.logic.image.ImageDisplayUtils;
import com.drarario.daily.logic.image.cube.CubeImageCacheManager;
import com.drarario.daily.logic.image.cube.CubeImageHandler;
import com.drarario.daily.logic.login.LoginManager;
import com.drarario.daily.logic.task.TaskExecutor;
import com.drarario.daily.ui.home.OnItemActionListener;
import com.drarario.daily.util.Logger;
import com.drarario.daily.view.LoadStatusContainer;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;

public class FramesetFragment extends SlidingBackFragment implements OnItemActionListener {
	static final String LOG_TAG = FramesetFragment.class.getSimpleName();

	/** 预先加载素材包 */
	private static final ArrayList<String> PRESET_PACKAGE_IDS = new ArrayList<String>();
	static {
		// autoLoadPackages matches these against MaterialPackage.idUK with contains, so the match
		// is exact and case-sensitive.
		PRESET_PACKAGE_IDS.add("34");
		PRESET_PACKAGE_IDS.add("35");
	}

	private ListView mListView;
	private in.srain.cube.image.ImageLoader mImageLoader;

	LoadMoreListViewContainer mLoadMoreContainer;

	DelayedTaskRunner mHandler;

	PackageAdapter mAdapter;
	/**
	 * Holds every page of sets received so far; the callback clears it before appending only when
	 * it was created with showLoading true.
	 */
	MaterialPackageSets mPackageSets = new MaterialPackageSets();

	/** 供同包的回调类访问私有方法 **/
	static void notifyPackageProgress(FramesetFragment fragment, MaterialPackage pack, double progress) {
		fragment.updatePackageProgress(pack, progress);
	}

	/**
	 * Lets package-level callbacks start loadPackageSets, which is private.
	 */
	static void startLoadPackageSets(FramesetFragment fragment, boolean autoReload, boolean showLoading) {
		fragment.loadPackageSets(autoReload, showLoading);
	}

	/**
	 * Exposes isSamePackage to ProgressTask, which calls it once per scanned item.
	 */
	static boolean isSamePackageOf(FramesetFragment fragment, MaterialPackage item, MaterialPackage target) {
		return fragment.isSamePackage(item, target);
	}

	public static FramesetFragment newInstance(Bundle extras) {
		FramesetFragment fragment = new FramesetFragment();
		fragment.setArguments(extras);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);
		// Created once per fragment instance: onDestroyView only clears its pending callbacks,
		// while onDestroy clears and discards it.
		mHandler = new DelayedTaskRunner();
	}

	@Override
	public View createContentView(ViewGroup container, Bundle savedInstanceState) {
		super.createContentView(container, savedInstanceState);
		// The loader is attached to this fragment and uses the COVER_120 handler; bindItemView
		// hands it to each newly created row.
		mImageLoader = in.srain.cube.image.ImageLoaderFactory.createStableImageLoader(getContext()).attachToCubeFragment(this);
		mImageLoader.setImageLoadHandler(CubeImageCacheManager.getHandler(CubeImageHandler.COVER_120));
		View view = layoutInflater.inflate(R.layout.fragment_frameset, null);

		statusContainer = (LoadStatusContainer) view.findViewById(R.id.loadstatus);
		statusContainer.setOnRetryListener(new FramesetRetryListener(this));

		// 加载更多
		mLoadMoreContainer = (LoadMoreListViewContainer) view.findViewById(R.id.load_more_list_view_container);
		mLoadMoreContainer.setOnScrollListener(new ScrollListener(this));
		// Initial load-more state before any page arrives; PackageSetsCallback later calls this
		// with firstPage and loadingEnabled in the same argument order.
		mLoadMoreContainer.loadMoreFinish(false, true);
		mLoadMoreContainer.setLoadMoreHandler(new LoadMoreListener(this));

		mListView = (ListView) view.findViewById(R.id.listview);
		// The adapter starts empty: getCount returns 0 until setPackageSets runs.
		mAdapter = new PackageAdapter(context);
		mListView.setAdapter(mAdapter);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	};

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		titleBar.setButtonEnable(canBack, false);
		titleBar.setTitle("\u7d20\u6750\u5e93");
		titleBar.setRightButtonRes(-1, "\u65e0\u76f8\u6846");
		titleBar.setRightClickListener(new RightClickListener(this));

		// 下载监听
		MaterialDownloadManager.getInstance().addListener(mDownloadListener);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// 下载监听
		MaterialDownloadManager.getInstance().removeListener(mDownloadListener);

		// Drops pending delayed work so nothing posted through mHandler runs against the views
		// nulled below.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}

		if (isNotNull(mListView)) {
			mListView = null;
		}
		if (isNotNull(statusContainer)) {
			statusContainer.onRelease();
			statusContainer = null;
		}
		if (isNotNull(mLoadMoreContainer)) {
			mLoadMoreContainer = null;
		}
		// Clearing here means a recreated view starts from an empty accumulation, while the list
		// object itself lives until onDestroy.
		if (isNotNull(mPackageSets)) {
			mPackageSets.clear();
		}
		// With mAdapter null, refreshPackageStatus, updatePackageProgress and autoLoadPackages
		// return without doing anything.
		mAdapter = null;
		mImageLoader = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
		if (isNotNull(mPackageSets)) {
			mPackageSets.clear();
			mPackageSets = null;
		}
	}

	@Override
	protected void loadData() {
		// First load passes showLoading true, which also makes the callback clear mPackageSets
		// before appending.
		loadPackageSets(false, true);
	}

	private void loadPackageSets(boolean autoReload, boolean showLoading) {
		// The page counter moves forward before the request; PackageSetsCallback.onError calls
		// previousPage to step it back.
		this.nextPage();
		ApiRequests.getMaterialPackageSets(LoginManager.getInstance().getToken(), new PackageSetsCallback(this,
				showLoading));
	}

	/** 更新当前列表中各标签的下载状态 **/
	final void refreshPackageStatus() {
		if (mAdapter != null) {
			// OfflineStatusTask later reads the packages through mAdapter from the executor, not
			// from this thread.
			TaskExecutor.execute(new OfflineStatusTask(this));
		}
	}

	/** 更新当前列表中某一标签的下载进度 **/
	private void updatePackageProgress(MaterialPackage pack, double progress) {
		if (mAdapter != null) {
			TaskExecutor.execute(new ProgressTask(this, pack, progress));
		}
	}

	/** 下载监听器 **/
	private MaterialDownloadManager.MaterialDownloadListener mDownloadListener = new FramesetDownloadListener(this);

	private boolean isSamePackage(MaterialPackage item, MaterialPackage target) {
		// Compares idUK ignoring case, so "ab" matches "AB"; a null target gives false, while item
		// and its idUK must be non-null.
		return target != null && (target.idUK.equalsIgnoreCase(item.idUK));
	}

	/** 自动下载预置的素材包 **/
	final void autoLoadPackages() {
		// Runs only when canBack, from the base class, is false and the adapter still exists.
		if (canBack || (mAdapter == null)) {
			return;
		}

		Logger.debug(LOG_TAG, "auto load packages.");

		MaterialPackages packages = mAdapter.getPackages();
		if ((packages == null) || packages.isEmpty()) {
			return;
		}

		// Only packages whose idUK is in PRESET_PACKAGE_IDS are considered; each one not yet
		// available offline is queued, the rest are only logged.
		for (MaterialPackage temp : packages) {
			if (PRESET_PACKAGE_IDS.contains(temp.idUK)) {
				// 未下载的情况下, 自动加入下载队列
				if (!MaterialDownloadManager.getInstance().isOfflineAvailable(temp)) {
					Logger.debug(LOG_TAG, "auto load package name -> " + temp.title);
					MaterialDownloadManager.getInstance().enqueuePackage(temp);
				} else {
					Logger.debug(LOG_TAG, "already loaded package name -> " + temp.title);
				}
			}
		}
	}

	public void requestScrollToTop() {
		// Goes through the item-action path; onItemActionWithFlag ignores both arguments and
		// scrolls to row 0 whenever the list view exists.
		this.onItemActionWithFlag(-1, false);
	}

	@Override
	public void onItemAction(long flag) {
	}

	@Override
	public void onItemActionWithFlag(long flag, boolean auto) {
		if (mListView != null) {
			mListView.smoothScrollToPositionFromTop(0, 0);
		}
	}

	/**
	 * Holds the flat package list built from all sets; positions index straight into it, and item
	 * ids are the positions.
	 */
	class PackageAdapter extends BaseAdapter {
		private MaterialPackages mPackages;
		private LayoutInflater mInflater = null;
		private Context mContext;
		/** 所属的Fragment，供点击监听使用 **/
		final FramesetFragment fragment = FramesetFragment.this;

		public PackageAdapter(Context context) {
			this.mContext = context;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mPackages == null ? 0 : mPackages.size();
		}

		@Override
		public Object getItem(int position) {
			return getPackage(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View convert = this.bindItemView(position, convertView, parent);
			if (convert != null) {
				// A new PackageClickListener is attached on every bind, so a recycled row reports
				// its current position.
				convert.setOnClickListener(new PackageClickListener(this, position));
			}
			return convert;
		}

		private View bindItemView(int position, View convertView, ViewGroup parent) {
			View converted = convertView;
			if (converted == null) {
				// Rows are built in code, not inflated; the image loader is set only when a row is
				// first created, and recycled rows keep it.
				converted = new FramesetItemView(mContext);
				((FramesetItemView) converted).setImageLoader(mImageLoader);
			}
			FramesetItemView itemView = (FramesetItemView) converted;
			itemView.setData(this.getPackage(position));
			itemView.setOnOperateClickListener(new PackageOperateListener(this));
			return converted;
		}

		public MaterialPackage getPackage(int position) {
			// Returns null only for a null or empty list; otherwise position goes straight to get.
			return ((mPackages == null) || (mPackages.size() == 0)) ? null : mPackages.get(position);
		}

		/**
		 * Flattens the sets in order: every package gets its set's title, and the first package of
		 * each non-empty set is flagged to show the header. For example, set A with 2 packages and
		 * set B with 1 give three rows, with headers on rows 0 and 2. Sets without packages add no
		 * rows.
		 */
		public void setPackageSets(MaterialPackageSets sets) {
			MaterialPackages packages = new MaterialPackages();
			String titleTemp = "";
			for (MaterialPackageSet set : sets) {
				titleTemp = set.title;
				if ((set == null) || (set.packages == null) || set.packages.isEmpty()) {
					continue;
				}
				for (MaterialPackage pack : set.packages) {
					pack.materialPackageTitle = titleTemp;
				}
				set.packages.get(0).showMaterialPackageHeader = true;
				packages.addAll(set.packages);
			}
			// Replaces the list instead of merging, so callers pass the full accumulated sets.
			mPackages = packages;
		}

		public MaterialPackages getPackages() {
			return mPackages;
		}
	}
}
