/*
 * Switches the processor toolbox to a tapped tab.
 */
package com.drarario.daily.ui.camera.toolbox;

class ToolBoxTabListener implements ProcessorTabBarView.OnTabBarItemClickListener {
   final ProcessorToolBox mProcessorToolBox;

   ToolBoxTabListener(ProcessorToolBox toolBox) {
     mProcessorToolBox = toolBox;
   }

   @Override
   public void onTabItemSelected(int position)
   {
     // Tapping the current tab does nothing. The shared index is updated before switchToolTab
     // runs, so the toolbox's state already matches the new tab.
     if (position != mProcessorToolBox.mTabIndex) {
       mProcessorToolBox.mTabIndex = position;
       mProcessorToolBox.switchToolTab(mProcessorToolBox.mTabIndex);
     }
   }

 }
