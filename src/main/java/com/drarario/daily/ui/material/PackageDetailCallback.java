/*
 * Handles the detail response for a MaterialInfoFragment: it copies the result's md5 onto the
 * package, passes the package to the fragment, fills the frame and paster lists, marks their free
 * state against the packageInfo given at construction, then schedules a refresh after 100 ms.
 * Every step is skipped once the fragment's view no longer exists.
 */
package com.drarario.daily.ui.material;

import com.android.volley.VolleyError;
import com.drarario.daily.api.callback.ApiCallback;
import com.drarario.daily.api.model.MaterialPackage;
import com.drarario.daily.api.model.MaterialPackageDetailResult;

class PackageDetailCallback implements ApiCallback<MaterialPackageDetailResult> {
	final MaterialInfoFragment fragment;
	final boolean refresh;
	final MaterialPackage packageInfo;
	
	PackageDetailCallback(MaterialInfoFragment fragment, boolean refresh, MaterialPackage packageInfo) {
		this.fragment = fragment;
		this.refresh = refresh;
		this.packageInfo = packageInfo;
	}
	
	@Override
	public void onSuccess(MaterialPackageDetailResult response) {
		// A response that arrives after the view is torn down is dropped, and the status container
		// is left as it was.
		if (fragment.viewCreated) {
			fragment.statusContainer.onSuccess();
			if (response != null && response.data != null) {
				if (response.data.materialPackage != null) {
					// md5 arrives beside the package in data, so copying it makes it travel with
					// the package object.
					response.data.materialPackage.md5 = response.data.md5;
				}
				// Without materials nothing else is applied, not even the package, although the
				// status already shows success.
				if (response.data.materials != null) {
					fragment.updateMaterialPackage(response.data.materialPackage);
					// A refresh replaces both lists; otherwise new items are appended to those
					// already loaded.
					if (refresh) {
						fragment.mFrames.clear();
						fragment.mPasters.clear();
					}
					if (response.data.materials.frames != null) {
						fragment.mFrames.addAll(response.data.materials.frames);
						// Free state is applied to the whole list, including items kept from
						// earlier loads.
						fragment.applyFrameFreeState(fragment.mFrames, packageInfo);
					}
					if (response.data.materials.pasters != null) {
						fragment.mPasters.addAll(response.data.materials.pasters);
						fragment.applyPasterFreeState(fragment.mPasters, packageInfo);
					}
					fragment.scheduleDelayedRefresh(100);
				}
			}
		}
	}

	@Override
	public void onError(VolleyError error) {
		if (fragment.viewCreated) {
			fragment.statusContainer.onError();
		}
	}
	
}
