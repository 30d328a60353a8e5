package com.obvinix.library.util;

public final class NumberUtils {

    /**
     * Same money text as StringUtils.formatAmount: 13.5 gives "13.5".
     */
    public static String formatMoney(double v) {
        return StringUtils.formatAmount(v);
    }
}
