package com.drarario.daily.logic.camera.util;

import android.content.Context;
import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

/**
 * 内置滤镜: 每种类型对应一个GPUImage滤镜
 */
public class GPUImageFilterTools {

	public enum FilterType {
		NORMAL, FS_RIMAN, FS_F1_HAIZEI, FS_F2_SISHEN, FS_YINHUN, FS_F7_FATE, FS_F3_NAMEI, FS_F6_LL, FS_F4_LINGBO, FS_F5_CHUYIN, FS_XHC
	}

	public static GPUImageFilter createFilterForType(Context context, FilterType type) {
		switch (type) {
		case FS_RIMAN:
			return new GPUImageToonFilter(0.2f, 10.0f);
		case FS_F1_HAIZEI:
			return new GPUImageSaturationFilter(1.6f);
		case FS_F2_SISHEN:
			return new GPUImageContrastFilter(1.8f);
		case FS_YINHUN:
			return new GPUImageSepiaFilter(0.8f);
		case FS_F7_FATE:
			return new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[] { 0f, 0f, 0f }, 0.3f, 0.75f);
		case FS_F3_NAMEI:
			return new GPUImageWhiteBalanceFilter(6500f, 0f);
		case FS_F6_LL:
			return new GPUImageHueFilter(330f);
		case FS_F4_LINGBO:
			return new GPUImageWhiteBalanceFilter(4000f, 0f);
		case FS_F5_CHUYIN:
			return new GPUImageHueFilter(160f);
		case FS_XHC:
			return new GPUImageHazeFilter(0.2f, 0f);
		case NORMAL:
		default:
			return new GPUImageFilter();
		}
	}

	/**
	 * 按百分比调整滤镜的主要参数
	 */
	public static class FilterIntensityHelper {

		private final GPUImageFilter filter;

		public FilterIntensityHelper(GPUImageFilter filter) {
			this.filter = filter;
		}

		public boolean canAdjust() {
			return filter instanceof GPUImageSaturationFilter || filter instanceof GPUImageContrastFilter
					|| filter instanceof GPUImageSepiaFilter || filter instanceof GPUImageHueFilter
					|| filter instanceof GPUImageWhiteBalanceFilter || filter instanceof GPUImageBrightnessFilter
					|| filter instanceof GPUImageHazeFilter;
		}

		public void adjust(int percentage) {
			if (filter instanceof GPUImageSaturationFilter) {
				((GPUImageSaturationFilter) filter).setSaturation(range(percentage, 0f, 2f));
			} else if (filter instanceof GPUImageContrastFilter) {
				((GPUImageContrastFilter) filter).setContrast(range(percentage, 0f, 4f));
			} else if (filter instanceof GPUImageSepiaFilter) {
				((GPUImageSepiaFilter) filter).setIntensity(range(percentage, 0f, 2f));
			} else if (filter instanceof GPUImageHueFilter) {
				((GPUImageHueFilter) filter).setHue(range(percentage, 0f, 360f));
			} else if (filter instanceof GPUImageWhiteBalanceFilter) {
				((GPUImageWhiteBalanceFilter) filter).setTemperature(range(percentage, 2000f, 8000f));
			} else if (filter instanceof GPUImageBrightnessFilter) {
				((GPUImageBrightnessFilter) filter).setBrightness(range(percentage, -1f, 1f));
			} else if (filter instanceof GPUImageHazeFilter) {
				((GPUImageHazeFilter) filter).setDistance(range(percentage, -0.3f, 0.3f));
			}
		}

		private static float range(int percentage, float start, float end) {
			return (end - start) * percentage / 100.0f + start;
		}
	}
}
