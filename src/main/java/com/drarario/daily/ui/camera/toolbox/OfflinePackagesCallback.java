/*
 * Receives the offline package list that ToolBoxDownloadListener requests after a download
 * finishes, then passes it through that listener's processor toolbox to
 * notifyOfflineMaterialPackagesOnComplete.
 */
package com.drarario.daily.ui.camera.toolbox;

import com.drarario.daily.api.model.MaterialPackages;
import com.drarario.daily.logic.camera.MaterialPackageManager;

class OfflinePackagesCallback implements MaterialPackageManager.MaterialPackagesListener {
   final ToolBoxDownloadListener mToolBoxDownloadListener;

   OfflinePackagesCallback(ToolBoxDownloadListener downloadListener) {
     mToolBoxDownloadListener = downloadListener;
   }

   @Override
   public void onMaterialPackagesLoaded(MaterialPackages packages)
   {
     mToolBoxDownloadListener.mProcessorToolBox.notifyOfflineMaterialPackagesOnComplete(packages);
   }
 }
