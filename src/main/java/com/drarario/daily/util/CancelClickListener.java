/*
 * Click handler that reports a cancel on its dialog to an input-dialog callback without dismissing
 * the dialog itself.
 */
package com.drarario.daily.util;

import android.app.Dialog;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final DialogUtil.InputDialogListener callback;
    final Dialog dialog;

    CancelClickListener(final DialogUtil.InputDialogListener callback, final Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        // A null callback makes the click do nothing.
        if (null != this.callback) {
            this.callback.onCancel(this.dialog);
        }
    }
}
