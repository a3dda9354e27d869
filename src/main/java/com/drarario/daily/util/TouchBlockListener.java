/*
 * Touch listener consuming every event, so the view's own touch handling never runs.
 */
package com.drarario.daily.util;

import android.view.MotionEvent;
import android.view.View;

final class TouchBlockListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        return true;
    }
}
