/*
 * A bitmap drawable that paints a blurred alpha shadow of its own bitmap and then the bitmap
 * itself on top. The shadow is built once in the constructor. It can be mirrored horizontally or
 * switched off, and either change takes effect on the next draw. The offset and size methods of
 * OffsetDrawable are backed by plain fields and the intrinsic size.
 */
package com.drarario.daily.ui.camera.custom.text;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

public class ShadowDrawable extends BitmapDrawable implements OffsetDrawable {

    private float offsetX = 0;
    private float offsetY = 0;

    /**
     * Package-visible so same-package code can toggle it directly; setEnabled also invalidates.
     */
    boolean enabled = true;
    private Bitmap shadowBitmap;
    private Rect destRect = new Rect();
    /**
     * Radius 5 with OUTER blur keeps only the blur outside the shape's edge, leaving the inside
     * transparent.
     */
    private BlurMaskFilter blurFilter = new BlurMaskFilter(5, BlurMaskFilter.Blur.OUTER);
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShadowDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
        paint.setMaskFilter(blurFilter);
        int[] offsetXY = new int[2];
        // With the blurring paint, extractAlpha returns an alpha-only copy spread by the blur. It
        // writes that copy's position into offsetXY, but draw stretches the shadow over the
        // drawable's full bounds instead.
        shadowBitmap = getBitmap().extractAlpha(paint, offsetXY);
    }

    public int getBitmapWidth() {
        return getBitmap().getWidth();
    }

    public int getBitmapHeight() {
        return getBitmap().getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        if (enabled) {
            // Reuses one Rect field, so no new Rect is allocated on each frame.
            copyBounds(destRect);
            // A null source rect scales the whole shadow into the bounds. Drawing it before
            // super.draw puts the bitmap on top.
            canvas.drawBitmap(shadowBitmap, null, destRect, null);
        }
        super.draw(canvas);
    }

    /**
     * Swaps in a mirrored copy and returns this so it can be chained after the constructor; each
     * call toggles the orientation.
     */
    public ShadowDrawable flip() {
        shadowBitmap = createFlippedBitmap();
        return this;
    }

    public Bitmap createFlippedBitmap() {
        Matrix matrix = new Matrix();
        // A scale of -1 on x mirrors left to right. createBitmap keeps the result at the same
        // width and height.
        matrix.postScale(-1, 1);
        return Bitmap.createBitmap(shadowBitmap, 0, 0, shadowBitmap.getWidth(), shadowBitmap.getHeight(), matrix, true);
    }

    /**
     * Mirrors the shadow in place like flip, but skips a null shadow and invalidates so the change
     * is redrawn. Each call toggles the orientation.
     */
    public void refreshMirror() {
        if (shadowBitmap != null) {
            Matrix matrix = new Matrix();
            matrix.setScale(-1f, 1f);
            shadowBitmap = Bitmap.createBitmap(shadowBitmap, 0, 0, shadowBitmap.getWidth(), shadowBitmap.getHeight(), matrix, true);
            invalidateSelf();
        }
    }

    public void setEnabled(boolean b) {
        enabled = b;
        invalidateSelf();
    }

    @Override
    public boolean fitsWithin(RectF rect) {
        // Example: with an intrinsic size of 100x40 and an offset of (10, 5), the rect must be at
        // least 110 wide and 45 high.
        return rect.width() >= getIntrinsicWidth() + offsetX
            && rect.height() >= getIntrinsicHeight() + offsetY;
    }

    @Override
    public void setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public float getOffsetX() {
        return offsetX;
    }

    @Override
    public float getOffsetY() {
        return offsetY;
    }

    @Override
    public float getWidth() {
        // The intrinsic size comes from BitmapDrawable, which scales the bitmap by the target
        // density.
        return getIntrinsicWidth();
    }

    @Override
    public float getHeight() {
        return getIntrinsicHeight();
    }

}
