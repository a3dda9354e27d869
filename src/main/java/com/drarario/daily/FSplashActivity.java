/*
 * Splash screen activity that puts a SplashFragment into main_container on create, with a
 * SplashCallbackImpl holding this activity and the fragment. Back presses are ignored. onDestroy
 * calls removeCallbacksAndMessages(null) on its DelayedTaskRunner and then drops it.
 */
package com.drarario.daily;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.drarario.daily.handler.DelayedTaskRunner;
import com.drarario.daily.ui.SplashFragment;
import com.drarario.daily.util.Logger;

public class FSplashActivity extends BaseFragmentActivity {

    private static final String TAG = FSplashActivity.class.getSimpleName();
    private DelayedTaskRunner presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        presenter = new DelayedTaskRunner();

        showSplash();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Left empty so a back press cannot leave the splash. The base class would otherwise finish
     * the activity.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, "onDestroy");

        if (presenter != null) {
            presenter.removeCallbacksAndMessages(null);
            presenter = null;
        }
    }

    public void showSplash() {
        SplashFragment fragment = new SplashFragment();
        fragment.setSplashCallback(new SplashCallbackImpl(this, fragment));
        replaceFragment(fragment, false, false, null);
    }

    /**
     * Replaces whatever is in main_container. commitAllowingStateLoss lets the commit go through
     * even after state is saved, and any exception it still throws is logged instead of crashing.
     */
    private void replaceFragment(Fragment fragment, boolean addToBackStack, boolean setTransition, String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (setTransition) {
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        ft.replace(R.id.main_container, fragment);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        try {
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Logger.exception(TAG, e);
        }
    }
}
