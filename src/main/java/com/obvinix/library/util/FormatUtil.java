package com.obvinix.library.util;

public final class FormatUtil {

    /**
     * Display text for a TextView, as StringUtils.trimOrEmpty: null gives "".
     */
    public static String formatAmount(String s) {
        return StringUtils.trimOrEmpty(s);
    }
}
