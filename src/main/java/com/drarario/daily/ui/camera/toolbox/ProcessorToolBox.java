/*
 * Combines the tab bar with three tool bars (filter, material packages and text stickers) and
 * forwards their events through one OnToolBoxItemClickListener. initViews gives each bar a
 * listener object that holds this box, then asks the tab bar to show the material tab. The use…
 * flags must be set before installTools, which applies them to tab visibility and loads the data
 * for each enabled tool. Offline material packages are handed to
 * notifyOfflineMaterialPackagesOnComplete, which fills the material bar and then asks
 * MaterialPackageManager for the free package set. switchToolTab keeps exactly one bar open for
 * each valid index.
 */
package com.drarario.daily.ui.camera.toolbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.drarario.daily.R;
import com.drarario.daily.api.model.MaterialPackage;
import com.drarario.daily.api.model.MaterialPackages;
import com.drarario.daily.logic.camera.FilterManager;
import com.drarario.daily.logic.camera.MaterialPackageManager;
import com.drarario.daily.logic.camera.model.StickerResource;
import com.drarario.daily.logic.download.material.MaterialDownloadManager;
import com.drarario.daily.util.AppInfo;
import com.drarario.daily.util.Logger;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * 图片工具箱，含有工具箱类型切换界面，工具栏
 */
public class ProcessorToolBox extends RelativeLayout {

	/**
	 * Implemented by ProcessorMaterialToolBar and ProcessorTextToolBar, so switchToolTab can show
	 * or hide them.
	 */
	public interface Togglable {

		void open();

		void close();
	}

	/**
	 * The single outward callback set, with one method for tab changes and one for each kind of
	 * item picked.
	 */
	public interface OnToolBoxItemClickListener {

		void onToolTabSelected(int tabIndex);

		void onFilterSelected(int filter, GPUImageFilter gpuImageFilter);

		void onMaterialPackageSelected(int position, MaterialPackage materialPackage);

		void onTextMaterialSelected(int position, StickerResource sticker);

	}

	static final String TAG = ProcessorToolBox.class.getSimpleName();

	public static final int TOOL_TAB_INDEX_FILTER = 0;
	public static final int TOOL_TAB_INDEX_MATERIAL = 1;
	public static final int TOOL_TAB_INDEX_TEXT = 2;

	private Context mContext;

	/**
	 * -1 means switchToolTab has not run yet. An index that matches no case is still stored here.
	 */
	public int mTabIndex = -1;

	private ProcessorTabBarView mProcessorToolBar;

	private ProcessorFilterToolBar mProcessorToolFilter;
	ProcessorMaterialToolBar mProcessorToolMaterial; // package access
	private ProcessorTextToolBar mProcessorToolTextMaterial;

	/**
	 * Package-visible and null until setOnToolBoxItemClickListener is called.
	 */
	OnToolBoxItemClickListener mToolBoxItemClickListener;

	/**
	 * False until notifyOfflineMaterialPackagesOnComplete sets it from AppInfo.isAppInstalled.
	 */
	public boolean isAppInstalled = false;

	public ProcessorToolBox(Context context) {
		super(context);
		mContext = context;
		initViews();
	}

	public ProcessorToolBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initViews();
	}

	@SuppressLint("NewApi")
	public ProcessorToolBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initViews();
	}

	/**
	 * The order matters: the tab listener is attached before showToolTab, so selecting the
	 * material tab at the end goes through setCurrentTab and reaches that listener. Done the other
	 * way round, only the highlight would change.
	 */
	private void initViews() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.view_processor_tool_box, this, true);

		mProcessorToolMaterial = (ProcessorMaterialToolBar) view.findViewById(R.id.material_tools);
		mProcessorToolMaterial.setOnToolItemClickListener(new ToolBoxMaterialListener(this));

		mProcessorToolTextMaterial = (ProcessorTextToolBar) view.findViewById(R.id.text_material_tools);
		mProcessorToolTextMaterial.setOnToolItemClickListener(new ToolBoxTextListener(this));

		mProcessorToolFilter = (ProcessorFilterToolBar) view.findViewById(R.id.filter_tools);
		mProcessorToolFilter.setOnToolItemClickListener(new ToolBoxFilterListener(this));

		mProcessorToolBar = (ProcessorTabBarView) view.findViewById(R.id.material_tab_bar);
		mProcessorToolBar.setOnTabBarItemClickListener(new ToolBoxTabListener(this));
		
		showToolTab(TOOL_TAB_INDEX_MATERIAL);
	}

	/**
	 * switch tool bar panel
	 * 
	 * @param tabIndex
	 */
	final void switchToolTab(int tabIndex) {
		// Stored before the switch, so even an ignored index such as 5 is kept.
		mTabIndex = tabIndex;
		switch (tabIndex) {
			// Each case opens one bar and closes the other two; default leaves all three as they
			// were.
			case TOOL_TAB_INDEX_FILTER: {
				mProcessorToolFilter.open();
				mProcessorToolMaterial.close();
				mProcessorToolTextMaterial.close();
				break;
			}
			case TOOL_TAB_INDEX_MATERIAL: {
				mProcessorToolMaterial.open();
				mProcessorToolFilter.close();
				mProcessorToolTextMaterial.close();
				break;
			}
			case TOOL_TAB_INDEX_TEXT: {
				mProcessorToolTextMaterial.open();
				mProcessorToolFilter.close();
				mProcessorToolMaterial.close();
				break;
			}
			default:
				break;
		}
	}
	
	/**
	 * Goes through the tab bar, so the highlight and the tab bar's listener stay in step with the
	 * request.
	 */
	public void showToolTab(int tabIndex) {
		mProcessorToolBar.setCurrentTab(tabIndex);
	}

	/**
	 * request the currently configured GPU Image Filter.
	 */
	public void requestFilter() {
		mProcessorToolFilter.requestGPUImageFilter();
	}

	public void open() {
		setVisibility(View.VISIBLE);
	}

	/**
	 * GONE, unlike the bars' INVISIBLE, so a closed box takes no layout space.
	 */
	public void close() {
		setVisibility(View.GONE);
	}

	/**
	 * All default to true and are read only in installTabs and installTools, so a change shows
	 * only after installTools runs.
	 */
	private boolean isUsingFilter = true;
	private boolean isUsingTextMaterial = true;
	private boolean isUsingMaterialPkg = true;

	/**
	 * Returns this for chaining, for example useFilter(false).useTextMaterial(true) followed by
	 * installTools().
	 */
	public ProcessorToolBox useFilter(boolean use) {
		isUsingFilter = use;
		return this;
	}

	public ProcessorToolBox useTextMaterial(boolean use) {
		isUsingTextMaterial = use;
		return this;
	}

	public ProcessorToolBox useMaterialPackage(boolean use) {
		isUsingMaterialPkg = use;
		return this;
	}

	private void installTabs() {
		mProcessorToolBar.usingFilterTab(isUsingFilter);
		mProcessorToolBar.usingMaterialPackageTab(isUsingMaterialPkg);
		mProcessorToolBar.usingTextMaterialTab(isUsingTextMaterial);
	}

	/**
	 * Each call re-applies tab visibility and reloads every enabled tool; the material branch
	 * passes a new ToolBoxDownloadListener to addListener each time.
	 */
	public void installTools() {
		installTabs();

		if (isUsingFilter) {
			mProcessorToolFilter.setFilters(FilterManager.getInstance().getFilters(), null);
		}
		if (isUsingMaterialPkg) {
			MaterialPackageManager.getInstance().loadMaterialPackages(new ToolBoxOfflinePackagesListener(this));
			MaterialDownloadManager.getInstance().addListener(new ToolBoxDownloadListener(this));
		}
		if (isUsingTextMaterial) {
			mProcessorToolTextMaterial.setAddons(MaterialPackageManager.getInstance().getBubbleResources());
		}
	}

	/**
	 * The offline packages are shown first. isAppInstalled is set before loadFreePackageSet is
	 * called, and the callback receives both this box and the offline packages.
	 */
	final void notifyOfflineMaterialPackagesOnComplete(MaterialPackages offlinePackages) {
		mProcessorToolMaterial.setMaterialPackages(offlinePackages);
		isAppInstalled = AppInfo.isAppInstalled("com.drarario.daily");
		MaterialPackageManager.getInstance().loadFreePackageSet(new FreePackageSetCallback(this, offlinePackages));
	}

	/**
	 * The chain setTabClicked, setTabSelected, setTabColorSelected only writes a debug log; use
	 * showToolTab to change the panel and the highlight.
	 */
	public void setTab(int tabIndex) {
		setTabClicked(tabIndex);
	}

	private void setTabClicked(int tabIndex) {
		setTabSelected(tabIndex);
	}
	
	public void setTabSelected(int tabIndex) {
		setTabColorSelected(tabIndex);

	}
	
	private void setTabColorSelected(int tabIndex) {
		Logger.debug(TAG, "setTabColorSelected");
	}

	/**
	 * Replaces any earlier listener; null stops the callbacks.
	 */
	public void setOnToolBoxItemClickListener(OnToolBoxItemClickListener listener) {
		this.mToolBoxItemClickListener = listener;
	}

}
