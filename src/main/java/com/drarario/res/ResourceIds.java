/*
 * Integer constants grouped by Android resource type: dimensions, drawables, view ids, layouts,
 * colors, integers, styleable entries and attributes. Styleable holds small index constants
 * alongside three int arrays that mix literal numbers with Attr constants referenced by name.
 */
package com.drarario.res;

public final class ResourceIds {
	/**
	 * Each nested class holds one resource type. The classes are static and final, so constants
	 * are read as ResourceIds.Layout.LAYOUT_a and so on.
	 */
	public static final class Dimen {
		public static final int DIMEN_a = 2131165184;
		public static final int DIMEN_b = 2131165187;
	}
	public static final class Drawable {
		public static final int DRAWABLE_a = 2130837635;
		public static final int DRAWABLE_b = 2130837693;
		public static final int DRAWABLE_c = 2130837714;
		public static final int DRAWABLE_d = 2130837715;
		public static final int DRAWABLE_e = 2130837716;
		public static final int DRAWABLE_f = 2130837717;
	}
	public static final class Id {
		public static final int ID_a = 2131296313;
		public static final int ID_b = 2131296365;
		public static final int ID_c = 2131296408;
		public static final int ID_d = 2131296409;
		public static final int ID_e = 2131296410;
		public static final int ID_f = 2131296411;
	}
	/**
	 * The values are not in ascending order of name; LAYOUT_h, for example, is smaller than
	 * LAYOUT_g. Use each constant by name rather than assume a sequence.
	 */
	public static final class Layout {
		public static final int LAYOUT_a = 2131492869;
		public static final int LAYOUT_b = 2131492873;
		public static final int LAYOUT_c = 2131492874;
		public static final int LAYOUT_d = 2131492875;
		public static final int LAYOUT_e = 2131492876;
		public static final int LAYOUT_f = 2131492877;
		public static final int LAYOUT_g = 2131492878;
		public static final int LAYOUT_h = 2131492870;
		public static final int LAYOUT_i = 2131492879;
		public static final int LAYOUT_j = 2131492880;
		public static final int LAYOUT_k = 2131492881;
		public static final int LAYOUT_l = 2131492882;
		public static final int LAYOUT_m = 2131492883;
		public static final int LAYOUT_n = 2131492871;
		public static final int LAYOUT_o = 2131492884;
		public static final int LAYOUT_p = 2131492885;
		public static final int LAYOUT_q = 2131493247;
		public static final int LAYOUT_r = 2131493244;
		public static final int LAYOUT_s = 2131493245;
		public static final int LAYOUT_t = 2131493248;
		public static final int LAYOUT_u = 2131493243;
		public static final int LAYOUT_v = 2131493241;
		public static final int LAYOUT_w = 2131493246;
		public static final int LAYOUT_x = 2131493242;
		public static final int LAYOUT_y = 2131492886;
	}
	public static final class Color {
		public static final int COLOR_a = 2131099693;
		public static final int COLOR_b = 2131099694;
		public static final int COLOR_c = 2131099695;
		public static final int COLOR_d = 2131099696;
		public static final int COLOR_e = 2131099697;
	}
	public static final class Integer {
		public static final int INTEGER_a = 2130903147;
	}
	/**
	 * Index constants range from 0 to 8, and several names share a value. STYLEABLE_e, STYLEABLE_q
	 * and STYLEABLE_v are all 0, so a value alone does not identify the constant.
	 */
	public static final class Styleable {
		public static final int STYLEABLE_A = 6;
		public static final int STYLEABLE_B = 5;
		public static final int STYLEABLE_b = 3;
		public static final int STYLEABLE_c = 4;
		public static final int STYLEABLE_d = 1;
		public static final int STYLEABLE_e = 0;
		public static final int STYLEABLE_f = 2;
		public static final int STYLEABLE_g = 5;
		public static final int STYLEABLE_h = 6;
		public static final int STYLEABLE_i = 7;
		public static final int STYLEABLE_k = 2;
		public static final int STYLEABLE_l = 4;
		public static final int STYLEABLE_m = 1;
		public static final int STYLEABLE_n = 7;
		public static final int STYLEABLE_o = 8;
		public static final int STYLEABLE_p = 3;
		public static final int STYLEABLE_q = 0;
		public static final int STYLEABLE_r = 5;
		public static final int STYLEABLE_s = 6;
		public static final int STYLEABLE_u = 1;
		public static final int STYLEABLE_v = 0;
		public static final int STYLEABLE_w = 2;
		public static final int STYLEABLE_x = 4;
		public static final int STYLEABLE_y = 3;
		public static final int STYLEABLE_z = 7;
		/**
		 * Eight entries: six literal numbers followed by two Attr constants.
		 */
		public static final int[] STYLEABLE_ARRAY_a = { 16843003, 16843004, 16843006, 16843009, 16843051, 16843313, Attr.ATTR_t, Attr.ATTR_u };
		/**
		 * All nine entries are Attr constants, so this array follows any change to those Attr
		 * values.
		 */
		public static final int[] STYLEABLE_ARRAY_j = { Attr.ATTR_l, Attr.ATTR_d, Attr.ATTR_b, Attr.ATTR_j, Attr.ATTR_c, Attr.ATTR_m, Attr.ATTR_n, Attr.ATTR_e, Attr.ATTR_f };
		/**
		 * Eight entries: two literal numbers followed by six Attr constants.
		 */
		public static final int[] STYLEABLE_ARRAY_t = { 16842930, 16843049, Attr.ATTR_g, Attr.ATTR_k, Attr.ATTR_i, Attr.ATTR_s, Attr.ATTR_r, Attr.ATTR_q };
	}
	/**
	 * Declared after Styleable, but its fields are compile-time constants, so the arrays above get
	 * their final values whatever the declaration order.
	 */
	public static final class Attr {
		public static final int ATTR_a = 2130771970;
		public static final int ATTR_b = 2130772005;
		public static final int ATTR_c = 2130772007;
		public static final int ATTR_d = 2130772004;
		public static final int ATTR_e = 2130772010;
		public static final int ATTR_f = 2130772011;
		public static final int ATTR_g = 2130772015;
		public static final int ATTR_h = 2130771971;
		public static final int ATTR_i = 2130772017;
		public static final int ATTR_j = 2130772006;
		public static final int ATTR_k = 2130772016;
		public static final int ATTR_l = 2130772003;
		public static final int ATTR_m = 2130772008;
		public static final int ATTR_n = 2130772009;
		public static final int ATTR_o = 2130771972;
		public static final int ATTR_p = 2130771973;
		public static final int ATTR_q = 2130772020;
		public static final int ATTR_r = 2130772019;
		public static final int ATTR_s = 2130772018;
		public static final int ATTR_t = 2130771977;
		public static final int ATTR_u = 2130771978;
	}
}
