// Stand-in for MPAndroidChart 3.1 (not served): number formatting as the chart library does it,
// with ',' as the decimal mark and '.' between thousands.
package com.github.mikephil.charting.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Utils {

    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        BigDecimal value = new BigDecimal(Float.toString(number)).setScale(digitCount, RoundingMode.HALF_UP);
        String plain = value.abs().toPlainString();
        String whole = plain;
        String fraction = "";
        int dot = plain.indexOf('.');
        if (dot >= 0) {
            whole = plain.substring(0, dot);
            fraction = plain.substring(dot + 1);
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < whole.length(); i++) {
            if (separateThousands && i > 0 && (whole.length() - i) % 3 == 0) {
                builder.append('.');
            }
            builder.append(whole.charAt(i));
        }
        if (fraction.length() > 0) {
            builder.append(',').append(fraction);
        }
        if (value.signum() < 0) {
            builder.insert(0, '-');
        }
        return builder.toString();
    }
}
