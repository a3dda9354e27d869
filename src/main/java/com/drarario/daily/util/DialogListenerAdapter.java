package com.drarario.daily.util;

import android.app.Dialog;

/**
 * 确认对话框的按钮: 确定 -> onConfirm, 取消 -> onCancel, 之后 onDismiss
 */
class DialogListenerAdapter implements DialogUtil.AlertButtonListener {

    final DialogUtil.DialogListener listener;

    DialogListenerAdapter(DialogUtil.DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPositive(Dialog dialog) {
        listener.onConfirm(dialog);
        listener.onDismiss(dialog);
    }

    @Override
    public void onNeutral(Dialog dialog) {
        listener.onDismiss(dialog);
    }

    @Override
    public void onNegative(Dialog dialog) {
        listener.onCancel(dialog);
        listener.onDismiss(dialog);
    }
}
