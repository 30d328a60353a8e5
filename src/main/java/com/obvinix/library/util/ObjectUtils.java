package com.obvinix.library.util;

public final class ObjectUtils {

    /**
     * Null or empty, as StringUtils.isEmpty(String).
     */
    public static boolean isEmpty2(String s) {
        return StringUtils.isEmpty(s);
    }
}
