/*
 * Forwards info, debug and error messages to android.util.Log, all under one fixed tag, and writes
 * nothing while the public isDebug switch is false.
 */
package com.elvaza.framelibrary.utils;

import android.util.Log;

/**
 * 日志工具类，统一使用一个TAG输出
 */
public final class LogUtils {

    private static final String TAG = "LogUtils";

    /**
     * Set to false to silence all output from this class.
     */
    public static boolean isDebug = true;

    private LogUtils() {
    }

    public static void i(String msg) {
        if (isDebug) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
