/*
 * Float helpers: two-decimal rounding by a text round trip, for example 3.14159 to 3.14, and
 * multiplying by an int.
 */
package com.drarario.daily.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberUtils {
    public static float formatTwoDecimals(final float f) {
        // Locale.US keeps the decimal point a dot, which Float.parseFloat requires.
        final DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        return Float.parseFloat(df.format(f));
    }

    public static float multiply(final float f, final int number) {
        return number * f;
    }
}
