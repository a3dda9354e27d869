package com.drarario.daily.ui.camera;

import com.drarario.daily.ui.camera.toolbox.ProcessorFilterToolBar;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

class FilterItemClickListener implements ProcessorFilterToolBar.OnFilterItemClickListener {

	final CameraActivity activity;

	FilterItemClickListener(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFilterToolReset() {
	}

	@Override
	public void onFilterSelected(int filter, GPUImageFilter gpuImageFilter) {
		activity.applyFilter(filter, gpuImageFilter);
		activity.dismissFilterTip();
	}
}
