/*
 * Click handler for an alert's negative button that optionally dismisses the dialog and then
 * notifies a listener.
 */
package com.drarario.daily.util;

import android.app.Dialog;
import android.view.View;

final class NegativeClickListener implements View.OnClickListener {
    final boolean dismissOnClick;
    final Dialog dialog;
    final DialogUtil.AlertButtonListener listener;

    NegativeClickListener(final boolean dismissOnClick, final Dialog dialog, final DialogUtil.AlertButtonListener listener) {
        this.dismissOnClick = dismissOnClick;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(final View v) {
        // Dismissal runs before the callback, so the listener sees an already-dismissed dialog
        // when dismissOnClick is true.
        if (this.dismissOnClick) {
            this.dialog.dismiss();
        }
        if (null != this.listener) {
            this.listener.onNegative(this.dialog);
        }
    }
}
