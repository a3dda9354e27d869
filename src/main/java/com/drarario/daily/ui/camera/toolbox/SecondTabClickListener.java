/*
 * Clicking this view switches the processor tab bar to its material tab through setTabClicked.
 */
package com.drarario.daily.ui.camera.toolbox;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
   final ProcessorTabBarView tabBarView;

   SecondTabClickListener(ProcessorTabBarView tabBarView) {
     this.tabBarView = tabBarView;
   }

   @Override
   public void onClick(View v)
   {
     tabBarView.setTabClicked(ProcessorTabBarView.TAB_INDEX_MATERIAL);
   }
 }
