/*
 * Singleton helper that picks a camera preview or picture size from a list of supported sizes.
 * Both pickers sort the list in place by ascending width. They then take the narrowest size wider
 * than minWidth whose width-to-height ratio lies within 0.2 of the wanted ratio, falling back to
 * the widest size when none qualifies.
 */
package com.drarario.daily.ui.camera;

import android.hardware.Camera;
import android.util.Log;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 
 * 
 * @Description: 用来选择最佳预览及照片分辨率的工具类
 */
public class ResolutionPicker
{
	private static final String TAG = ResolutionPicker.class.getSimpleName();
	
	private static ResolutionPicker instance = null;
	private WidthComparator widthComparator = null;
	
	private ResolutionPicker()
	{
		widthComparator = new WidthComparator();
	}

	/**
	 * Lazily creates the single instance, with double-checked locking on the class.
	 */
	public static ResolutionPicker getInstance()
	{
		if (instance == null)
			synchronized (ResolutionPicker.class)
			{
				if (instance == null)
				{
					instance = new ResolutionPicker();
				}
			}
		return instance;
	}
	
	/**
	 * Example: sizes 640x480, 1280x720 and 1920x1080 with minWidth 700 and ratio 1.78. 640 is
	 * skipped and 1280/720 = 1.78 matches, so 1280x720 is returned. With ratio 1.33 nothing
	 * matches, and 1920x1080, last after sorting, is returned.
	 */
	public Camera.Size chooseBestPreviewSize(final List<Camera.Size> sizes, final int minWidth, final float ratio)
	{
		
		// 先排序
        Collections.sort(sizes, widthComparator);        
        int aspectRatioTimes = 0; // 宽高比满足条件
        int index;
        for (index = 0; index < sizes.size(); ++index)
        {
        	Camera.Size size = sizes.get(index);
            // The test is strictly greater, so a size exactly minWidth wide is rejected.
            if (size.width <= minWidth)  // 首先拍选最小限制宽度(这里避免找到太小的预览分辨率)
            {
                continue;
            }
            
            if (isAspectRatioMatch(size, ratio))
            {
            	++aspectRatioTimes;
                Log.i(TAG, "最终设置预览尺寸:w = " + size.width + "h = " + size.height);
                break;
            }
        }
        
        int result = index;
        // When the loop ends without a match, index equals sizes.size(), so the fallback takes the
        // last, widest size. An empty list makes it -1, and get then throws
        // IndexOutOfBoundsException.
        if (aspectRatioTimes == 0)
        {
        	result = sizes.size() - 1;
        }
        
        return sizes.get(result);
	}
	
	/**
	 * Same selection rule as chooseBestPreviewSize, applied to picture sizes, and it also sorts
	 * the caller's list.
	 */
	public Camera.Size chooseBestPictureSize(final List<Camera.Size> sizes, final int minWidth, final float ratio)
	{
		 // 先排序
        Collections.sort(sizes, widthComparator);        
        int aspectRatioTimes = 0; // 宽高比满足条件
        int index;
        for (index = 0; index < sizes.size(); ++index)
        {
        	Camera.Size size = sizes.get(index);
            if (size.width <= minWidth)  // 首先拍选最小限制宽度(这里避免找到太小的预览分辨率)
            {
                continue;
            }
            
            if (isAspectRatioMatch(size, ratio))
            {
            	++aspectRatioTimes;
                Log.i(TAG, "最终设置预览尺寸:w = " + size.width + "h = " + size.height);
                break;
            }
        }
        
        int result = index;
        if (aspectRatioTimes == 0)
        {
        	result = sizes.size() - 1;
        }
        
        return sizes.get(result);
	}
	
	public boolean isAspectRatioMatch(Camera.Size size, final float ratio)
	{
        // Float division keeps the fraction, so 1280/720 gives 1.78 rather than 1. The tolerance
        // is inclusive: 4:3 (1.33) matches a wanted 1.5 because the gap is 0.17.
        float sizeRatio = (float)size.width / size.height;
        return Math.abs(sizeRatio - ratio) <= 0.2;
	}
	
    public class WidthComparator implements Comparator<Camera.Size> 
    {
        public int compare(Camera.Size size1, Camera.Size size2) 
        {
            return compareWidths(size1, size2);
        }

        /**
         * Compares by width only. Equal widths return 0 and, since Collections.sort is stable,
         * keep their input order whatever their heights.
         */
        public int compareWidths(Camera.Size size1, Camera.Size size2) 
        {
            if (size1.width == size2.width)
                return 0;
            else if (size1.width > size2.width) 
            {
                return 1;
            } 
            else
            {
                return -1;
            }
        }
    }
}
