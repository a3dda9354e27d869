package com.drarario.daily.ui.camera;

import android.content.DialogInterface;

class ProgressDialogRunnable implements Runnable 
{
	final DialogHelper owner;
	
    final String message;
    final boolean indeterminate;
    final boolean cancelable;
    final android.content.DialogInterface.OnCancelListener cancelListener;

	ProgressDialogRunnable(DialogHelper eHelper, String s, boolean flag, boolean flag1,
			android.content.DialogInterface.OnCancelListener oncancellistener)
	{
		super();
		owner = eHelper;
		message = s;
		indeterminate = flag;
		cancelable = flag1;
		cancelListener = oncancellistener;
	}

	public void run()
	{
		if (owner.activity == null || owner.activity.isFinishing())
		{
			return;
		}
		owner.dialog = new GenericProgressDialog(owner.activity);
		owner.dialog.setMessage(message);
		((GenericProgressDialog) owner.dialog).setProgressVisible(indeterminate);
		owner.dialog.setCancelable(cancelable);
		owner.dialog.setOnCancelListener(cancelListener);
		owner.dialog.show();
		owner.dialog.setCanceledOnTouchOutside(false);
	}
}
