/*
 * Receives the text-box package detail for MaterialTextInfoFragment. While the view exists it
 * marks the load as successful, shows the package in the header, fills the fragment's frames and
 * pasters and asks for the tabs 100 ms later. An error only switches the status container to its
 * error state.
 */
package com.drarario.daily.ui.material;

import com.android.volley.VolleyError;
import com.drarario.daily.api.callback.ApiCallback;
import com.drarario.daily.api.model.MaterialPackageDetailResult;

class TextPackageDetailCallback implements ApiCallback<MaterialPackageDetailResult> {
	final MaterialTextInfoFragment fragment;
	final boolean refresh;
	
	TextPackageDetailCallback(MaterialTextInfoFragment fragment, boolean refresh) {
		this.fragment = fragment;
		this.refresh = refresh;
	}
	
	@Override
	public void onSuccess(MaterialPackageDetailResult response) {
		if (fragment.viewCreated) {
			fragment.statusContainer.onSuccess();
			// A null materials object skips everything below, including the header update, even
			// though the status already shows success.
			if (response != null && response.data != null && response.data.materials != null) {
				fragment.applyPackage(response.data.materialPackage);
				// A refresh empties both lists first; otherwise new items are appended to those
				// already loaded.
				if (refresh) {
					fragment.frames.clear();
					fragment.pasters.clear();
				}
				if (response.data.materials.frames != null) {
					fragment.frames.addAll(response.data.materials.frames);
				}
				if (response.data.materials.pasters != null) {
					fragment.pasters.addAll(response.data.materials.pasters);
				}
				fragment.showTabsDelayed(100);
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
