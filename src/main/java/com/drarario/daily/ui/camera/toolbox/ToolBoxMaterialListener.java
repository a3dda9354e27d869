/*
 * Passes material package selections, with their position, from the material toolbar to the
 * processor toolbox's item click listener. A selection is dropped when that listener is null.
 */
package com.drarario.daily.ui.camera.toolbox;

import com.drarario.daily.api.model.MaterialPackage;

class ToolBoxMaterialListener implements ProcessorMaterialToolBar.OnMaterialItemClickListener {
   final ProcessorToolBox mProcessorToolBox;

   ToolBoxMaterialListener(ProcessorToolBox toolBox) {
     mProcessorToolBox = toolBox;
   }

   @Override
   public void onMaterialPackageSelected(int position, MaterialPackage pkg)
   {
     if (mProcessorToolBox.mToolBoxItemClickListener != null)
       mProcessorToolBox.mToolBoxItemClickListener.onMaterialPackageSelected(position, pkg);
   }
 }
