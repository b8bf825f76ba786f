package com.fentalio.utils;

public class CommonUtil {

    /**
     * Null, empty and blank strings count as null.
     */
    public static boolean isNull(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean isNotNull(String value) {
        return !isNull(value);
    }
}
