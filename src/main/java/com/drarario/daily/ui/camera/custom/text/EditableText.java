/*
 * Defines the contract for an on-screen text element that can be edited, styled, measured and
 * reset, and that reports its bounding rectangle to a registered OnRectChangeListener.
 */
package com.drarario.daily.ui.camera.custom.text;

import android.graphics.Paint;

public interface EditableText {

    /**
     * Receives the element along with the four edges of its rectangle whenever an implementation
     * reports them.
     */
    public interface OnRectChangeListener {
        void onRectChanged(EditableText text, float left, float top, float right, float bottom);
    }

    public static final int DEFAULT_MAX_WIDTH = 400;

    void setMargins(float left, float top, float right, float bottom);
    void setTextColor(int textColor);
    void setRectChangeListener(OnRectChangeListener rectListener);
    void setText(CharSequence text);
    void setHint(String hint);
    void setEditable(boolean b);
    void commit();
    void setTextSize(int textSize);
    void setDescription(CharSequence desc);
    void setLabel(String tag);
    void reset();
    boolean isSelected();

    CharSequence getText();
    float measureHeight(Paint.FontMetrics allowedFM);
    float getSpacing();

    boolean isVisible();
    int getColor();
    int getMaxWidth();
    boolean isLocked();
    int getGravity();
}
