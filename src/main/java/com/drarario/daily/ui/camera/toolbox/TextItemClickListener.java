/*
 * Forwards a tap on the text strip to the toolbar's item listener, with the position and the
 * StickerResource at that index of mAddOns. The lookup happens first, so a bad position throws
 * even without a listener.
 */
package com.drarario.daily.ui.camera.toolbox;

import android.view.View;

import com.drarario.daily.logic.camera.model.StickerResource;

import it.sephiroth.android.library.widget.AdapterView;

class TextItemClickListener implements AdapterView.OnItemClickListener {
   final ProcessorTextToolBar toolBar;

   TextItemClickListener(ProcessorTextToolBar toolBar) {
     this.toolBar = toolBar;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id)
   {
     StickerResource stickerResource = toolBar.mAddOns.get(position);
     if (toolBar.mToolItemClickListener != null)
       toolBar.mToolItemClickListener.onTextMaterialSelected(position, stickerResource);
   }
 }
