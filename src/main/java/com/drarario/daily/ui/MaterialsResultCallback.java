/*
 * Converts the API's MaterialsResult into typed entries: each material reported as a frame becomes
 * a Frame, each paster becomes a Paster, and the same twelve fields are copied. Materials of any
 * other kind are dropped. The caller's callback, when given, receives the container on both
 * success and error, and the container is empty when the request fails or returns no list.
 */
package com.drarario.daily.ui;

import com.android.volley.VolleyError;
import com.drarario.daily.api.model.Frame;
import com.drarario.daily.api.model.Material;
import com.drarario.daily.api.model.Materials;
import com.drarario.daily.api.model.MaterialsResult;
import com.drarario.daily.api.model.Paster;
import com.drarario.daily.api.callback.ApiCallback;

class MaterialsResultCallback implements ApiCallback<MaterialsResult> {

	final MaterialRepository owner;
	final Materials materials;
	final MaterialRepository.MaterialsCallback callback;

	MaterialsResultCallback(MaterialRepository owner, Materials materials, MaterialRepository.MaterialsCallback callback) {
		this.owner = owner;
		this.materials = materials;
		this.callback = callback;
	}

	@Override
	public void onSuccess(MaterialsResult result) {
		if (result != null && result.materials != null) {
			for (Material material : result.materials) {
				// The frame test runs first, so a material that reports both kinds is added only
				// as a Frame.
				if (material.isFrame()) {
					Frame elem = new Frame();
					elem.date = material.date;
					elem.del = material.del;
					elem.desc = material.desc;
					elem.frameSetId = material.frameSetId;
					elem.frameType = material.frameType;
					elem.id = material.id;
					elem.isOffline = material.isOffline;
					elem.offlineUri = material.offlineUri;
					elem.title = material.title;
					elem.type = material.type;
					elem.url = material.url;
					elem.urlOrgin = material.urlOrgin;
					// Entries are appended in response order.
					materials.add(elem);
					
				}else if (material.isPaster()) {
					Paster elem = new Paster();
					elem.date = material.date;
					elem.del = material.del;
					elem.desc = material.desc;
					elem.frameSetId = material.frameSetId;
					elem.frameType = material.frameType;
					elem.id = material.id;
					elem.isOffline = material.isOffline;
					elem.offlineUri = material.offlineUri;
					elem.title = material.title;
					elem.type = material.type;
					elem.url = material.url;
					elem.urlOrgin = material.urlOrgin;
					materials.add(elem);
				}
			}
		}
		// This also runs when the result or its list is null, which delivers the empty container.
		notifyCallback(materials);
	}

	@Override
	public void onError(VolleyError error) {
		// Error details are not passed on, so the caller sees a failure the same way as an empty
		// result.
		notifyCallback(materials);
	}

	private void notifyCallback(Materials materials) {
		// With a null callback the load finishes silently.
		if (callback != null) {
			callback.onMaterialsLoaded(materials);
		}
	}

}
