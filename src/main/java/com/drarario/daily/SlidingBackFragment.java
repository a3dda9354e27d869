/*
 * Base fragment that, when sliding back is on, wraps the subclass's root view in a
 * SlidingPaneLayout above a hidden background view, and treats the pane opening as a request to go
 * back. The canSlidingBack flag is read from the arguments in onCreate and used in onCreateView,
 * so the arguments must be set before onCreate runs. During a slide the background darkens from
 * half-transparent black toward clear, and each panel event is passed on to an optional extra
 * listener. handleBackPressed and finishSliding open the pane in code, which reaches goBack
 * through onPanelOpened.
 */
package com.drarario.daily;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarario.daily.util.Logger;

/**
 * 侧滑返回 Base Fragment
 */
public abstract class SlidingBackFragment extends BaseFragment implements SlidingPaneLayout.PanelSlideListener {

    private static final String TAG = SlidingBackFragment.class.getSimpleName();

    private boolean slideBackEnabled = false;
    /**
     * 侧滑帮助类
     */
    private SlidingPaneLayout slidingPane;
    /**
     * 侧滑回调
     */
    private SlidingPaneLayout.PanelSlideListener panelListener;

    /**
     * Full-size layer behind the content inside the pane; it stays gone until the first slide,
     * then its tint follows the slide offset.
     */
    protected View backgroundView;

    private int slideCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Defaults to true when arguments exist but lack the key; with no arguments at all,
            // the inherited value is kept.
            canSlidingBack = args.getBoolean("param_ui_is_slide_back", true);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The return value of super is ignored; rootView, read next, is the view that gets wrapped
        // or returned.
        super.onCreateView(inflater, container, savedInstanceState);

        final String tag = getClass().getSimpleName();

        Logger.debug(TAG, tag + " - SlidingBack -> " + canSlidingBack);

        View parent = rootView;

        if (canSlidingBack) {
            slidingPane = new SlidingPaneLayout(getActivity());
            slidingPane.setPanelSlideListener(this);
            // A transparent fade color stops the layout from tinting the content itself; the
            // darkening is done by backgroundView instead.
            slidingPane.setSliderFadeColor(Color.TRANSPARENT);

            backgroundView = new View(getActivity());
            ViewGroup.LayoutParams maxParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            backgroundView.setBackgroundColor(Color.GRAY);
            backgroundView.setVisibility(View.GONE);// hide

            // Order matters: SlidingPaneLayout treats its first child as the pane underneath and
            // the second as the sliding panel, so the background goes first and the content
            // second.
            slidingPane.addView(backgroundView, maxParams);
            slidingPane.addView(parent);

            Logger.debug(tag, "onCreateView");
            return slidingPane;
        }

        // With sliding back off, the plain root view is returned and slidingPane stays null.
        return parent;
    }

    @Override
    public View createContentView(ViewGroup container, Bundle savedInstanceState)
    {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final String tag = getClass().getSimpleName();
        Logger.debug(tag, "onViewCreated");
    }

    /**
     * 设置侧滑监听器
     */
    public void setPanelSlideListener(SlidingPaneLayout.PanelSlideListener panelListener) {
        this.panelListener = panelListener;
    }

    public void handleBackPressed() {
        final String tag = getClass().getSimpleName();
        Logger.debug(tag, "onBackPressed");
        // Needs slidingPane, which exists only when sliding back is enabled and the view is alive.
        // Opening the pane slides the content away, and onPanelOpened then calls goBack, so a back
        // press ends the same way as a swipe.
        slidingPane.openPane();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the references once the view is destroyed. The pane and background are rebuilt by
        // the next onCreateView, but panelListener is not, so callers must set it again.
        if (isNotNull(slidingPane)) {
            slidingPane = null;
        }
        if (isNotNull(panelListener)) {
            panelListener = null;
        }
        if (isNotNull(backgroundView)) {
            backgroundView = null;
        }
    }

    /**
     * 关闭窗口
     */
    public void finishSliding() {
        final String tag = getClass().getSimpleName();
        Logger.debug(tag, "finish");
        // Same path as handleBackPressed: opening the pane leads to onPanelOpened and then goBack,
        // and slidingPane must exist.
        slidingPane.openPane();
    }

    @Override
    public void onPanelOpened(View panel) {
        final String tag = getClass().getSimpleName();
        Logger.debug(tag, "onPanelOpened");
        if (panelListener != null) {
            panelListener.onPanelOpened(panel);
        }

        // goBack runs after the extra listener is told, so that listener sees the open before the
        // fragment leaves.
        goBack();
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        final String tag = getClass().getSimpleName();
        Logger.debug(tag, "onPanelSlide");
        // Alpha falls linearly from 128 at offset 0 to 0 at offset 1; at 0.25 it is 128 - 32 = 96.
        int alpha = (int) (128 - 128 * slideOffset);
        if (backgroundView != null) {
            // Once made visible here, the background is never hidden again in this class.
            backgroundView.setVisibility(View.VISIBLE);
            backgroundView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        }

        if (panelListener != null) {
            panelListener.onPanelSlide(panel, slideOffset);
        }
    }

    @Override
    public void onPanelClosed(View panel) {
        final String tag = getClass().getSimpleName();
        Logger.debug(tag, "onPanelSlide");
        if (panelListener != null) {
            panelListener.onPanelClosed(panel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
