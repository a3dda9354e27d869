/*
 * Runnable that dismisses the helper's current dialog and clears the reference. It does nothing
 * when no dialog is showing or the activity is finishing.
 */
package com.drarario.daily.ui.camera;

class DismissDialogRunnable implements Runnable 
{
	final DialogHelper owner;

	DismissDialogRunnable(DialogHelper owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		if (owner.dialog == null || !owner.dialog.isShowing() || owner.activity.isFinishing())
		{
			return;
		} else
		{
			owner.dialog.dismiss();
			owner.dialog = null;
			return;
		}
	}
}
