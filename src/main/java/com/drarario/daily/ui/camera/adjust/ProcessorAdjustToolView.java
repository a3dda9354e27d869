/*
 * Tab bar for the photo adjust tool: it inflates a layout with three text tabs (adjust, rotate,
 * wrap) and one icon tab (resume), sets their titles, colors and sizes, and hides rotate and wrap.
 * Each tab gets its own click listener object built with this view. The resume listener forwards
 * to the single TabBarItemClickListener registered through setOnTabBarItemClickListener.
 * setTabSelected marks one text tab by index and clears the other two. The adjust tab starts
 * selected.
 */
package com.drarario.daily.ui.camera.adjust;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.drarario.daily.R;
import com.drarario.daily.api.model.User;
import com.drarario.daily.util.Logger;
import com.drarario.daily.ui.camera.toolbox.ProcessorlTabIconItemView;
import com.drarario.daily.ui.camera.toolbox.ProcessorlTabItemView;

public class ProcessorAdjustToolView extends RelativeLayout {

	private static final String TAG = ProcessorAdjustToolView.class.getSimpleName();

	public static int mSelectedTab = 0;

	/**
	 * The three text tabs are assigned only in initViews, which every constructor calls, so they
	 * are non-null once construction returns.
	 */
	private ProcessorlTabItemView mTabAdjust;
	private ProcessorlTabItemView mTabRotate;
	private ProcessorlTabItemView mTabWrap;
	/**
	 * Resume is an icon tab of a different view type, and no index constant selects it.
	 */
	private ProcessorlTabIconItemView mTabResume;

	/**
	 * Indexes accepted by setTabSelected; the resume tab has no index.
	 */
	public static final int TAB_INDEX_ADJUST = 0;
	public static final int TAB_INDEX_ROTATE = 1;
	public static final int TAB_INDEX_WRAP = 2;

	private User mUser;
	private Context mContext;
	
	/**
	 * All three constructors store the context and build the tabs the same way, so the view works
	 * whether it is created in code or inflated from XML.
	 */
	public ProcessorAdjustToolView(Context context) {
		super(context);
		mContext = context;
		initViews();
	}

	public ProcessorAdjustToolView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initViews();
	}

	@SuppressLint("NewApi")
	public ProcessorAdjustToolView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initViews();
	}

	private void initViews() {
		// Inflating with attachToRoot true adds the layout under this view and returns this view,
		// so the findViewById calls below search its children.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.view_processor_tab_bar_adjust, this, true);

		mTabAdjust = (ProcessorlTabItemView) view.findViewById(R.id.adjust_tab);
		mTabAdjust.setOnClickListener(new AdjustTabClickListener(this));
		setAdjustTabTitle(getResources().getString(R.string.s_adjust_tab));
		setAdjustTitleColor(getResources().getColor(R.color.color_000000));
		// getDimensionPixelOffset returns whole pixels as an int, which is widened to float for
		// setTitleSize.
		setAdjustTitleSize(getResources().getDimensionPixelOffset(R.dimen.title_ajust_bar_size));

		setAdjustBackGroundColor(getResources().getColor(R.color.color_bg_adjust));

		mTabRotate = (ProcessorlTabItemView) view.findViewById(R.id.adjust_tab_rotate);
		mTabRotate.setOnClickListener(new RotateTabClickListener(this));
		setRotateTabTitle(getResources().getString(R.string.s_adjust_tab_rotate));
		// Rotate and wrap still get listeners and titles, but start GONE, so they take no layout
		// space.
		mTabRotate.setVisibility(View.GONE);

		mTabWrap = (ProcessorlTabItemView) view.findViewById(R.id.adjust_tab_wrap);
		mTabWrap.setOnClickListener(new WrapTabClickListener(this));
		setWrapTabTitle(getResources().getString(R.string.s_adjust_tab_wrap));
		mTabWrap.setVisibility(View.GONE);

		mTabResume = (ProcessorlTabIconItemView) view.findViewById(R.id.adjust_tab_resume);
		mTabResume.setOnClickListener(new ResumeTabClickListener(this));
		setResumeTabTitle(getResources().getString(R.string.s_adjust_tab_resume));
		setResumeTitleColor(getResources().getColor(R.color.color_000000));
		setResumeTitleSize(getResources().getDimensionPixelOffset(R.dimen.title_resume_bar_size));

		// The adjust tab starts selected, matching TAB_INDEX_ADJUST, without going through
		// setTabColorSelected.
		mTabAdjust.setTabSelected(true);
	}

	private void setAdjustTabTitle(String title) {
		mTabAdjust.setTitle(title);
	}

	public void setAdjustTitleColor(int color) {
		mTabAdjust.setTitleColor(color);
	}

	public void setAdjustTitleSize(float size) {
		mTabAdjust.setTitleSize(size);
	}

	public void setAdjustBackGroundColor(int color) {
		mTabAdjust.setBackGroundColors(color);
	}

	private void setRotateTabTitle(String title) {
		mTabRotate.setTitle(title);
	}

	private void setWrapTabTitle(String title) {
		mTabWrap.setTitle(title);
	}

	private void setResumeTabTitle(String title) {
		mTabResume.setTitle(title);
	}

	public void setResumeTitleColor(int color) {
		mTabResume.setTitleColor(color);
	}

	public void setResumeTitleSize(float size) {
		mTabResume.setTitleSize(size);
	}

	public void setTabSelected(int tabIndex) {
		setTabColorSelected(tabIndex);
	}

	/**
	 * Selects the tab for the given index and deselects the other two. For example, index 1
	 * selects rotate and clears adjust and wrap. Any index other than 0, 1 or 2 falls to default
	 * and leaves every tab as it was. The resume tab is never changed here.
	 */
	private void setTabColorSelected(int tabIndex) {
		Logger.debug(TAG, "setTabColorSelected");
		switch (tabIndex) {
		case TAB_INDEX_ADJUST:
			mTabAdjust.setTabSelected(true);
			mTabRotate.setTabSelected(false);
			mTabWrap.setSelected(false);
			break;
		case TAB_INDEX_ROTATE:
			mTabRotate.setTabSelected(true);
			mTabAdjust.setTabSelected(false);
			mTabWrap.setSelected(false);
			break;
		case TAB_INDEX_WRAP:
			mTabWrap.setSelected(true);
			mTabRotate.setTabSelected(false);
			mTabAdjust.setTabSelected(false);
			break;
		default:
			break;
		}
	}

	/**
	 * Changes only the wrap tab's selected state and leaves the adjust and rotate tabs as they
	 * are.
	 */
	public void setWrapTabSelected(boolean isSelected) {
		mTabWrap.setSelected(isSelected);
	}

	/**
	 * Callbacks for wrap, rotate and resume clicks; the adjust tab has no callback here.
	 */
	public interface TabBarItemClickListener {
		public void onWrapTabClick();

		public void onRotateTabClick();

		public void onResumeTabClick();
	}

	/**
	 * Replaces any earlier listener. Passing null stops resume clicks from being forwarded,
	 * because the resume listener checks for null.
	 */
	public void setOnTabBarItemClickListener(TabBarItemClickListener listener) {
		mTabBarItemClickListener = listener;
	}

	/**
	 * Package-private so the click listener classes in this package can read it; it stays null
	 * until a listener is set.
	 */
	TabBarItemClickListener mTabBarItemClickListener = null;

}
