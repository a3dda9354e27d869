/*
 * Click listener that sends every click on its view to the owning web fragment's goBack.
 */
package com.drarario.daily.ui.web;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final WebViewFragment fragment;
    
    BackClickListener(WebViewFragment f) {
        fragment = f;
    }
    
    @Override
    public void onClick(View v) {
        fragment.goBack();
    }
}
