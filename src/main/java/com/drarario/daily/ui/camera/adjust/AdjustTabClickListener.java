/*
 * Click listener for the adjust tab that holds its tool view; its onClick is empty, so clicks have
 * no effect.
 */
package com.drarario.daily.ui.camera.adjust;

import android.view.View;

class AdjustTabClickListener implements View.OnClickListener {

	final ProcessorAdjustToolView toolView;

	AdjustTabClickListener(ProcessorAdjustToolView toolView) {
		this.toolView = toolView;
	}

	@Override
	public void onClick(View v) {
	}

}
