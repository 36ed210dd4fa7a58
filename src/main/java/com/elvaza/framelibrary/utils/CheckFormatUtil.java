package com.elvaza.framelibrary.utils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public final class CheckFormatUtil {

    /**
     * 中国大陆手机号: 11 digits, starting with 1 and a second digit from 3 to 9.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    private CheckFormatUtil() {
    }

    public static boolean isPhoneNumberValid(String phoneNumber) {
        // matches() covers the whole string, so "+86", spaces or dashes fail; "13812345678"
        // passes, "12812345678" fails.
        return phoneNumber != null && PHONE_PATTERN.matcher(phoneNumber).matches();
    }
}
