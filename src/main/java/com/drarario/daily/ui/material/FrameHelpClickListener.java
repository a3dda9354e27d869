/*
 * Click handler that hands a fixed frame-help web page address to the view's operate listener. It
 * does so only once the view has both a listener and a material.
 */
package com.drarario.daily.ui.material;

import android.view.View;

class FrameHelpClickListener implements View.OnClickListener {
	final MaterialFromView materialView;
	
	FrameHelpClickListener(MaterialFromView materialView) {
		this.materialView = materialView;
	}
	
	@Override
	public void onClick(View v) {
		// Both checks must pass. With no listener or no material loaded, the click is ignored.
		if (materialView.mOnUserOperatorListener != null && materialView.material != null) {
			String framehelpUrl = "http://materials.example/api/webview/framehelp.php";
			materialView.mOnUserOperatorListener.onOperate(framehelpUrl);
		}
	}
	
}
