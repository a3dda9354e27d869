package com.drarario.daily.ui.camera.stickercenter.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 输入气泡文字的对话框
 */
public class BubbleInputDialog extends Dialog implements View.OnClickListener {

	public interface OnTextInputListener {
		void onTextInput(View bubble, String text);
	}

	private final EditText editText;
	private BubbleTextView bubble;
	private OnTextInputListener listener;

	public BubbleInputDialog(Context context) {
		super(context);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		editText = new EditText(context);
		content.addView(editText);
		Button done = new Button(context);
		done.setText(android.R.string.ok);
		done.setOnClickListener(this);
		content.addView(done);
		setContentView(content);
	}

	public void setBubbleTextView(BubbleTextView bubble) {
		this.bubble = bubble;
		editText.setText(bubble == null ? "" : bubble.getText());
	}

	public void setOnTextInputListener(OnTextInputListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (listener != null && bubble != null) {
			listener.onTextInput(bubble, editText.getText().toString());
		}
		dismiss();
	}
}
