/*
 * Runnable that builds and shows an alert dialog on a DialogHelper's activity, then stores it in
 * the helper's dialog field so it can be dismissed later.
 */
package com.drarario.daily.ui.camera;

import android.app.AlertDialog;
import android.content.DialogInterface;

class AlertDialogRunnable implements Runnable 
{
	final DialogHelper owner;
	
    final String title;
    final String message;
    final String positiveText;
    final DialogInterface.OnClickListener positiveListener;
    final String negativeText;
    final DialogInterface.OnClickListener negativeListener;
    final Boolean cancelableOutside;
    
	AlertDialogRunnable(DialogHelper owner, String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativeListener, Boolean cancelableOutside)
	{
		this.owner = owner;
		this.title = title;
		this.message = message;
		this.positiveText = positiveText;
		this.positiveListener = positiveListener;
		this.negativeText = negativeText;
		this.negativeListener = negativeListener;
		this.cancelableOutside = cancelableOutside;
	}

	public void run()
	{
		// No dialog is built when the activity is missing or finishing, so nothing is shown on a
		// closing window.
		if (owner.activity == null || owner.activity.isFinishing())
		{
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
		// Each null text leaves that part out, so a null positiveText gives no positive button
		// even if a listener is set.
		if (title != null)
		{
			builder.setTitle(title);
		}
		if (message != null)
		{
			builder.setMessage(message);
		}
		if (positiveText != null)
		{
			builder.setPositiveButton(positiveText, positiveListener);
		}
		if (negativeText != null)
		{
			builder.setNegativeButton(negativeText, negativeListener);
		}
		owner.dialog = builder.show();
		// The back key cannot cancel the dialog. Passing true for cancelableOutside makes
		// Dialog.setCanceledOnTouchOutside turn cancelable back on, and a null Boolean fails on
		// unboxing.
		owner.dialog.setCancelable(false);
		owner.dialog.setCanceledOnTouchOutside(cancelableOutside);
	}
}
