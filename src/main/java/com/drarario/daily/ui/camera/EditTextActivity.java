package com.drarario.daily.ui.camera;

import android.os.Bundle;
import android.widget.EditText;

import com.drarario.daily.BaseFragmentActivity;

/**
 * 输入一段文字
 */
public class EditTextActivity extends BaseFragmentActivity {

	EditText editText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		editText = new EditText(this);
		setContentView(editText);
	}
}
