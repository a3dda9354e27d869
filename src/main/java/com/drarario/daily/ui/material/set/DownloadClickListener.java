/*
 * Forwards a click on a frameset item to its operate listener with the item's package, doing
 * nothing while either is null.
 */
package com.drarario.daily.ui.material.set;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {
	final FramesetItemView mView;

	DownloadClickListener(FramesetItemView itemView) {
		mView = itemView;
	}

	@Override
	public void onClick(View v) {
		if ((mView.mMaterialPackage != null) && (mView.mOnOperateClickListener != null)) {

			mView.mOnOperateClickListener.onOperate(mView.mMaterialPackage);
		}
	}
}
