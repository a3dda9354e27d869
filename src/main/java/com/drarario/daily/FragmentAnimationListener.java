/*
 * Animation listener that starts a fragment's data load once its animation ends, logging the start
 * and end events under the tag it was given.
 */
package com.drarario.daily;

import android.view.animation.Animation;

import com.drarario.daily.util.Logger;

/*package*/ class FragmentAnimationListener implements Animation.AnimationListener {

    /*package*/ final BaseFragment fragment;
    /*package*/ final String tag;

    /*package*/ FragmentAnimationListener(BaseFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Logger.debug(tag, "enter onAnimationStart");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Detaching itself first means this listener acts at most once per attach; a later run of
        // the same Animation will not trigger another load.
        animation.setAnimationListener(null);
        Logger.debug(tag, "enter onAnimationEnd");
        Logger.debug(tag, "load api data.");
        // The load runs only if the fragment's view has been created when the animation finishes;
        // otherwise the end event does nothing beyond logging.
        if (fragment.viewCreated) {
            fragment.loadData();
        }
    }

}
