/*
 * Loads a package's offline materials on a background task and sorts them into the fragment's
 * frame and paster lists, then hands control back to the main thread. All work is skipped if the
 * fragment's view has not been created. When refresh is true, the existing lists are emptied first
 * so items are not appended twice.
 */
package com.drarario.daily.ui.material;

import android.os.Handler;
import android.os.Looper;

import com.drarario.daily.api.model.Frame;
import com.drarario.daily.api.model.Material;
import com.drarario.daily.api.model.MaterialPackage;
import com.drarario.daily.api.model.Materials;
import com.drarario.daily.api.model.Paster;
import com.drarario.daily.logic.task.BackgroundTask;
import com.drarario.daily.logic.download.material.MaterialDownloadManager;

class LocalMaterialsTask extends BackgroundTask {
	final MaterialInfoFragment fragment;
	final boolean refresh;
	final MaterialPackage packageInfo;
	
	LocalMaterialsTask(MaterialInfoFragment fragment, boolean refresh, MaterialPackage packageInfo) {
		this.fragment = fragment;
		this.refresh = refresh;
		this.packageInfo = packageInfo;
	}
	
	@Override
	protected void doWork() {
		if (fragment.viewCreated) {
			// Offline materials come from the fragment's mMaterialPackage, while free state is
			// judged against the packageInfo passed to the constructor.
			Materials materials = MaterialDownloadManager.getInstance().getOfflineMaterials(fragment.mMaterialPackage);
			// Without refresh, loaded items are appended to whatever the lists already hold.
			if (refresh) {
				fragment.mFrames.clear();
				fragment.mPasters.clear();
			}
			for (Material material : materials) {
				// Materials that are neither Paster nor Frame are skipped. After each addition,
				// free state is reapplied across the whole matching list.
				if (material != null && material instanceof Paster) {
					fragment.mPasters.add((Paster) material);
					fragment.applyPasterFreeState(fragment.mPasters, packageInfo);
				} else if (material != null && material instanceof Frame) {
					fragment.mFrames.add((Frame) material);
					fragment.applyFrameFreeState(fragment.mFrames, packageInfo);
				}
			}
			// The lists are filled off the main thread, so the UI update is posted to the main
			// looper through LocalMaterialsDoneRunnable.
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new LocalMaterialsDoneRunnable(LocalMaterialsTask.this));
		}
	}
	
}
