/*
 * Forwards text material selections, with their position and sticker resource, from the text
 * toolbar to the processor toolbox's item click listener. A selection is skipped when no listener
 * is set.
 */
package com.drarario.daily.ui.camera.toolbox;

import com.drarario.daily.logic.camera.model.StickerResource;

class ToolBoxTextListener implements ProcessorTextToolBar.OnTextItemClickListener {
   final ProcessorToolBox mProcessorToolBox;

   ToolBoxTextListener(ProcessorToolBox toolBox) {
     mProcessorToolBox = toolBox;
   }

   @Override
   public void onTextMaterialSelected(int position, StickerResource stickerRes)
   {
     if (mProcessorToolBox.mToolBoxItemClickListener != null)
       mProcessorToolBox.mToolBoxItemClickListener.onTextMaterialSelected(position, stickerRes);
   }
 }
