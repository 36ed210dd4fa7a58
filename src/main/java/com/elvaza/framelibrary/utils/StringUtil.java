package com.elvaza.framelibrary.utils;

/**
 * Older name of {@link StringUtils}; every member is inherited from it.
 */
public class StringUtil extends StringUtils {

    /**
     * The private constructor means StringUtil cannot be created or extended; it serves only for
     * static calls.
     */
    private StringUtil() {
    }
}
