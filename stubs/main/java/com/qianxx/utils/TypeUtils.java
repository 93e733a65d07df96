package com.qianxx.utils;

/**
 * Stand-in for the maker's utilities: a string that is never null.
 */
public class TypeUtils {
    public static String getValue(String value) {
        return value == null ? "" : value;
    }
}
