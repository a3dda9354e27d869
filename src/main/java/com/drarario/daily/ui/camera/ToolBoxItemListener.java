package com.drarario.daily.ui.camera;

import com.drarario.daily.ActivityNavigator;
import com.drarario.daily.api.model.MaterialPackage;
import com.drarario.daily.logic.camera.model.StickerResource;
import com.drarario.daily.ui.camera.toolbox.ProcessorToolBox;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

class ToolBoxItemListener implements ProcessorToolBox.OnToolBoxItemClickListener {

	final CameraActivity activity;

	ToolBoxItemListener(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onToolTabSelected(int tabIndex) {
	}

	@Override
	public void onFilterSelected(int filter, GPUImageFilter gpuImageFilter) {
		activity.applyFilter(filter, gpuImageFilter);
	}

	@Override
	public void onMaterialPackageSelected(int position, MaterialPackage materialPackage) {
		activity.setToolBoxOpen(false);
		ActivityNavigator.openMaterialInfoInner(activity, materialPackage, true);
	}

	@Override
	public void onTextMaterialSelected(int position, StickerResource sticker) {
	}
}
