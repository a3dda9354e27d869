/*
 * On touch-down, marks a label as the overlay's current label together with the raw screen
 * coordinates of the touch.
 */
package com.drarario.daily.logic.camera;

import android.view.MotionEvent;
import android.view.View;

import com.drarario.daily.ui.camera.custom.LabelView;
import com.drarario.daily.ui.camera.custom.MyImageViewDrawableOverlay;

final class LabelTouchListener implements View.OnTouchListener {

    final MyImageViewDrawableOverlay overlay;
    final LabelView label;

    LabelTouchListener(MyImageViewDrawableOverlay imageView, LabelView labelView) {
        overlay = imageView;
        label = labelView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                overlay.setCurrentLabel(label, event.getRawX(), event.getRawY());
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // receives it.
        return false;
    }
}
