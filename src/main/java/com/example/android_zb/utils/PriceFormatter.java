package com.example.android_zb.utils;

import java.text.DecimalFormat;

/**
 * Writes a numeric string with two decimals, e.g. "1.2530" as "1.25".
 */
public class PriceFormatter {

    public static String format2(String value) {
        return new DecimalFormat("0.00").format(Double.parseDouble(value));
    }
}
