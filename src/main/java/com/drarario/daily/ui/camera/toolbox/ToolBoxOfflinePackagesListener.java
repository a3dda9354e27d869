/*
 * Hands a loaded offline package list straight to the processor toolbox's
 * notifyOfflineMaterialPackagesOnComplete. Unlike OfflinePackagesCallback, it holds the toolbox
 * directly rather than reaching it through a download listener.
 */
package com.drarario.daily.ui.camera.toolbox;

import com.drarario.daily.api.model.MaterialPackages;
import com.drarario.daily.logic.camera.MaterialPackageManager;

class ToolBoxOfflinePackagesListener implements MaterialPackageManager.MaterialPackagesListener {
   final ProcessorToolBox mProcessorToolBox;

   ToolBoxOfflinePackagesListener(ProcessorToolBox toolBox) {
     mProcessorToolBox = toolBox;
   }

   @Override
   public void onMaterialPackagesLoaded(MaterialPackages packages)
   {
     mProcessorToolBox.notifyOfflineMaterialPackagesOnComplete(packages);
   }
 }
