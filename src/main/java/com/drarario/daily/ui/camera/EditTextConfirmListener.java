/*
 * Confirm button handler that returns the typed text to the caller under the PARAM_EDIT_TEXT extra
 * with RESULT_OK, then closes the edit screen.
 */
package com.drarario.daily.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class EditTextConfirmListener implements View.OnClickListener 
{
	final EditTextActivity activity;

	EditTextConfirmListener(EditTextActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		Intent intent = new Intent();
		intent.putExtra("PARAM_EDIT_TEXT", activity.editText.getText().toString());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.exitActivity();
	}
}
