/*
 * Base fragment for the app's screens. In onCreate it reads the header, back and title-bar options
 * from the arguments, and once the view exists it wires the title bar found in the layout. It
 * reports resume and pause to the UMeng analytics agent, and it drops view references in
 * onDestroyView and context references in onDestroy. Subclasses build their view in
 * createContentView and fetch content in loadData. onCreateAnimation either attaches a
 * FragmentAnimationListener to an enter animation or, when there is none, posts a LoadDataRunnable
 * after 100 ms. pageIndex with its helpers tracks paging, and setLoadingState derives firstPage
 * and loadingEnabled from each result count.
 */
package com.drarario.daily;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.drarario.daily.ui.ViewCallback;
import com.drarario.daily.ui.header.RootHeaderConfig;
import com.drarario.daily.util.Logger;
import com.drarario.daily.util.NetworkUtil;
import com.drarario.daily.view.LoadStatusContainer;
import com.drarario.daily.view.TitleBar;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.app.CubeFragment;

/**
 * 基类Fragment 封装了页面最通用的功能
 * 
 */
public abstract class BaseFragment extends CubeFragment implements ViewCallback {

    protected View rootView;
    public Context context;
    public Activity activity;

    /**
     * Starts at 0 and resetPageIndex sets it back to 0. After one nextPage it is 1, which
     * setLoadingState treats as the first page.
     */
    protected int pageIndex = 0;

    protected final int pageSize = 20;
    public boolean viewCreated;
    public TitleBar titleBar;
    public LoadStatusContainer statusContainer;
    public boolean firstPage = false;
    public boolean loadingEnabled = true;
    protected final int slideDelay = 800;
    protected RootHeaderConfig headerConfig;
    protected boolean canSlidingBack = true;
    protected boolean canBack = true;
    protected boolean isInnerUi = false;
    protected boolean showTitleBar = true;
    /**
     * Saved in onCreateView before createContentView runs and cleared in onDestroy.
     */
    protected LayoutInflater layoutInflater = null;
    /**
     * Both are recorded by onCreateAnimation: whether the fragment is entering with a positive
     * animation resource, and that resource id.
     */
    private boolean animatingEnter = false;
    private int animStyle = 0;

    public BaseFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        Logger.debug(getClass().getSimpleName(), "onAttach");
        super.onAttach(activity);
        // context comes from getContext() while activity is the argument passed in. Both are
        // nulled in onDestroy, so hideKeyboard does nothing after that.
        this.context = getContext();
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug(getClass().getSimpleName(), "onCreate");
        super.onCreate(savedInstanceState);

        // Arguments are optional. Without a bundle the defaults stay: going back allowed, not
        // inner, title bar shown, no header config.
        Bundle args = getArguments();
        if (args != null) {
            headerConfig = (RootHeaderConfig) args.getSerializable("param_list_header_config");
            canBack = args.getBoolean("param_can_back", true);
            isInnerUi = args.getBoolean("param_ui_is_inner", false);
            showTitleBar = args.getBoolean("param_inner_using_show_title_bar", true);
        }
    }

    /**
     * 创建View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(getClass().getSimpleName(), "onCreateView");
        this.layoutInflater = inflater;
        // The base createContentView returns null, so a subclass that does not override it gets no
        // view.
        rootView = createContentView(container, savedInstanceState);
        return rootView;
    }

    /**
     * 创建页面内容View, 由子类实现
     */
    public View createContentView(ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        Logger.debug(getClass().getSimpleName(), "onViewCreated");
        // 初始化标题栏
        try {
            titleBar = (TitleBar) view.findViewById(R.id.title_bar);
            titleBar.setTitleClickListener(new FragmentTitleBarListener(this));
            titleBar.setLeftClickListener(new FragmentClickListener(this));
            titleBar.setButtonEnable(canBack, false);
        } catch (Exception e) {
            Logger.debug(getClass().getSimpleName(), "TitleBar is NULL");
        }

        super.onViewCreated(view, savedInstanceState);

        this.viewCreated = true;

        // Runs after viewCreated is set, and only when the arguments asked for no title bar.
        if (!showTitleBar && titleBar != null) {
            titleBar.hide();
        }

        Log.d(this.getClass().getSimpleName(), "ONUI -> canSlidingBack = " + canSlidingBack + ", canBack = " + canBack);
    }

    /**
     * 标题栏点击事件
     */
    protected void onTitleClick() {
        Log.d(getClass().getSimpleName(), "onTitleClick");
    }

    protected void onTitleDoubleClick() {
        Log.d(getClass().getSimpleName(), "onTitleDoubleClick");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        Logger.debug(getClass().getSimpleName(), "onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        Logger.debug(getClass().getSimpleName(), "onStop");
        super.onStop();
    }

    /**
     * 销毁View
     */
    @Override
    public void onDestroyView() {
        Logger.debug(getClass().getSimpleName(), "onDestroyView");
        super.onDestroyView();
        // The status container is released before it is dropped. Then the title bar and root view
        // are nulled, and the next onCreateView sets rootView again.
        viewCreated = false;
        if (isNotNull(statusContainer)) {
            statusContainer.onRelease();
            statusContainer = null;
        }
        if (isNotNull(titleBar)) {
            titleBar = null;
        }

        if (isNotNull(rootView)) {
            rootView = null;
        }
    }

    /**
     * 销毁对象
     */
    @Override
    public void onDestroy() {
        Logger.debug(getClass().getSimpleName(), "onDestroy");
        super.onDestroy();
        if (isNotNull(layoutInflater)) {
            layoutInflater = null;
        }
        if (isNotNull(context)) {
            context = null;
        }
        if (isNotNull(activity)) {
            activity = null;
        }
    }

    /**
     * UMeng
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(getClass().getSimpleName(), "onResume");
        // Passes the context stored in onAttach; onPause hands the same field to the agent.
        MobclickAgent.onResume(context);
    }

    /**
     * UMeng
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(getClass().getSimpleName(), "onPause");
        MobclickAgent.onPause(context);
    }

    @Override
    public void onDetach() {
        Logger.debug(getClass().getSimpleName(), "onDetach");
        super.onDetach();
    }

    /**
     * 显示LoadStatus - Loading
     */
    public void showLoading() {
        // Each status method does nothing until statusContainer is assigned, and again after
        // onDestroyView clears it.
        if (statusContainer != null) {
            statusContainer.onLoading();
        }
    }

    /**
     * 显示LoadStatus - 成功
     */
    protected void showSuccess() {
        if (statusContainer != null) {
            statusContainer.onSuccess();
        }
    }

    /**
     * 显示LoadStatus - 失败
     */
    protected void showError() {
        if (statusContainer != null) {
            statusContainer.onError();
        }
    }

    @Override
    public boolean accept(String eventId) {
        // The base class accepts no event id.
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Logger.debug(getClass().getSimpleName(), "onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    /**
     * 返回上一页
     */
    public void goBack() {
        // Uses getActivity() rather than the stored field. When the fragment is detached, that is
        // null and only an error is logged.
        Activity a = getActivity();
        if (a != null) {
            a.onBackPressed();
        } else {
            Logger.error(getClass().getSimpleName(), "activity is null");
        }
    }

    /**
     * 检查网络
     */
    public boolean checkNetwork() {
        // Same check as isOnline, but it also shows a short network_error toast when no network is
        // available.
        boolean result = NetworkUtil.isNetworkAvailable(context);
        if (!result) {
            Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    /**
     * 回收资源
     */
    public void recycleView(View v) {

        // Clears the callback of each background drawable and recurses depth-first into the
        // children before removeAllViews empties the group. The child count is read once, before
        // anything is removed.
        if (!isNotNull(v)) {
            return;
        }
        if (v.getBackground() != null) {
            v.getBackground().setCallback(null);
        }
        if (v instanceof ViewGroup) {
            int len = ((ViewGroup) v).getChildCount();
            for (int i = 0; i < len; ++i) {
                recycleView(((ViewGroup) v).getChildAt(i));
            }
            ((ViewGroup) v).removeAllViews();
        }
    }

    /**
     * 判断对象是否 不为空
     */
    public boolean isNotNull(Object reference) {
        return reference != null;
    }

    /**
     * 当前页面是否为内嵌页面
     */
    public boolean isInnerUi() {
        return isInnerUi;
    }

    /**
     * 取消对话框
     */
    public void dismissDialog(Dialog dlg) {
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
    }

    /**
     * 用户是否已经登录
     */
    public boolean isUserLoggedIn() {
        return ActivityNavigator.isLoggedIn();
    }

    public void onErrorResult(int errorcode, String errorMsg) {
        Logger.debug(getClass().getSimpleName(), "[errorcode - " + errorcode + ", errorMsg - " + errorMsg + "]");
    }

    protected void resetPageIndex() {
        pageIndex = 0;
        Logger.debug(getClass().getSimpleName(), "mPageIndex -->" + pageIndex);
    }

    protected void nextPage() {
        pageIndex += 1;
        Logger.debug(getClass().getSimpleName(), "mPageIndex -->" + pageIndex);
    }

    public void previousPage() {
        // Decrements only while the index is above 1. For example 3 becomes 2, but 1 stays 1 and 0
        // stays 0.
        if (pageIndex > 1) {
            pageIndex -= 1;
        }
        Logger.debug(getClass().getSimpleName(), "mPageIndex -->" + pageIndex);
    }

    protected int getPageIndex() {
        Logger.debug(getClass().getSimpleName(), "mPageIndex -->" + pageIndex);
        return pageIndex;
    }

    public void setLoadingState(int count) {
        // A zero count means no more data: firstPage is true only if that empty result was page 1,
        // and loadingEnabled turns off. Any nonzero count clears firstPage and keeps loading on.
        // Example: count 0 at pageIndex 1 gives firstPage true and loadingEnabled false.
        firstPage = count == 0 ? (getPageIndex() == 1 ? true : false) : false;
        loadingEnabled = count == 0 ? false : true;
    }

    /**
     * 是否有网络
     */
    public boolean isOnline() {
        return NetworkUtil.isNetworkAvailable(context);
    }

    protected abstract void loadData();

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        if (activity != null) {
            // Uses the window token of the decor view rather than a specific focused view.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setSlideAnimation(FragmentTransaction ft) {
        if (ft != null) {
            // The four resources are enter, exit, pop-enter and pop-exit. A forward step slides in
            // from the right, and popping the back stack plays the reverse.
            ft.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Recorded before the super call. A positive nextAnim means an animation resource was
        // supplied.
        animatingEnter = enter && nextAnim > 0 ? true : false;
        animStyle = nextAnim;
        String tag = getClass().getSimpleName();
        Logger.debug(tag, "onCreateAnimation");
        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);
        // Only enter transitions start anything. Exit transitions return the super result
        // unchanged, and when no resource is given on enter, the super result is also what is
        // returned.
        if (enter) {
            if (nextAnim > 0) {
                anim = AnimationUtils.loadAnimation(context, nextAnim);
                anim.setAnimationListener(new FragmentAnimationListener(this, tag));
            } else {
                Logger.debug(tag, "direct load api data.");
                new Handler().postDelayed(new LoadDataRunnable(this), 100);
            }
        }
        return anim;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // CubeFragment's createView hook is routed to onCreateView, so both paths end in
        // createContentView.
        return onCreateView(inflater, container, savedInstanceState);
    }

}
