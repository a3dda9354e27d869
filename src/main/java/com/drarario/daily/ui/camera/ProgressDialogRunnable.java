/*
 * Runnable that shows a GenericProgressDialog for a DialogHelper and stores it in the helper's
 * dialog field, where DismissDialogRunnable can later close it.
 */
package com.drarario.daily.ui.camera;

import android.content.DialogInterface;

class ProgressDialogRunnable implements Runnable 
{
	final DialogHelper owner;
	
    final String message;
    final boolean showProgressBar;
    final boolean cancelable;
    final DialogInterface.OnCancelListener cancelListener;

	ProgressDialogRunnable(DialogHelper owner, String message, boolean showProgressBar, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener)
	{
		this.owner = owner;
		this.message = message;
		this.showProgressBar = showProgressBar;
		this.cancelable = cancelable;
		this.cancelListener = cancelListener;
	}

	public void run()
	{
		// No dialog is created for a missing or finishing activity.
		if (owner.activity == null || owner.activity.isFinishing())
		{
			return;
		}
		owner.dialog = new GenericProgressDialog(owner.activity);
		owner.dialog.setMessage(message);
		((GenericProgressDialog) owner.dialog).setProgressVisible(showProgressBar);
		owner.dialog.setCancelable(cancelable);
		owner.dialog.setOnCancelListener(cancelListener);
		owner.dialog.show();
		// Touching outside never closes the dialog. Only the back key can cancel it, and only when
		// cancelable is true, which then runs cancelListener.
		owner.dialog.setCanceledOnTouchOutside(false);
	}
}
