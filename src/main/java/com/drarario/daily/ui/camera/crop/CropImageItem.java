/*
 * Mutable holder for an image being cropped: the bitmap plus transform state (offset, translation,
 * start point, scale, matrix) in public fields that callers read and write directly, and an int
 * rotation behind accessors.
 */
package com.drarario.daily.ui.camera.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;

public class CropImageItem {
	
	public  Bitmap bitmap;

	/**
	 * Null until a caller assigns it, unlike startPoint and matrix, which start as new objects.
	 */
	public PointF offset;
	
	public float translateX =0;
	
	public float translateY = 0;
	
	public PointF startPoint = new PointF();
	
	/**
	 * Defaults to 0 until a caller sets it.
	 */
	public float scale;

	public Matrix matrix = new Matrix();
	
	private int rotation;
	
	public CropImageItem(Bitmap bitmap){
		this.bitmap = bitmap;
	}
	
	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getRotation() {
		return rotation;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}
	
	/**
	 * Keeps the given Matrix reference itself in place of the default one.
	 */
	public void setMatrix(Matrix matrix){
		this.matrix = matrix;
	}

}
