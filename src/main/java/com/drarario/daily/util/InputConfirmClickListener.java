/*
 * Click handler passing an input field's current text and its dialog to a confirm callback,
 * without dismissing the dialog.
 */
package com.drarario.daily.util;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

final class InputConfirmClickListener implements View.OnClickListener {
    final DialogUtil.InputDialogListener callback;
    final Dialog dialog;
    final EditText inputField;

    InputConfirmClickListener(final DialogUtil.InputDialogListener callback, final Dialog dialog, final EditText inputField) {
        this.callback = callback;
        this.dialog = dialog;
        this.inputField = inputField;
    }

    @Override
    public void onClick(final View v) {
        // A null callback ignores the click; the text is read only then.
        if (null != this.callback) {
            this.callback.onConfirm(this.dialog, this.inputField.getText().toString());
        }
    }
}
