/*
 * Shows the details of one material package: a header with the package data, a tab bar and an
 * underline indicator over a pager of frame and paster pages. onCreate reads the package and the
 * starting tab from the arguments. createContentView wires the pager, header, tab bar and
 * indicator together. loadData then fetches the package, either from local storage through a
 * background task or from the server with the current login token. applyFrameFreeState and
 * applyPasterFreeState mark each item free or paid, and the static selectedTab keeps the pager and
 * the tab bar in step.
 */
package com.drarario.daily.ui.material;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.drarario.daily.R;
import com.drarario.daily.SlidingBackFragment;
import com.drarario.daily.api.ApiRequests;
import com.drarario.daily.api.model.Frame;
import com.drarario.daily.api.model.Frames;
import com.drarario.daily.api.model.MaterialPackage;
import com.drarario.daily.api.model.Paster;
import com.drarario.daily.api.model.Pasters;
import com.drarario.daily.api.model.User;
import com.drarario.daily.logic.task.TaskExecutor;
import com.drarario.daily.logic.download.material.MaterialDownloadManager;
import com.drarario.daily.logic.login.LoginManager;
import com.drarario.daily.util.AppInfo;
import com.drarario.daily.util.Logger;
import com.drarario.daily.jazzyviewpager.JazzyViewPager;
import com.drarario.daily.ui.material.frame.FramesFragment;
import com.drarario.daily.ui.material.paster.PastersFragment;
import com.drarario.daily.view.LoadStatusContainer;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MaterialInfoFragment extends SlidingBackFragment {
	static final String TAG = MaterialInfoFragment.class.getSimpleName();
	public static final String PARAM_MATERIAL_PACKAGE_OBJECT = "param_material_package_object";
	public static final String PARAM_MATERIAL_DEF_TAB = "param_material_def_tab";
	public static final String PARAM_USER_PRIVATE = "param_user_private";
	public static final String PARAM_CAN_BACK = "param_can_back";
	
	public static final int TAB_INDEX_PASTER = 0;
	public static final int TAB_INDEX_FRAME = 1;
	
	public static MaterialInfoFragment newInstance(Bundle args) {
		MaterialInfoFragment fragment = new MaterialInfoFragment();
		fragment.setArguments(args);
		return fragment;
	}

	// 默认显示TAB [手机贴纸]
	public static int defaultTab = TAB_INDEX_FRAME;
	/**
	 * selectedTab is static, so every instance shares it and it outlives the fragment; onCreate,
	 * page swipes and switchToIndexAndTab all overwrite it.
	 */
	public static int selectedTab = defaultTab;
	MaterialTabBarView mTabBarView;
	private UnderlinePageIndicator mPageIndicator;
	MaterialPackage mMaterialPackage;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);
	
		// 外部参数注入
		Bundle args = getArguments();
		if (args != null) {
			mMaterialPackage = (MaterialPackage) args.getSerializable(PARAM_MATERIAL_PACKAGE_OBJECT);
			// Without a tab argument the start tab falls back to TAB_INDEX_FRAME (1). selectedTab
			// is reset to match, so a new instance does not keep the tab of an earlier one.
			defaultTab = args.getInt(PARAM_MATERIAL_DEF_TAB, TAB_INDEX_FRAME);
			selectedTab = defaultTab;
		}
		// Both free-state methods read mAppInstalled, and onResume reads it again so an install or
		// removal made while the fragment was paused is picked up.
		mAppInstalled = AppInfo.isAppInstalled("com.drarario.daily");
	}

	List<Fragment> mFragments = new ArrayList<Fragment>();
	private JazzyViewPager mViewPager;
	MaterialPagerAdapter mPagerAdapter;
	FramesFragment mFramesFragment;
	PastersFragment mPastersFragment;
	private MaterialHeaderView mHeaderView;
	Frames mFrames = new Frames();
	Pasters mPasters = new Pasters();
	private User mUser;
	private IntentFilter mIntentFilter;
	
	@Override
	public View createContentView(ViewGroup container, Bundle savedInstanceState) {
		super.createContentView(container, savedInstanceState);
		View contentView = layoutInflater.inflate(R.layout.fragment_material_info, null);
		statusContainer = (LoadStatusContainer) contentView.findViewById(R.id.loadstatus);
		statusContainer.setOnRetryListener(new FragmentRetryListener(this));
		
		mViewPager = (JazzyViewPager) contentView.findViewById(R.id.jazzy_pager);
		mViewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
		mViewPager.setPageMargin(0);
		
		// A limit of 3 is more than the two tab pages, so pages that have been created stay
		// attached while swiping.
		mViewPager.setOffscreenPageLimit(3);
		mFramesFragment = new FramesFragment();
		mPastersFragment = new PastersFragment();
		
		// The adapter keeps a reference to this same list, not a copy, so getCount and getItem
		// report whatever mFragments holds at the time; clearing it here starts each new view with
		// no pages.
		mFragments.clear();
		
		mPagerAdapter = new MaterialPagerAdapter(this.getChildFragmentManager(), mFragments);
		mViewPager.setAdapter(mPagerAdapter);
		
		// MaterialHeaderView
		mHeaderView = (MaterialHeaderView) contentView.findViewById(R.id.material_header_view);
		mHeaderView.setOnMaterialOperatorListener(new DownloadRequestListener(this));
		
		// MaterialTabBarView
		mTabBarView = (MaterialTabBarView) contentView.findViewById(R.id.material_tab_bar);
		
		mTabBarView.setOnTabBarItemClickListener(new TabSelectListener(this));
		
		mPageIndicator = (UnderlinePageIndicator) contentView.findViewById(R.id.indicator);
		mPageIndicator.setFades(false);
		// Once the indicator is bound to the pager it takes over the pager's page-change events,
		// so this fragment receives them through the listener set on the indicator below.
		mPageIndicator.setViewPager(mViewPager);
		mPageIndicator.setSelectedColor(getResources().getColor(R.color.color_page_indicator));
		mPageIndicator.setOnPageChangeListener(new PageChangeListener());
		return contentView;
	}
	
	/**
	 * 页面滑动改变事件
	 */
	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			Logger.debug(TAG, "onPageScrolled, position = " + position);
		}
		@Override
		public void onPageScrollStateChanged(int state) {
		}
		@Override
		public void onPageSelected(int position) {
			Logger.debug(TAG, "onPageSelected, position = " + position);
			// A swipe updates the shared selectedTab and the highlighted tab, mirroring what
			// switchToIndexAndTab does when the switch is made in code.
			selectedTab = position;
			mTabBarView.setTabSelected(position);
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		titleBar.setButtonEnable(canBack, false);
		titleBar.setTitle("素材详情");
		
		if (!showTitleBar) {
			titleBar.hide();
		}
		
		// 添加下载服务监听器
		MaterialDownloadManager.getInstance().addListener(downloadListener);
	}

	/** 下载素材监听 */
	private MaterialDownloadManager.MaterialDownloadListener downloadListener = new DownloadLogListener(this);
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		// Removing the listener here pairs with its registration in onViewCreated, so the download
		// manager keeps no reference to a torn-down view.
		MaterialDownloadManager.getInstance().removeListener(downloadListener);
		
		// 回收内存
		mViewPager = null;
		mPagerAdapter = null;
		if (isNotNull(titleBar)) {
			titleBar = null;
		}
		mFramesFragment = null;
		mPastersFragment = null;
		mHeaderView = null;
		mTabBarView = null;
		mPageIndicator = null;
		mMaterialPackage = null;
		// The frame and paster lists are emptied and dropped along with the view, but mFragments
		// lives until onDestroy.
		if (isNotNull(mFrames)) {
			mFrames.clear();
			mFrames = null;
		}
		if (isNotNull(mPasters)) {
			mPasters.clear();
			mPasters = null;
		}
		mUser = null;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if (isNotNull(mFragments)) {
			mFragments.clear();
			mFragments = null;
		}
	}
	
	@Override
	protected void loadData() {
		// mMaterialPackage must already be set from the arguments when this runs; both paths pass
		// forceRequest as true.
		if (mMaterialPackage.isOfflinePackage) {
			Logger.debug(TAG, "load offline materials.");
			loadOfflineMaterials(true, mMaterialPackage);
		} else {
			Logger.debug(TAG, "load online materials.");
			loadOnlineMaterials(true, mMaterialPackage);
		}
	}
	
	/** 应用是否已安装 */
	private boolean mAppInstalled;
	@Override
	public void onResume() {
		super.onResume();
		mAppInstalled = AppInfo.isAppInstalled("com.drarario.daily");
	}
	
	/**
	 * 通过网络请求的方式获取素材接口
	 * 
	 * @param forceRequest
	 *            是否强制从服务器拉取素材
	 *            
	 * @param materialPackage
	 *            默认素材包信息
	 */
	private void loadOnlineMaterials(boolean forceRequest, MaterialPackage materialPackage) {
		// The request takes idUK from the field, not from the parameter; when called from loadData
		// both are the same object. The callback gets the flag and the package so it can finish
		// the load.
		ApiRequests.getMaterialPackageDetail(LoginManager.getInstance().getToken(), mMaterialPackage.idUK, 
				new PackageDetailCallback(this, forceRequest, materialPackage));
	}
	
	/**
	 * 加载本地/assets离线素材包接口
	 * 
	 * @param forceRequest
	 *            是否强制从服务器拉取素材
	 *            
	 * @param materialPackage
	 *            默认素材包信息
	 */
	private void loadOfflineMaterials(boolean forceRequest, MaterialPackage materialPackage) {
		// The task holds this fragment, the flag and the package so it can report its result back.
		TaskExecutor.execute(new LocalMaterialsTask(this, forceRequest, materialPackage));
	}

	/** 标记贴纸的免费状态 */
	void applyPasterFreeState(Pasters pasters, MaterialPackage materialPackage) {
		
		// A null argument keeps the current mPasters. The final loop needs both mPasters and
		// materialPackage to be non-null.
		if (pasters != null) {
			mPasters = pasters;
		}
		// Every paster starts as paid, then the first freeCount positions are marked free; when
		// freeCount exceeds the list size, the i < size check cuts it off.
		if (mPasters != null) {
			for (Paster paster : mPasters) {
				paster.isFreeMaterial = false;
			}
		}
		if (materialPackage != null && materialPackage.freeCount > 0) {
			for (int i = 0; i < materialPackage.freeCount; i++) {
				if (mPasters != null && mPasters.size() > 0 && i < mPasters.size()) {
					mPasters.get(i).isFreeMaterial = true;
				}
			}
		}
		
		// Any one of the three conditions makes every paster free, whatever its position. Example:
		// with five pasters, freeCount 2, isApproved not 0 and the app not installed, pasters 0
		// and 1 are free and 2 to 4 are paid; with freeCount 0, all five are free.
		for (Paster paster : mPasters) {
			if (mAppInstalled) {
				// 应用已安装，全是免费的
				paster.isFreeMaterial = true;
			}
			if (materialPackage.isApproved == 0) {
				// 未审核通过，全是免费的
				paster.isFreeMaterial = true;
			}
			if (materialPackage.freeCount <= 0) {
				// 素材无免费限制，全是免费的
				paster.isFreeMaterial = true;
			}
			// Each paster also gets the package's Android download link.
			paster.downloadDrararioUrl = materialPackage.androidDownLoad;
		}
	}

	/** 标记相框的免费状态 */
	void applyFrameFreeState(Frames frames, MaterialPackage materialPackage) {
		
		// Same rules as applyPasterFreeState, applied to mFrames; a null argument keeps the
		// current list.
		if (frames != null) {
			mFrames = frames;
		}
		if (mFrames != null) {
			for (Frame frame : mFrames) {
				frame.isFreeMaterial = false;
			}
		}
		if (materialPackage != null && materialPackage.freeCount > 0) {
			for (int i = 0; i < materialPackage.freeCount; i++) {
				if (mFrames != null && mFrames.size() > 0 && i < mFrames.size()) {
					mFrames.get(i).isFreeMaterial = true;
				}
			}
		}
		
		// Being installed, unapproved (isApproved 0) or having no free limit (freeCount <= 0) each
		// makes every frame free.
		for (Frame frame : mFrames) {
			if (mAppInstalled) {
				// 应用已安装，全是免费的
				frame.isFreeMaterial = true;
			}
			if (materialPackage.isApproved == 0) {
				// 未审核通过，全是免费的
				frame.isFreeMaterial = true;
			}
			if (materialPackage.freeCount <= 0) {
				// 素材无免费限制，全是免费的
				frame.isFreeMaterial = true;
			}
			frame.downloadDrararioUrl = materialPackage.androidDownLoad;
		}
	}

	void updateMaterialPackage(MaterialPackage materialPackage) {
		if (materialPackage != null) {
			// The new package takes the current idUK before it replaces the field, so later online
			// requests keep using the id the fragment started with.
			materialPackage.idUK = mMaterialPackage.idUK;
			mMaterialPackage = materialPackage;
			mHeaderView.setData(materialPackage);
		}
	}
	
	/** 延迟刷新tab */
	void scheduleDelayedRefresh(long delayMs) {
		// Because the handler is bound to the main looper, TabsUpdateRunnable runs on the UI
		// thread whichever thread calls this.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new TabsUpdateRunnable(this), delayMs);
	}
	
	/**
	 * Serves the fragments from the shared list by position, so its page count follows that list.
	 */
	public class MaterialPagerAdapter extends FragmentPagerAdapter {

		private List<Fragment> fragments = null;

		public MaterialPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public MaterialPagerAdapter(FragmentManager fm,
				List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}
		
		@Override
		public int getItemPosition(Object object) {
			// Delegating to the base class keeps existing pages in place on notifyDataSetChanged,
			// since the default reports every item as unchanged.
			return super.getItemPosition(object);
		}
	}
	
	/**
	 * 根据不同状态，切换ViewPager当前的分页+Tab菜单同步调整
	 * 
	 * @param index
	 * @param doSwitch
	 */
	void switchToIndexAndTab(final int index, boolean doSwitch) {
		
		Logger.debug(TAG, "switchToIndexAndTab -> " + index);
		
		// selectedTab is set even when the views are gone. The null checks cover calls after
		// onDestroyView has cleared them, and doSwitch chooses a smooth scroll.
		selectedTab = index;
		if (mViewPager != null) {
    		mViewPager.setCurrentItem(index, doSwitch);
    	}
		if (mTabBarView != null) {
			mTabBarView.setTabSelected(selectedTab);
    	}
	}
}
