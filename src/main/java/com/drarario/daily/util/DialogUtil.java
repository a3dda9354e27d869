/*
 * Builds app dialogs on themed Dialog instances: loading indicators, a text-input dialog and a
 * one-, two- or three-button alert. Each builder inflates a layout, fills in its message, sets
 * cancel behaviour and attaches click handlers that carry the dialog and the caller's listener.
 * The loading builders return the dialog unshown, so the caller decides when to show and dismiss
 * it, while the edit and alert builders show it themselves. The callback interfaces for these
 * listeners are declared here as nested types.
 */
package com.drarario.daily.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarario.daily.R;

public class DialogUtil {
    public static Dialog showLoadingDialog(final Activity activity, final String msg, final boolean lock, final boolean cancelable) {
        // Always builds the windowed variant. cancelable covers both the back key and touches
        // outside.
        return createLoadingDialog(activity, msg, cancelable, false);
    }

    public static Dialog showPersistentLoadingDialog(final Activity activity, final String msg, final boolean lock, final boolean fullScreen) {
        // Never cancelable, so only an explicit dismiss closes it.
        return createLoadingDialog(activity, msg, false, fullScreen);
    }

    public static Dialog createLoadingDialog(final Activity activity, final String message, final boolean cancelable, final boolean fullScreen) {
        Dialog dialog = null;
        if (fullScreen) {
            dialog = createFullScreenDialog(activity);
        } else {
            dialog = createDialog(activity);
        }
        final LayoutInflater inflater = LayoutInflater.from(activity);
        final View v = inflater.inflate(R.layout.dialog_loading, null);
        // When message is null or empty, the layout's own text is left in place.
        if (!TextUtils.isEmpty(message)) {
            final TextView msg = (TextView) v.findViewById(R.id.msg);
            msg.setText(message);
        }
        dialog.setContentView(v);
        // One flag drives both back-key and outside-touch cancelling, so the two never differ.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    public static Dialog showHiddenLoadingDialog(final Activity activity, final String msg, final boolean lock, final boolean cancel) {
        final Dialog dialog = createDialog(activity);
        final LayoutInflater inflater = LayoutInflater.from(activity);
        final View v = inflater.inflate(R.layout.dialog_loading, null);
        // The loading layout is inflated but set to GONE, so the dialog, once shown, displays no
        // indicator yet can still be dismissed by the caller.
        v.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(msg)) {
            final TextView msgTv = (TextView) v.findViewById(R.id.msg);
            msgTv.setText(msg);
        }
        dialog.setContentView(v);
        dialog.setCancelable(cancel);
        dialog.setCanceledOnTouchOutside(cancel);
        return dialog;
    }

    public static void showEditDialog(final Activity activity, final int inputType, final String text, final InputDialogListener callback) {
        final Dialog dialog = createDialog(activity);
        final LayoutInflater inflater = LayoutInflater.from(activity);
        final View content = inflater.inflate(R.layout.dialog_alert_edit, null);
        final EditText editText = (EditText) content.findViewById(R.id.msg_edit);
        editText.setText(text);
        // Puts the cursor after the preset text, or at 0 when the text is null or empty, which
        // also avoids calling length() on null.
        editText.setSelection(TextUtils.isEmpty(text) ? 0 : text.length());
        // -1 keeps the input type declared in the layout.
        if (-1 != inputType) {
            editText.setInputType(inputType);
        }
        dialog.setContentView(content);
        content.setOnTouchListener(new ConsumeTouchListener());
        // Both handlers get the callback and the dialog, and the confirm handler also gets the
        // EditText so the typed text can be read on click.
        content.findViewById(R.id.positive).setOnClickListener(new InputConfirmClickListener(callback, dialog, editText));
        content.findViewById(R.id.negative).setOnClickListener(new CancelClickListener(callback, dialog));
        dialog.show();
    }

    public static void showConfirmDialog(final Activity activity, final int mode, final String message, final boolean dismissOnSelect, final AlertButtonListener listener) {
        showAlertDialogInternal(activity, mode, message, dismissOnSelect, false, listener);
    }

    public static void showFullScreenAlertDialog(final Activity activity, final int mode, final String message, final boolean dismissOnSelect, final AlertButtonListener listener) {
        showAlertDialogInternal(activity, mode, message, dismissOnSelect, true, listener);
    }

    /**
     * Shared builder for both public alert entry points; fullScreen only picks the theme.
     */
    private static void showAlertDialogInternal(final Activity activity, final int mode, final String message, final boolean dismissOnSelect, final boolean fullScreen, final AlertButtonListener listener) {
        Dialog dialog;
        if (fullScreen) {
            dialog = createFullScreenDialog(activity);
        } else {
            dialog = createDialog(activity);
        }
        final LayoutInflater inflater = LayoutInflater.from(activity);
        final View content = inflater.inflate(R.layout.dialog_alert, null);
        ((TextView) content.findViewById(R.id.msg)).setText(message);
        dialog.setContentView(content);
        content.setOnTouchListener(new TouchBlockListener());
        final View leftDivider = content.findViewById(R.id.button_view_divider_left);
        final View rightDivider = content.findViewById(R.id.button_view_divider_right);
        final TextView positiveButton = (TextView) content.findViewById(R.id.positive);
        // All three buttons get handlers even when hidden. The positive and neutral handlers
        // dismiss first when dismissOnSelect is set, then call their listener method if the
        // listener is not null.
        positiveButton.setOnClickListener(new PositiveClickListener(dismissOnSelect, dialog, listener));
        final TextView neutralButton = (TextView) content.findViewById(R.id.neutral);
        neutralButton.setOnClickListener(new NeutralClickListener(dismissOnSelect, dialog, listener));
        final TextView negativeButton = (TextView) content.findViewById(R.id.negative);
        negativeButton.setOnClickListener(new NegativeClickListener(dismissOnSelect, dialog, listener));
        // Mode picks the visible buttons: 1 leaves only the neutral button with a centered
        // background, and 3 keeps all three. 2, or any other value, shows positive and negative
        // with the left divider hidden.
        switch (mode) {
            case 2: {
                leftDivider.setVisibility(View.GONE);
                neutralButton.setVisibility(View.GONE);
                break;
            }
            case 3: {
                break;
            }
            case 1: {
                leftDivider.setVisibility(View.GONE);
                rightDivider.setVisibility(View.GONE);
                positiveButton.setVisibility(View.GONE);
                negativeButton.setVisibility(View.GONE);
                neutralButton.setBackgroundResource(R.drawable.bt_dialog_button_center);
                break;
            }
            default: {
                leftDivider.setVisibility(View.GONE);
                neutralButton.setVisibility(View.GONE);
                break;
            }
        }
        dialog.show();
    }

    private static Dialog createDialog(final Context context) {
        return new Dialog(context, R.style.DialogWithOutAnimation);
    }

    private static Dialog createFullScreenDialog(final Context context) {
        return new Dialog(context, R.style.FullScreenDialogWithOutAnimation);
    }

    private static Dialog createIphoneDialog(final Context context) {
        return new Dialog(context, R.style.IphoneDialog);
    }

    /**
     * Receives the outcome of showEditDialog through its confirm and cancel handlers.
     */
    public interface InputDialogListener {
        void onCancel(final Dialog dialog);

        void onConfirm(final Dialog dialog, final String text);
    }

    public interface ConfirmCallback {
        void onResult(final Dialog dialog, final boolean confirmed, final String extra);

        void onDismiss(final Dialog dialog);
    }

    public interface TwoActionCallback {
        void onFirst();

        void onSecond();
    }

    /**
     * One method per alert button, each given the dialog so the listener can dismiss it when
     * dismissOnSelect is false.
     */
    public interface AlertButtonListener {
        void onPositive(final Dialog dialog);

        void onNeutral(final Dialog dialog);

        void onNegative(final Dialog dialog);
    }

    public interface ActionPanelListener {
        void onOptionOne();

        void onOptionTwo();

        void onOptionThree();

        void onOptionFour();

        void onOptionFive();

        void onOptionSix();
    }

    public interface SelectionListener {
        void onSelected(final int index, final String selected);
    }

    /**
     * Overload for the three-method DialogListener. The listener is wrapped in
     * DialogListenerAdapter and then takes the same non-full-screen path.
     */
    public static void showConfirmDialog(final Activity activity, final int mode, final String message, final boolean dismissOnSelect, final DialogListener listener) {
        showConfirmDialog(activity, mode, message, dismissOnSelect, new DialogListenerAdapter(listener));
    }

    public interface DialogListener {
        void onConfirm(final Dialog dialog);

        void onCancel(final Dialog dialog);

        void onDismiss(final Dialog dialog);
    }

    public interface TimedDialogCallback {
        void onShow(final Dialog dialog);

        void onTick(final Dialog dialog, final long millisUntilFinished);
    }
}
