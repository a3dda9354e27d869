/*
 * Forwards filter selections from the filter toolbar to the processor toolbox's item click
 * listener, when one is set. Filter-tool reset events are accepted and dropped.
 */
package com.drarario.daily.ui.camera.toolbox;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

class ToolBoxFilterListener implements ProcessorFilterToolBar.OnFilterItemClickListener {
   final ProcessorToolBox mProcessorToolBox;

   ToolBoxFilterListener(ProcessorToolBox toolBox) {
     mProcessorToolBox = toolBox;
   }

   @Override
   public void onFilterSelected(int position, GPUImageFilter filter)
   {
     // The listener is checked on every call, so it may be set or cleared at any time.
     if (mProcessorToolBox.mToolBoxItemClickListener != null)
       mProcessorToolBox.mToolBoxItemClickListener.onFilterSelected(position, filter);
   }

   @Override
   public void onFilterToolReset()
   {
 }
 }
