/*
 * Shows alert and progress dialogs for one Activity by queuing runnables on its UI thread, each
 * given this helper. Every show call first queues a dismissal and then the new dialog.
 */
package com.drarario.daily.ui.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 
 * 
 * @Description: 对话框帮助类
 */
public class DialogHelper
{
	/**
	 * Its runOnUiThread queue carries every dismiss and show request, so the runnables run in the
	 * order they were requested.
	 */
	Activity activity;
	private Toast toast;
	AlertDialog dialog;

	public DialogHelper(Activity activity)
	{
		this.activity = activity;
	}

	public void showDialog(final String title, final String message, final String positiveText,
			final DialogInterface.OnClickListener positiveListener, final String negativeText,
			final DialogInterface.OnClickListener negativeListener)
	{
		// Uses false for cancelableOutside.
		showDialog(title, message, positiveText, positiveListener, negativeText, negativeListener, false);
	}

	public void showDialog(final String title, final String message, final String positiveText,
			final DialogInterface.OnClickListener positiveListener, final String negativeText,
			final DialogInterface.OnClickListener negativeListener, Boolean cancelableOutside)
	{
		// The dismissal is queued before the new dialog, so it runs first.
		dismissDialog();
		activity.runOnUiThread(new AlertDialogRunnable(this, title, message,//
				positiveText, positiveListener, negativeText, negativeListener, cancelableOutside));
	}

	public void showCancelableProgress(boolean showProgressBar, String message) 
	{
		// Uses cancelable true and no cancel listener.
		showProgressDialog(message, true, null, showProgressBar);
	}

	public void showProgress(String message) 
	{
		// Same as showCancelableProgress, but the progress bar flag is always true.
		showProgressDialog(message, true, null, true);
	}

	public void showProgressDialog(String message, boolean cancelable,
			final DialogInterface.OnCancelListener cancelListener, boolean showProgressBar) 
	{
		dismissDialog();
		activity.runOnUiThread(new ProgressDialogRunnable(this, message, showProgressBar, cancelable, cancelListener));
	}

	public void dismissDialog()
	{
		// Going through runOnUiThread lets background threads call this too.
		activity.runOnUiThread(new DismissDialogRunnable(this));
	}
}
