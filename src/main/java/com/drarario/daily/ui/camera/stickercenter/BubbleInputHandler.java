/*
 * Sets the text entered in a BubbleInputDialog on the view the dialog reports, which must be a
 * BubbleTextView or the cast throws ClassCastException.
 */
package com.drarario.daily.ui.camera.stickercenter;

import android.view.View;

import com.drarario.daily.ui.camera.stickercenter.view.BubbleInputDialog;
import com.drarario.daily.ui.camera.stickercenter.view.BubbleTextView;

class BubbleInputHandler implements BubbleInputDialog.OnTextInputListener {

	final MainActivity activity;
	
	BubbleInputHandler(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextInput(View view, String text) {
		final BubbleTextView bubble = (BubbleTextView) view;
		bubble.setText(text);
	}

}
