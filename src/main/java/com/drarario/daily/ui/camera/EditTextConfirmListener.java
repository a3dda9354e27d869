package com.drarario.daily.ui.camera;

import android.content.Intent;
import android.view.View;

class EditTextConfirmListener implements android.view.View.OnClickListener 
{
	final EditTextActivity activity;

	EditTextConfirmListener(EditTextActivity edittextactivity)
	{
		super();
		activity = edittextactivity;
	}

	public void onClick(View view)
	{
		Intent intent = new Intent();
		intent.putExtra("PARAM_EDIT_TEXT", activity.editText.getText().toString());
		activity.setResult(-1, intent);
		activity.exitActivity();
	}
}
