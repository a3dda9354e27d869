/*
 * Touch listener that never consumes events; returning false lets each touch go on to the view's
 * normal handling.
 */
package com.drarario.daily.ui.web;

import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {
    final WebViewFragment fragment;
    
    TouchListener(WebViewFragment fragment) {
    	this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
