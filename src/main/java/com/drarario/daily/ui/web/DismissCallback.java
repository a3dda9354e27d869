/*
 * Interaction result callback that closes the given dialog when a result arrives, whether the
 * interaction succeeded or failed.
 */
package com.drarario.daily.ui.web;

import android.app.Dialog;

import com.drarario.daily.logic.login.InteractionManager;

class DismissCallback implements InteractionManager.ResultCallback {
    final WebViewFragment fragment;
    final Dialog dialog;
    
    DismissCallback(WebViewFragment f, Dialog d) {
        fragment = f;
        dialog = d;
    }
    
    @Override
    public void onResult(boolean succeed) {
        // A null dialog or one already hidden is skipped, so a late or repeated result does
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
