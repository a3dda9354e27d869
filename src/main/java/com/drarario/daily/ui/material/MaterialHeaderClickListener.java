/*
 * Click handler for the header that forwards its current material detail to the registered operate
 * listener. The click is skipped while either of them is null.
 */
package com.drarario.daily.ui.material;

import android.view.View;

class MaterialHeaderClickListener implements View.OnClickListener {
	final MaterialHeaderView headerView;
	
	MaterialHeaderClickListener(MaterialHeaderView headerView) {
		this.headerView = headerView;
	}
	
	@Override
	public void onClick(View v) {
		if (headerView.mOnMaterialOperatorListener != null && headerView.mMaterialDetail != null) {
			headerView.mOnMaterialOperatorListener.onMaterialOperate(headerView.mMaterialDetail);
		}
	}
	
}
