/*
 * Handles a tap in the filter strip. When the tapped position differs from the current selection,
 * it marks that position selected in the toolbar's adapter, builds the matching GPUImageFilter,
 * and passes the position and filter to the toolbar's item listener. Taps on the filter already
 * selected do nothing, as do taps made while the adapter or filter list is null.
 */
package com.drarario.daily.ui.camera.toolbox;

import android.view.View;

import com.drarario.daily.logic.camera.filter.FilterConfig;
import com.drarario.daily.logic.camera.util.GPUImageFilterTools;
import com.drarario.daily.util.Logger;

import it.sephiroth.android.library.widget.AdapterView;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
   final ProcessorFilterToolBar toolBar;

   FilterItemClickListener(ProcessorFilterToolBar toolBar) {
     this.toolBar = toolBar;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id)
   {
     List<FilterConfig> filters = toolBar.mFilters;
     FilterAdapter adapter = toolBar.mFilterAdapter;
     if ((adapter != null) && (filters != null) && (adapter.getSelectedPosition() != position))
     {
       adapter.setSelectedPosition(position);
       // The position indexes toolBar.mFilters directly. The filter may be null, as the log line
       // allows, and it is forwarded as is.
       GPUImageFilter filter = GPUImageFilterTools.createFilterForType(toolBar.mContext, filters.get(position).getType());
       String tag = "ProcessorFilterToolBar";
       Logger.debug(tag, filter == null ? "Filter null" : filter.getClass().getName());
       if (toolBar.mToolItemClickListener != null)
          toolBar.mToolItemClickListener.onFilterSelected(position, filter);
     }
   }
 }
