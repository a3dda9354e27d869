/*
 * Builds a camera toolbar by inflating its own layout and wiring a title text and four buttons:
 * back, flashlight, lens and filter toggle. Each button gets its own click-listener object, built
 * with this bar. The bar also stores a ToolClickListener and a left-click listener set from
 * outside. Callers then change the title, button visibility, flashlight icon and text, and
 * background through the public setters.
 */
package com.drarario.daily.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarario.daily.R;

public class CameraToolTitleBar extends RelativeLayout {
	
	private TextView mTabTitleBar;
    Button mLeftImg;
    Button mMenuFlashLight;
    Button mMenuLens;
    Button mMenuToggleFilter;
    
    private Context mContext = null;

    private View.OnClickListener mLeftClickListener;
    
    /**
     * Supplies a title and an icon resource id for a given integer position.
     */
    public static interface TitleProvider {
        public CharSequence getTitle(int position);

        public int getIconRes(int position);
    }

    public CameraToolTitleBar(Context context) {
        super(context);
        this.mContext = context;
        initViews();
    }

    public CameraToolTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initViews();
    }

    public CameraToolTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews();
    }
    
    /**
     * Every constructor runs this. The layout is attached to this view, so the ids below are
     * looked up in the inflated children. They must exist there, or the setOnClickListener calls
     * that follow throw.
     */
    private void initViews() {
    	LayoutInflater mInflater = LayoutInflater.from(mContext);
    	View layout = mInflater.inflate(R.layout.view_custom_camera_tool_title_bar, this, true);
    	mTabTitleBar = (TextView) layout.findViewById(R.id.title);
    	
    	mLeftImg = (Button) layout.findViewById(R.id.back);
        mLeftImg.setOnClickListener(new CameraLeftClickListener(this));
        
        mMenuFlashLight = (Button) layout.findViewById(R.id.menuFlashlight);
        mMenuFlashLight.setOnClickListener(new CameraFlashClickListener(this));
        
        mMenuLens = (Button) layout.findViewById(R.id.menuLens);
        mMenuLens.setOnClickListener(new CameraLensClickListener(this));
        
        mMenuToggleFilter = (Button) layout.findViewById(R.id.menuToggleFilter);
        mMenuToggleFilter.setOnClickListener(new CameraFilterClickListener(this));
    }
    
    public void transparent() {
    	int color = getResources().getColor(R.color.color_trans_black_30);
    	// The root is found by id inside the inflated layout, so only that child's background
    	// changes, not this RelativeLayout's own.
    	findViewById(R.id.common_title_bar_root).setBackgroundColor(color);
    }
    
    public void setTitle(String title) {
    	mTabTitleBar.setText(title);
    }

    /**
     * Hiding back uses INVISIBLE, so it keeps its space in the layout. The three menu buttons use
     * GONE and give up their space.
     */
    public void setButtonEnable(boolean showBack, boolean showFlashLight, boolean showLens, boolean showToggleFilter) {
        if (showBack) {
        	mLeftImg.setVisibility(View.VISIBLE);
        } else {
        	mLeftImg.setVisibility(View.INVISIBLE);
        }
        mLeftImg.setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
        
        mMenuFlashLight.setVisibility(showFlashLight ? View.VISIBLE : View.GONE);
        mMenuLens.setVisibility(showLens ? View.VISIBLE : View.GONE);
        mMenuToggleFilter.setVisibility(showToggleFilter ? View.VISIBLE : View.GONE);
    }
    
    public void setFlashLightRes(Drawable drawable, String text) {
    	// setCompoundDrawables draws the drawable with its current bounds, so the bounds are first
    	// set to its minimum size. Without them the icon would be zero-sized.
    	drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  
    	mMenuFlashLight.setCompoundDrawables(drawable, null, null, null);
    	mMenuFlashLight.setText(text);
    }

    public void setLeftClickListener(View.OnClickListener leftClickListener) {
        mLeftClickListener = leftClickListener;
    }
    
    /**
     * Runs the filter button's click handling as if it were tapped, going through the listener set
     * on it in initViews.
     */
    public void requestFilterPerformClick() {
    	mMenuToggleFilter.performClick();
    }
    
    public interface ToolClickListener {
    	void onBackClick(View view);
    	void onFlashLightClick(View view);
    	void onLensClick(View view);
    	void onToggleFilterClick(View view);
    }
    
    public void setOnToolClickListener(ToolClickListener toolClickListener) {
    	mToolClickListener = toolClickListener;
    }
    
    /**
     * Package-private, so classes in this package can read it directly.
     */
    ToolClickListener mToolClickListener;
}
