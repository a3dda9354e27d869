/*
 * Draws a two-tab bar, frame and paster, from an inflated layout, and each tab shows a count in
 * its title. A click on a tab goes through setTabClicked, which highlights that tab and then
 * passes its index to the registered OnTabClickListener. setTabSelected changes only the highlight
 * and does not notify. Either tab can be shown or removed with the chainable enable calls.
 */
package com.drarario.daily.ui.material;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.drarario.daily.R;
import com.drarario.daily.api.model.User;
import com.drarario.daily.util.Logger;

public class MaterialTabBarView extends RelativeLayout {
    private static final String TAG = "MaterialTabBarView";
    private Context mContext;
    
    /**
     * These are the tab indices used by the click, select and listener methods: paster is 0 and
     * frame is 1.
     */
    public static final int TAB_INDEX_FRAME = 1;
    public static final int TAB_INDEX_PASTER = 0;

    private MaterialTabItemView mTabFrame;
    private MaterialTabItemView mTabPaster;
    /**
     * This field is static, so one value is shared by every instance of the bar.
     */
    public static int mSelectedTab = TAB_INDEX_PASTER;
    
    private OnTabClickListener mTabBarItemClickListener;
    private User mUser;

    // ----------------------------------------------------
    // 构造函数
    // ----------------------------------------------------
    
    public MaterialTabBarView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public MaterialTabBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    @SuppressLint("NewApi")
    public MaterialTabBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initViews();
    }

    private void initViews() {
        // The layout is inflated with attach set to true, so the returned view is this bar, and
        // both tabs are found under it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_material_tab_bar, this, true);
        
        mTabFrame = (MaterialTabItemView) view.findViewById(R.id.tab_frame);
        mTabFrame.setOnClickListener(new FrameTabClickListener(this));
        // Titles start with a count of 0 until a caller sets the real count.
        setFrameTabTitle(0);
        
        mTabPaster = (MaterialTabItemView) view.findViewById(R.id.tab_paster);
        mTabPaster.setOnClickListener(new PasterTabClickListener(this));
        setPasterTabTitle(0);
    }

    public void setData(User user) {
        mUser = user;
        if (mUser != null) {
        }
    }

    public void setFrameTabTitle(int frameCount) {
    	// The count is turned into a string before formatting, so 3 fills the resource's
    	// placeholder as "3".
    	String text = String.format(getResources().getString(R.string.s_material_tab_frame), "" + frameCount);
        mTabFrame.setTitle(text);
    }

    public void setPasterTabTitle(int pasterCount) {
    	String text = String.format(getResources().getString(R.string.s_material_tab_paster), "" + pasterCount);
        mTabPaster.setTitle(text);
    }

    /** 点击TAB */
    final void setTabClicked(int tab) {
    	// The highlight is updated before the listener runs, so the tab items already show the new
    	// selection when onTabClick is called.
    	setTabSelected(tab);
        if (mTabBarItemClickListener != null) {
            mTabBarItemClickListener.onTabClick(tab);
        }
    }

    /** 切换TAB */
    public void setTabSelected(int tab) {
    	setTabColorSelected(tab);
    }

    private void setTabColorSelected(int tab) {
    	Logger.debug(TAG, "setTabColorSelected");
        // Any index other than 0 or 1 falls through to default and leaves both tabs' selection
        // unchanged.
        switch (tab) {
            case TAB_INDEX_FRAME: {
                mTabFrame.setTabSelected(true);
                mTabPaster.setTabSelected(false);
                break;
            }
            case TAB_INDEX_PASTER: {
                mTabPaster.setTabSelected(true);
                mTabFrame.setTabSelected(false);
                break;
            }
            default:
                break;
        }
    }

    public MaterialTabBarView enableTabFrame(boolean enable) {
        // GONE removes the tab from layout. The method returns this, so calls can be chained, as
        // in enableTabFrame(false).enableTabPaster(true).
        mTabFrame.setVisibility(enable ? View.VISIBLE: View.GONE);
        return this;
    }
    
    public boolean tabFrameEnable() {
        return mTabFrame.getVisibility() == View.VISIBLE;
    }
    
    public MaterialTabBarView enableTabPaster(boolean enable) {
        mTabPaster.setVisibility(enable ? View.VISIBLE: View.GONE);
        return this;
    }
    
    public boolean tabPasterEnable() {
        return mTabPaster.getVisibility() == View.VISIBLE;
    }

    // ----------------------------------------------------
    // 监听器
    // ----------------------------------------------------

    public interface OnTabClickListener {
        public void onTabClick(int tab);
    }
    public void setOnTabBarItemClickListener(OnTabClickListener listener) {
        // Only one listener is held: a new call replaces the old one, and null stops
        // notifications.
        mTabBarItemClickListener = listener;
    }
}
