/*
 * Single shared entry point for loading materials. loadMaterials reads the login token and asks
 * the API for the materials of one link id. It passes a new empty Materials and the caller's
 * callback to MaterialsResultCallback, which fills the container and delivers it. format returns
 * its argument unchanged.
 */
package com.drarario.daily.ui;

import com.drarario.daily.api.ApiRequests;
import com.drarario.daily.api.model.Materials;
import com.drarario.daily.logic.login.LoginManager;

public class MaterialRepository {

	private static MaterialRepository instance;
	public static MaterialRepository getInstance() {
		if (instance == null) {
			synchronized (MaterialRepository.class) {
				if (instance == null) {
					instance = new MaterialRepository();
				}
			}
		}
		return instance;
	}

	private MaterialRepository() {
        
	}

	public String format(String name) {
		return name;
	}
	

	public void loadMaterials(String fsLinkId, MaterialsCallback callback) {
		// Each request gets its own container, so results of separate loads never mix.
		Materials materials = new Materials();
		String userToken = LoginManager.getInstance().getToken();
		ApiRequests.getMaterials(userToken, fsLinkId, new MaterialsResultCallback(this, materials, callback));
	}

	public interface MaterialsCallback {
		public void onMaterialsLoaded(Materials materials);
	}
}
