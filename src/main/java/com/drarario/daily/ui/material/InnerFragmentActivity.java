/*
 * Hosts one fragment, built by a subclass through createFragment, in a fixed container. onCreate
 * reads the intent extras. When "param_inner_with_margin" is true, the top view is shown, gets a
 * touch listener and receives a delayed background-color change; otherwise the top view is hidden.
 * Back presses go through closeInner, which makes the top view transparent and then calls
 * exitActivity.
 */
package com.drarario.daily.ui.material;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.drarario.daily.BaseFragmentActivity;
import com.drarario.daily.R;
import com.drarario.daily.util.Logger;

public abstract class InnerFragmentActivity extends BaseFragmentActivity {
    private static final String TAG = InnerFragmentActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inner_fragment);

        Bundle bundle = getIntent().getExtras();
        boolean withMargin = false;
        View topView = findViewById(R.id.top_view);
        if (null != bundle) {
            withMargin = bundle.getBoolean("param_inner_with_margin", false);
            if (withMargin) {
                topView.setOnTouchListener(new ActivityTouchListener(this));
                Handler handler = new Handler(Looper.getMainLooper());
                Runnable r = new BackgroundColorRunnable(this, topView);
                // The delay is the slide animation's duration from resources plus 200 ms.
                handler.postDelayed(r, getResources().getInteger(R.integer.slide_anim_duration_once) + 200);
            }
        }

        topView.setVisibility(withMargin ? View.VISIBLE : View.GONE);

        if (null != bundle) {
            // Only the bundle passed to createFragment gets this flag, so the fragment always sees
            // param_ui_is_slide_back as false.
            bundle.putBoolean("param_ui_is_slide_back", false);
        }

        // The bundle is null when the intent has no extras, so createFragment must accept null.
        Fragment fragment = createFragment(bundle);
        replaceFragment(fragment, false, false, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The hosted fragment replaces whatever is in inner_container; the only call passes no back
     * stack, so back goes to onBackPressed and not to a fragment pop.
     */
    private void replaceFragment(Fragment fragment, boolean addToBackStack,
            boolean isContainMain, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.inner_container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        try {
            // Allowing state loss lets the commit go through even after the activity state has
            // been saved; any exception is logged and not rethrown.
            transaction.commitAllowingStateLoss();
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    final void closeInner() {
        if (findViewById(R.id.top_view) != null) {
            findViewById(R.id.top_view).setBackgroundColor(getResources().getColor(R.color.color_transparent));
        }
        exitActivity();
    }

    /**
     * Overridden without calling super, so results are not passed on from here to the hosted
     * fragments.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onBackPressed() {
        closeInner();
    }

    protected abstract Fragment createFragment(Bundle bundle);

}
