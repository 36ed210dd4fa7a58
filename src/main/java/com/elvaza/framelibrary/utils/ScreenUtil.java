/*
 * Reads the display width and height in pixels from the context's current display metrics.
 */
package com.elvaza.framelibrary.utils;

import android.content.Context;

/**
 * 屏幕尺寸 (in pixels)
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static int getDisplayWidth(Context context) {
        // The value follows the metrics of the resources passed in, not a fixed screen size.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
