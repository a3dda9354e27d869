/*
 * Copies bundled frame material from the app's assets into the extra material directory and wraps
 * a file found there as an offline Material.
 */
package com.drarario.daily.logic.camera;

import com.drarario.daily.AppContextHolder;
import com.drarario.daily.api.model.Frame;
import com.drarario.daily.api.model.Material;
import com.drarario.daily.util.AssetUtils;

import java.io.File;

public class OfflineMaterials {
	public static final String FRAME_BASE_FILE_NAME = "frame_base.png";

	public static void copyMaterialAssets(String filename) {
		try {
			String assetsFolder = "materials/" + filename;
			String targetFolder = CameraPaths.getExtraMaterialDir().getAbsolutePath();
			AssetUtils.copyAssets(AppContextHolder.getContext(), assetsFolder, targetFolder, filename);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Material loadOfflineFrame(String frameName) {
		File materialsLocalDir = CameraPaths.getExtraMaterialDir();
		Material frame = null;
		File base = new File(materialsLocalDir, frameName);
		if (materialsLocalDir != null && base.exists()) {
			frame = new Frame();
			frame.type = "frame";
			frame.id = 0L;
			frame.isOffline = true;
			frame.offlineUri = "file://" + base.getAbsolutePath();
		}
		return frame;
	}
}
