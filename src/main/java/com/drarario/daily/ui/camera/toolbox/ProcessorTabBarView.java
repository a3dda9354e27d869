/*
 * Draws the processor's row of three tabs (filter, material and text) and tracks which one is
 * highlighted. Each tab is a ProcessorlTabItemView with its own click listener object that holds
 * this bar. setCurrentTab and setTabClicked first change the highlight and then notify the
 * OnTabBarItemClickListener. setTabSelected only changes the highlight. The using…Tab methods show
 * or hide single tabs and return this, so calls can be chained.
 */
package com.drarario.daily.ui.camera.toolbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.drarario.daily.R;
import com.drarario.daily.api.model.User;
import com.drarario.daily.util.Logger;

/**
 * 工具按钮区域
 */
public class ProcessorTabBarView extends RelativeLayout {

    /**
     * Log tag used by the Logger.debug call in setTabColorSelected.
     */
    private static final String TAG = "MaterialTabBarView";

    private Context mContext;
    private User mUser;

    /**
     * Tab indices used by setCurrentTab, setTabClicked and the listener callback; ProcessorToolBox
     * uses the same values 0, 1 and 2 for its TOOL_TAB constants.
     */
    public static final int TAB_INDEX_FILTER = 0;
    public static final int TAB_INDEX_MATERIAL = 1;
    public static final int TAB_INDEX_TEXT = 2;

    private ProcessorlTabItemView mTabFilter;
    private ProcessorlTabItemView mTabMaterial;
    private ProcessorlTabItemView mTabText;

    /**
     * Static, so one value is shared by every instance of this bar and lives as long as the class.
     */
    public static int mSelectedTab = TAB_INDEX_FILTER;

    public ProcessorTabBarView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }
    
    public ProcessorTabBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }
    
    @SuppressLint("NewApi")
    public ProcessorTabBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initViews();
    }
    
    /**
     * The layout is inflated into this view, so the ids below must exist in view_processor_tab_bar
     * and be ProcessorlTabItemView instances, or the casts fail.
     */
    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_processor_tab_bar, this, true);
        
        mTabFilter = (ProcessorlTabItemView) view.findViewById(R.id.processor_tab_filter);
        mTabFilter.setOnClickListener(new FirstTabClickListener(this));
        setFilterTabTitle(getResources().getString(R.string.s_processor_tab_filter));
        
        mTabMaterial = (ProcessorlTabItemView) view.findViewById(R.id.processor_tab_material);
        mTabMaterial.setOnClickListener(new SecondTabClickListener(this));
        setMaterialTabTitle(getResources().getString(R.string.s_processor_tab_material));
        
        mTabText = (ProcessorlTabItemView) view.findViewById(R.id.processor_tab_text);
        mTabText.setOnClickListener(new ThirdTabClickListener(this));
        setTextTabTitle(getResources().getString(R.string.s_processor_tab_text));
        
        // Highlights the filter tab directly, without going through setTabClicked, so no listener
        // is notified; none could be set yet during construction anyway.
        mTabFilter.setTabSelected(true);
    }
    
    /**
     * Behaves like a tap on the tab: the highlight moves and the listener, if set, is told.
     */
    public void setCurrentTab(int tabIndex) {
        setTabClicked(tabIndex);
    }
    
    private void setFilterTabTitle(String text) {
        mTabFilter.setTitle(text);
    }
    
    private void setMaterialTabTitle(String text) {
        mTabMaterial.setTitle(text);
    }
    
    private void setTextTabTitle(String text) {
        mTabText.setTitle(text);
    }
    
    public interface OnTabBarItemClickListener {
        void onTabItemSelected(int tabIndex);
    }
    
    private OnTabBarItemClickListener mTabBarItemClickListener;
    
    /**
     * The highlight changes before the callback, so the listener already sees the new tab
     * selected. With no listener set, only the highlight changes. For example, setTabClicked(1)
     * selects material, clears filter and text, then calls onTabItemSelected(1).
     */
    final void setTabClicked(int tabIndex) {
        setTabSelected(tabIndex);
        if (null != mTabBarItemClickListener) {
            mTabBarItemClickListener.onTabItemSelected(tabIndex);
        }
    }
    
    /**
     * A hidden tab is INVISIBLE rather than GONE, so it keeps its space and the other tabs stay
     * where they are.
     */
    public ProcessorTabBarView usingFilterTab(boolean use) {
        mTabFilter.setVisibility(use ? View.VISIBLE : View.INVISIBLE);
        return this;
    }
    
    public ProcessorTabBarView usingMaterialPackageTab(boolean use) {
        mTabMaterial.setVisibility(use ? View.VISIBLE : View.INVISIBLE);
        return this;
    }
    
    public ProcessorTabBarView usingTextMaterialTab(boolean use) {
        mTabText.setVisibility(use ? View.VISIBLE : View.INVISIBLE);
        return this;
    }
    
    /**
     * Changes the highlight only and never calls the listener.
     */
    public void setTabSelected(int tabIndex) {
        setTabColorSelected(tabIndex);
        
    }
    
    private void setTabColorSelected(int tabIndex) {
        Logger.debug(TAG, "setTabColorSelected");
        
        // Each case selects one tab and clears the other two, so at most one tab is highlighted.
        // An index outside 0 to 2, such as -1, reaches default and leaves the highlight as it was.
        switch (tabIndex) {
            case TAB_INDEX_FILTER:
                mTabFilter.setTabSelected(true);
                mTabMaterial.setTabSelected(false);
                mTabText.setTabSelected(false);
                break;

            case TAB_INDEX_MATERIAL:
                mTabMaterial.setTabSelected(true);
                mTabFilter.setTabSelected(false);
                mTabText.setTabSelected(false);
                break;

            case TAB_INDEX_TEXT:
                mTabText.setTabSelected(true);
                mTabMaterial.setTabSelected(false);
                mTabFilter.setTabSelected(false);
                break;

            default:
                break;
        }
    }
    
    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public void setOnTabBarItemClickListener(OnTabBarItemClickListener listener) {
        this.mTabBarItemClickListener = listener;
    }
}
