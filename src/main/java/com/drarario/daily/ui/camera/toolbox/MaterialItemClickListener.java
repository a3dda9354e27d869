/*
 * Forwards a tap on the material strip to the toolbar's item listener, with the position and the
 * package at that index of mAddOns. The lookup runs before the listener check, so an out-of-range
 * position throws even when no listener is set.
 */
package com.drarario.daily.ui.camera.toolbox;

import android.view.View;

import com.drarario.daily.api.model.MaterialPackage;

import it.sephiroth.android.library.widget.AdapterView;

class MaterialItemClickListener implements AdapterView.OnItemClickListener {
   final ProcessorMaterialToolBar toolBar;

   MaterialItemClickListener(ProcessorMaterialToolBar toolBar) {
     this.toolBar = toolBar;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id)
   {
     MaterialPackage materialPackage = toolBar.mAddOns.get(position);
     if (toolBar.mToolItemClickListener != null)
       toolBar.mToolItemClickListener.onMaterialPackageSelected(position, materialPackage);
   }
 }
