/*
 * Splash callback that, when the splash ends and the held activity's activity field is non-null,
 * opens the camera with the default configuration and no materials. It then detaches itself from
 * the splash fragment and finishes the splash activity. If that field is null, nothing happens and
 * the splash activity stays open.
 */
package com.drarario.daily;

import com.drarario.daily.ui.SplashFragment;
import com.drarario.daily.ui.camera.Configuration;

/*package*/ class SplashCallbackImpl implements SplashFragment.SplashCallback {

    /*package*/ final FSplashActivity activity;
    /*package*/ final SplashFragment fragment;

    /*package*/ SplashCallbackImpl(FSplashActivity activity, SplashFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onSplashFinished() {
        if (null != activity.activity) {
            Configuration cfg = ActivityNavigator.createDefaultConfiguration();
            ActivityNavigator.openCameraWithMaterials(activity.activity, null, true, cfg);

            // Clearing the callback before finish stops the fragment from holding this object,
            // which in turn holds the activity.
            fragment.setSplashCallback(null);
            activity.finish();
        }
    }

}
