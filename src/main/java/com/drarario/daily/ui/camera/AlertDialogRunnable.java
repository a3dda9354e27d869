package com.drarario.daily.ui.camera;

import android.app.AlertDialog;
import android.content.DialogInterface;

class AlertDialogRunnable implements Runnable 
{
	final DialogHelper owner;
	
    final String title;
    final String message;
    final String positiveText;
    final android.content.DialogInterface.OnClickListener positiveListener;
    final String negativeText;
    final android.content.DialogInterface.OnClickListener negativeListener;
    final Boolean cancelableOutside;
    
	AlertDialogRunnable(DialogHelper ohHelper, String s, String ss, String s1, android.content.DialogInterface.OnClickListener ondialogclicklistener, String s2, android.content.DialogInterface.OnClickListener ondialogclicklistener1, Boolean cancelableOutside)
	{
		super();
		owner = ohHelper;
		title = s;
		message = ss;
		positiveText = s1;
		positiveListener = ondialogclicklistener;
		negativeText = s2;
		negativeListener = ondialogclicklistener1;
		this.cancelableOutside = cancelableOutside;
	}

	public void run()
	{
		if (owner.activity == null || owner.activity.isFinishing())
		{
			return;
		}
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(owner.activity);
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
		owner.dialog.setCancelable(false);
		owner.dialog.setCanceledOnTouchOutside(cancelableOutside);
	}
}
