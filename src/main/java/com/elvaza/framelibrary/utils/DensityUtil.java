/*
 * Converts a value in density-independent pixels to whole screen pixels, using the display density
 * of the context's resources.
 */
package com.elvaza.framelibrary.utils;

import android.content.Context;

/**
 * 单位转换
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, so 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
