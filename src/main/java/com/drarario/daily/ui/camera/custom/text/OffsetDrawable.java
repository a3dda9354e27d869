/*
 * Declares a drawable that carries an x/y offset, can test whether it fits inside a rectangle, and
 * reports its width and height as floats. The remaining methods have the same signatures as public
 * methods of android.graphics.drawable.Drawable, so a Drawable subclass such as ShadowDrawable
 * satisfies them by inheritance. Callers holding only this interface can then position,
 * size-check, configure and draw the object as they would a Drawable.
 */
package com.drarario.daily.ui.camera.custom.text;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

public interface OffsetDrawable {

    /**
     * Implementations store the offset only; ShadowDrawable uses it in fitsWithin and does not
     * apply it when drawing.
     */
    void setOffset(float offsetX, float offsetY);
    /**
     * True when the rectangle is at least as large as the drawable's size plus its offset on each
     * axis.
     */
    boolean fitsWithin(RectF rect);
    float getOffsetX();
    float getOffsetY();
    /**
     * Width and height are floats to match the float offsets; ShadowDrawable returns its intrinsic
     * size here.
     */
    float getWidth();
    float getHeight();

    void clearColorFilter();
    Rect copyBounds();
    void copyBounds(Rect bounds);
    void draw(Canvas canvas);
    Rect getBounds();
    int getChangingConfigurations();
    Drawable getCurrent();
    int getLevel();
    int getMinimumHeight();
    int getMinimumWidth();
    int getOpacity();
    boolean getPadding(Rect padding);
    int[] getState();
    Region getTransparentRegion();
    void invalidateSelf();
    boolean isStateful();
    boolean isVisible();
    Drawable mutate();
    void scheduleSelf(Runnable what, long when);
    void setAlpha(int alpha);
    void setBounds(int left, int top, int right, int bottom);
    void setBounds(Rect bounds);
    void setCallback(Drawable.Callback cb);
    void setChangingConfigurations(int configs);
    void setColorFilter(int color, PorterDuff.Mode mode);
    void setColorFilter(ColorFilter cf);
    void setDither(boolean dither);
    void setFilterBitmap(boolean filter);
    boolean setLevel(int level);
    boolean setState(int[] stateSet);
    boolean setVisible(boolean visible, boolean restart);
    void unscheduleSelf(Runnable what);
}
