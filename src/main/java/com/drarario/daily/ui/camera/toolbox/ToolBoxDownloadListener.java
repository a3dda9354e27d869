/*
 * Reacts to material download events for the processor toolbox, and only completion does anything.
 * A finished, non-null package triggers a reload of the offline packages, and
 * OfflinePackagesCallback hands that list back to the toolbox. Start, progress and failure events
 * are ignored.
 */
package com.drarario.daily.ui.camera.toolbox;

import com.drarario.daily.api.model.MaterialPackage;
import com.drarario.daily.logic.camera.MaterialPackageManager;
import com.drarario.daily.logic.download.material.MaterialDownloadManager;

class ToolBoxDownloadListener implements MaterialDownloadManager.MaterialDownloadListener {
   final ProcessorToolBox mProcessorToolBox;

   ToolBoxDownloadListener(ProcessorToolBox toolBox) {
     mProcessorToolBox = toolBox;
   }

   @Override
   public void onStart(MaterialPackage materialPackage) {

   }

  @Override
  public void onProgress(MaterialPackage materialPackage, double progress)
  {
  }

  @Override
  public void onFinished(MaterialPackage materialPackage)  {
      // A null package skips the reload entirely.
      if (materialPackage != null) {
          MaterialPackageManager.getInstance().loadOfflinePackages(new OfflinePackagesCallback(this));
      }
  }

  @Override
  public void onFailed(MaterialPackage materialPackage) {

  }
 }
