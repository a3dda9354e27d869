/*
 * Shows the detail screen for one text-box material package: a header above a swipeable pager of
 * paster and frame pages, with a tab bar and an underline indicator kept in step. onCreate reads
 * the material id and default tab from the arguments, createContentView wires the pager to an
 * initially empty fragment list, and loadData requests the package detail through
 * TextPackageDetailCallback. That callback fills frames and pasters, fills the header through
 * applyPackage and calls showTabsDelayed, which posts ShowTabsRunnable on the main-thread handler.
 * Swipes and switchToDefaultTab both write the static currentTab, so every instance shares it.
 */
package com.drarario.daily.ui.material;

import android.app.Activity;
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
import com.drarario.daily.api.model.Frames;
import com.drarario.daily.api.model.MaterialPackage;
import com.drarario.daily.api.model.Pasters;
import com.drarario.daily.api.model.User;
import com.drarario.daily.jazzyviewpager.JazzyViewPager;
import com.drarario.daily.logic.login.LoginManager;
import com.drarario.daily.ui.material.frame.FramesFragment;
import com.drarario.daily.ui.material.paster.PastersFragment;
import com.drarario.daily.util.Logger;
import com.drarario.daily.view.LoadStatusContainer;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MaterialTextInfoFragment extends SlidingBackFragment {
	private static final String TAG = MaterialTextInfoFragment.class.getSimpleName();

	/*** pager content view ***/
	private JazzyViewPager pager;
	/**
	 * Package-private like fragments, frames and pasters; TextPackageDetailCallback reads and
	 * fills frames and pasters directly.
	 */
	PagerAdapter pagerAdapter;
	/**
	 * Shared by reference with pagerAdapter, so the pager has no pages until fragments are added
	 * here and the adapter is notified.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();
	
	private MaterialHeaderView headerView;
	
	private MaterialTabBarView tabBar;
	
	private UnderlinePageIndicator pageIndicator;
	
	/**
	 * Both page fragments are created anew in each createContentView but are not put into
	 * fragments there.
	 */
	FramesFragment framesFragment;
	PastersFragment pastersFragment;
	
	Frames frames 		= new Frames();
	Pasters pasters 	= new Pasters();
	
	// static params
	public static final String PARAM_USER_PRIVATE			= "param_user_private";
	public static final String PARAM_MATERIAL_ID 			= "param_material_id";
	public static final String PARAM_MATERIAL_DEF_TAB 		= "param_material_def_tab";
	public static final String PARAM_CAN_BACK				= "param_can_back";
	
	public static final int TAB_PASTER = 0;
	public static final int TAB_FRAME = 1;
	
	/**
	 * Static, so a value read from one instance's arguments is seen by every instance.
	 */
	public static int defaultTab = TAB_PASTER;
	
	/**
	 * Static and starting at TAB_FRAME; PageChangeListener rewrites it on each page selection, so
	 * a new instance starts from the page the previous one last showed.
	 */
	public static int currentTab = TAB_FRAME;
	
	// biz params 
	private String materialId;
	private User user;
	
	private Handler handler = new Handler(Looper.getMainLooper());

	////////////////////////////static creator///////////////////////////////
    public static MaterialTextInfoFragment newInstance(Bundle bundle) {
    	// Of the PARAM_ keys, onCreate here reads only PARAM_MATERIAL_ID and
    	// PARAM_MATERIAL_DEF_TAB from this bundle.
    	MaterialTextInfoFragment fragment = new MaterialTextInfoFragment();
        fragment.setArguments(bundle);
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
        
        Bundle bundle = this.getArguments();
        if (bundle != null) {
        	materialId = bundle.getString(PARAM_MATERIAL_ID);
        	// A missing PARAM_MATERIAL_DEF_TAB falls back to TAB_PASTER; with no bundle at all,
        	// materialId stays null and defaultTab keeps whatever an earlier instance left.
        	defaultTab = bundle.getInt(PARAM_MATERIAL_DEF_TAB, TAB_PASTER);
        }
    }

    @Override
    public View createContentView(ViewGroup container, Bundle savedInstanceState) {
    	super.createContentView(container, savedInstanceState);
    	
        View rootView = layoutInflater.inflate(R.layout.fragment_material_text_info, null);

        // statusContainer is the inherited field that TextPackageDetailCallback later switches to
        // success or error.
        statusContainer = (LoadStatusContainer) rootView.findViewById(R.id.loadstatus);
        statusContainer.setOnRetryListener(new TextFragmentRetryListener(this));

        pager = (JazzyViewPager) rootView.findViewById(R.id.jazzy_pager);
        pager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
		pager.setPageMargin(0);
		// Keeps up to three pages on each side of the current one alive, so neither of the two tab
		// pages is destroyed while swiping.
		pager.setOffscreenPageLimit(3);

		framesFragment = new FramesFragment();
		pastersFragment = new PastersFragment();

        // The list field outlives the view, so clearing it makes a recreated view start with no
        // pages.
        fragments.clear();
        // The child fragment manager nests the pages inside this fragment's own lifecycle.
        pagerAdapter = new PagerAdapter(getChildFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);
		
		headerView = (MaterialHeaderView)rootView.findViewById(R.id.material_header_view);
		
		tabBar = (MaterialTabBarView)rootView.findViewById(R.id.material_tab_bar);
		tabBar.setOnTabBarItemClickListener(new TextTabSelectListener(this));
		
		pageIndicator = (UnderlinePageIndicator)rootView.findViewById(R.id.indicator);
		pageIndicator.setFades(false);
		// The indicator installs itself as the pager's page-change listener, so page events have
		// to be registered on the indicator, as the lines below do.
		pageIndicator.setViewPager(pager);
		pageIndicator.setSelectedColor(getResources().getColor(R.color.color_main));
		pageIndicator.setOnPageChangeListener(new PageChangeListener());
        
        return rootView;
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
        
        // The adapter still has no pages here, so ViewPager ignores this call and the pager does
        // not move.
        selectPage(currentTab, true);
    }

    @Override
    public void onDestroyView() {
    	super.onDestroyView();
    	
    	if (null != handler) {
    		// A null token removes every pending callback, so a queued ShowTabsRunnable cannot run
    		// against the destroyed view.
    		handler.removeCallbacksAndMessages(null);
    		handler = null;
    	}
    }

    @Override
    public void onDestroy() {
    	super.onDestroy();
    }

	@Override
	protected void loadData() {
		// Each load passes refresh as true, so frames and pasters are replaced, not appended to.
		loadDetail(true);
	}
	
	/**
	 * load materials detail info from server
	 */
	private void loadDetail(boolean refresh) {
		String userToken = LoginManager.getInstance().getToken();
		// The response arrives in TextPackageDetailCallback, which checks viewCreated before it
		// touches any view.
		ApiRequests.getTextboxDetail(userToken, materialId, new TextPackageDetailCallback(MaterialTextInfoFragment.this, refresh));
	}
	
	/**
	 * load material info data
	 * @param mp
	 */
	void applyPackage(final MaterialPackage mp) {
		if (null != mp) {
			// The package id from the response is overwritten with the requested materialId before
			// the header shows it; a null package leaves the header unchanged.
			mp.idUK = materialId;
			headerView.setData(mp);
		}
	}

	/**
	 * show tabs after a delay
	 * @param delayMillis
	 */
	void showTabsDelayed(long delayMillis) {
		// Once the view is gone nothing is posted, so a late response shows no tabs.
		if (viewCreated) {
			handler.postDelayed(new ShowTabsRunnable(this), delayMillis);
		}
	}
	
	/**
	 * page select
	 * @param page
	 * @param smoothscroll
	 */
	void selectPage(int page, boolean smoothscroll) {
		// ViewPager clamps page into 0..count-1, so with only one page any value selects page 0.
		pager.setCurrentItem(page, smoothscroll);
	}
	
	void switchToDefaultTab(int defTab) {
		Logger.debug(TAG, "switchToDefaultTab -> " + defTab);
		// currentTab is set before selecting, so onPageSelected writes back the same value.
		currentTab = defTab;
		selectPage(currentTab, true);
		// Marked directly because onPageSelected does not fire when the pager is already on that
		// page.
		tabBar.setTabSelected(currentTab);
	}
	
	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
			
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			Logger.debug(TAG, "onPageScrolled, position = " + position);
		}

		@Override
		public void onPageSelected(int position) {
			Logger.debug(TAG, "onPageSelected, position = " + position);
			// Keeps currentTab and the tab bar in step with swipes as well as with programmatic
			// selection.
			currentTab = position;
			tabBar.setTabSelected(position);
		}
	}
	
	/**
	 * Serves pages straight from the list it was given, so pages appear by adding to that list and
	 * calling notifyDataSetChanged.
	 */
	public class PagerAdapter extends FragmentPagerAdapter {
		
		private List<Fragment> fragments = null;
		
		public PagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}
		
		public PagerAdapter(FragmentManager fragmentManager, List<Fragment> frags) {
			super(fragmentManager);
			this.fragments = frags;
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
		public int getItemPosition(Object object){
			// The inherited default reports every page as unchanged, so notifyDataSetChanged adds
			// new pages but never removes or reorders existing ones.
			return super.getItemPosition(object);
		}
	}
	
}
