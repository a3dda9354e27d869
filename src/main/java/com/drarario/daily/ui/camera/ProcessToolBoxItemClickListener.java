package com.drarario.daily.ui.camera;

import com.drarario.daily.ActivityNavigator;
import com.drarario.daily.api.model.MaterialPackage;
import com.drarario.daily.logic.camera.CameraStickerManager;
import com.drarario.daily.logic.camera.model.Resource;
import com.drarario.daily.logic.camera.model.StickerResource;
import com.drarario.daily.ui.camera.toolbox.ProcessorToolBox;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

class ProcessToolBoxItemClickListener implements ProcessorToolBox.OnToolBoxItemClickListener {

	final PhotoProcessStickerEditorActivity activity;

	ProcessToolBoxItemClickListener(PhotoProcessStickerEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onToolTabSelected(int tabIndex) {
		activity.onToolBoxTabChanged(tabIndex);
	}

	@Override
	public void onFilterSelected(int filter, GPUImageFilter gpuImageFilter) {
		activity.onFilterToolClick(filter, gpuImageFilter);
	}

	@Override
	public void onMaterialPackageSelected(int position, MaterialPackage materialPackage) {
		ActivityNavigator.openMaterialInfoInner(activity, materialPackage, true);
	}

	@Override
	public void onTextMaterialSelected(int position, StickerResource sticker) {
		CameraStickerManager.getInstance().addStickerMaterial(activity, new Resource(sticker.resourceId), false, null);
	}
}
