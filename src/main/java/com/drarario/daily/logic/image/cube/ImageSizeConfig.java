/*
 * Builds one reuse-info manager over three size names and exposes a shared ImageReuseInfo constant
 * for each name.
 */
package com.drarario.daily.logic.image.cube;

import in.srain.cube.image.ImageReuseInfo;
import in.srain.cube.image.ImageReuseInfoManger;

public class ImageSizeConfig {

	private static final String[] SIZE_NAMES = { "small_180", "big_360", "big" };

	/**
	 * Must stay declared before the create calls below, since static fields initialize in textual
	 * order.
	 */
	public static final ImageReuseInfoManger sizeConfig = new ImageReuseInfoManger(SIZE_NAMES);

	public static final ImageReuseInfo BIG_360 = sizeConfig.create("big_360");

	public static final ImageReuseInfo BIG = sizeConfig.create("big");

	public static final ImageReuseInfo SMALL_180 = sizeConfig.create("small_180");
}
