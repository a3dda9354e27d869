/*
 * An AlertDialog with its own layout, showing an optional message and progress bar. setMessage and
 * setProgressVisible only store values, which onCreate applies through updateViews, so they take
 * effect only if called before the dialog is first created. setIndeterminate is stored until then
 * and applied straight to the bar afterwards.
 */
package com.drarario.daily.ui.camera;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarario.daily.R;

public class GenericProgressDialog extends AlertDialog {

	private ProgressBar progressBar;
	private TextView messageView;

	private CharSequence message;

	private boolean progressVisible;
	private boolean indeterminate;

	public GenericProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public GenericProgressDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.view_progress_dialog);

		progressBar = (ProgressBar) findViewById(android.R.id.progress);
		messageView = (TextView) findViewById(R.id.message);

		// Both views must be looked up first, because updateViews dereferences them.
		updateViews();
		setIndeterminate(indeterminate);
	}

	private void updateViews() {
		messageView.setText(message);
		// A null or empty message hides the text view; otherwise its visibility stays as the
		// layout sets it.
		if (message == null || "".equals(message)) {
			messageView.setVisibility(View.GONE);
		}
		progressBar.setVisibility(progressVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setMessage(CharSequence message) {
		this.message = message;
	}

	public void setProgressVisible(boolean visible) {
		progressVisible = visible;
	}

	public void setIndeterminate(boolean indeterminate) {
		// Before onCreate the bar does not exist, so the value is saved for onCreate; after that
		// it goes to the bar and the field is left unchanged.
		if (progressBar != null) {
			progressBar.setIndeterminate(indeterminate);
		} else {
			this.indeterminate = indeterminate;
		}
	}
}
