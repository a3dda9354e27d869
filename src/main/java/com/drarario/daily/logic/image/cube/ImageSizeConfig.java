package com.drarario.daily.logic.image.cube;

import in.srain.cube.image.g;
import in.srain.cube.image.h;

public class ImageSizeConfig {

	private static final String[] SIZE_NAMES = { "small_180", "big_360", "big" };

	public static final h sizeConfig = new h(SIZE_NAMES);

	public static final g BIG_360 = sizeConfig.a("big_360");

	public static final g BIG = sizeConfig.a("big");

	public static final g SMALL_180 = sizeConfig.a("small_180");
}
