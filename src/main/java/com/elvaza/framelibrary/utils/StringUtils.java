package com.elvaza.framelibrary.utils;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * Protected so that StringUtil can extend it.
     */
    protected StringUtils() {
    }

    /**
     * True for null and for a zero-length sequence; blank text such as " " is not empty.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * 拼接字符串; a null part is written as "null", the same as string concatenation.
     */
    public static String appand(Object... parts) {
        StringBuilder builder = new StringBuilder();
        // A null array, appand((Object[]) null), gives "". appand("a", null, 1) gives "anull1".
        if (parts != null) {
            for (Object part : parts) {
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
